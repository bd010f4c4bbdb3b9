/*
 * Handles a successful martbox fetch from AuthPresenter.loadMartBox. It passes the MartAuthMdl
 * given at construction, together with the display id from the response meta, to the view.
 */
package com.norlanex.core.home.support;

import com.norlanex.model.Mart;
import com.norlanex.model.MartAuthMdl;

import io.reactivex.functions.Consumer;

public final class MartBoxConsumer<T> implements Consumer<T> {
    final AuthPresenter presenter;
    final MartAuthMdl martAuth;

    public MartBoxConsumer(AuthPresenter presenter, MartAuthMdl martAuth) {
        this.presenter = presenter;
        this.martAuth = martAuth;
    }

    @Override
    public final void accept(T it) {
        Mart.ModelBase response = (Mart.ModelBase) it;
        Mart.ModelMeta meta = response.getMeta();
        // A missing meta gives showMartBox a null id instead of an error.
        AuthPresenter.getView(presenter).showMartBox(martAuth, meta != null ? meta.getMartbox_id_display() : null);
    }
}
