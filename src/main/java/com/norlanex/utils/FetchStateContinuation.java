/*
 * Holds the result and label of a suspended fetchState call, and resumes by calling
 * FetchUtilsKt.fetchState again with itself as the continuation.
 */
package com.norlanex.utils;

@j.c0.s.a.f_2(c = "com.norlanex.utils.FetchUtilsKt", f = "FetchUtils.kt", l = {9}, m = "fetchState")
final class FetchStateContinuation extends j.c0.s.a.d {
    Object result;
    int label;

    FetchStateContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        label |= Integer.MIN_VALUE;
        return FetchUtilsKt.fetchState(null, this);
    }
}
