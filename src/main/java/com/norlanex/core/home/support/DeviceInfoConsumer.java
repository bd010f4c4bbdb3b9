/*
 * Handles the device-info post run by PostDeviceInfoCoroutine. It hides progress on the
 * presenter's view, then logs the whole response as JSON at debug level, marked as success or
 * error.
 */
package com.norlanex.core.home.support;

import com.google.gson.Gson;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoConsumer<T> implements Consumer<T> {
    final PostDeviceInfoCoroutine owner;

    public DeviceInfoConsumer(PostDeviceInfoCoroutine owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(T it) {
        BaseMdlEmptyAuth response = (BaseMdlEmptyAuth) it;
        AuthPresenter.getView(owner.getPresenter()).hideProgress();
        // areEqual makes a null success flag take the error branch instead of failing.
        if (Intrinsics.areEqual(response.getSuccess(), Boolean.TRUE)) {
            timber.log.Timber.d("success postDeviceInfo " + (new Gson()).toJson(response));
        } else {
            timber.log.Timber.d("error postDeviceInfo " + (new Gson()).toJson(response));
        }

    }
}
