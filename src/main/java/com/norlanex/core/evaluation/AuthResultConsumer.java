/*
 * Turns a BaseMdlEmptyAuth response into an evaluation status value. If success is exactly true,
 * it sets SuccessResult(true) on the view model's status LiveData. Anything else sets ErrorResult
 * with the response message, or an empty string when the message is null. The cast throws if the
 * stream emits another type.
 */
package com.norlanex.core.evaluation;

import com.norlanex.base.ErrorResult;
import com.norlanex.base.SuccessResult;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResultConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public AuthResultConsumer(EvaluationViewModel value) {
        this.viewModel = value;
    }

    @Override
    public final void accept(T response) {
        BaseMdlEmptyAuth it = (BaseMdlEmptyAuth) response;
        String message;
        EvaluationViewModel.statusLiveDataOf(this.viewModel).setValue(Intrinsics.areEqual(it.getSuccess(), Boolean.TRUE) ? new SuccessResult<>(Boolean.TRUE)
                : new ErrorResult((message = it.getMessage()) == null ? "" : message));
    }

    final EvaluationViewModel viewModel;
}
