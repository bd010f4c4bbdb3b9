/*
 * Intent target for the splitties intents library: it pairs the onboarding activity class with the
 * extras holder given at construction, which supplies the extras when the intent is built.
 */
package com.norlanex.core.evaluation;

public final class EvaluationOnboardingTarget implements splitties.intents.ActivityIntentSpec<EvaluationOnboardingActivity, EvaluationOnboardingActivity.EvalTypeHolder> {
  private final Class<EvaluationOnboardingActivity> activity = EvaluationOnboardingActivity.class;
  private final EvaluationOnboardingActivity.EvalTypeHolder scopeInfo;

  public EvaluationOnboardingTarget(EvaluationOnboardingActivity.EvalTypeHolder scopeInfo) {
    this.scopeInfo = scopeInfo;
  }

  @Override
  public Class<EvaluationOnboardingActivity> getKlass() {
    return this.activity;
  }

  /**
   * Returns the holder from the constructor without copying it.
   */
  @Override
  public EvaluationOnboardingActivity.EvalTypeHolder getExtrasSpec() {
    return this.scopeInfo;
  }
}
