package com.norlanex.core.evaluation;

/**
 * Pairs EvaluationOnboardingActivity's class with the scope info given; both are returned
 * unchanged.
 */
public final class EvaluationOnboardingTarget implements o.f.a_2 {
  private final Class<EvaluationOnboardingActivity> activity = EvaluationOnboardingActivity.class;
  private final o.b.i_2 scopeInfo;

  public EvaluationOnboardingTarget(o.b.i_2 scopeInfo) {
    this.scopeInfo = scopeInfo;
  }

  @Override
  public Class<EvaluationOnboardingActivity> a() {
    return this.activity;
  }

  @Override
  public o.b.i_2 b() {
    return this.scopeInfo;
  }
}
