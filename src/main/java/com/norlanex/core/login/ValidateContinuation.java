/*
 * Resumes AuthPresenterV2.validateAndLogin as a suspended call. invokeSuspend stores the incoming
 * result, sets the top bit of label, and calls validateAndLogin again with nulls and this object,
 * whose label and L$0/L$1 fields carry its progress.
 */
package com.norlanex.core.login;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.norlanex.core.login.AuthPresenterV2", f = "AuthPresenterV2.kt", l = {71}, m = "validate")
final class ValidateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  int label;
  Object L$0;
  Object L$1;
  Object result;
  final AuthPresenterV2 this$0;

  ValidateContinuation(AuthPresenterV2 authPresenterV2, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.this$0 = authPresenterV2;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.validateAndLogin(null, null, null, null, null, this);
  }
}
