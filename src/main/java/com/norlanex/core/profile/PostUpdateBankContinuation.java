package com.norlanex.core.profile;

import j.c0.e_2;
import j.c0.s.a.d;
import j.c0.s.a.f_2;

@f_2(c = "com.norlanex.core.profile.ProfilePresenterV2", f = "ProfilePresenterV2.kt", l = {73}, m = "postUpdateBank")
final class PostUpdateBankContinuation extends d {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    final ProfilePresenter presenter;

    PostUpdateBankContinuation(ProfilePresenter profilePresenter, e_2 continuation) {
        this.presenter = profilePresenter;
        super(continuation);
    }

    // The sign bit in label marks a resume. updateBankDetails then continues from this saved
    // state, so the null argument is not read.
    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.updateBankDetails(null, this);
    }
}
