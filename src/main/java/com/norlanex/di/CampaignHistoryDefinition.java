/*
 * Builds a new CampaignHistoryPresenter each time Koin invokes the definition. The view comes from
 * the parameters passed when the presenter is requested. AuthDataSource and
 * PaymentHistoryDataSource are looked up in the calling scope with no qualifier.
 */
package com.norlanex.di;

import com.norlanex.core.payment_history.campaign_history.CampaignHistoryPresenter;
import com.norlanex.core.payment_history.campaign_history.CampaignHistoryView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class CampaignHistoryDefinition extends Lambda<CampaignHistoryPresenter> implements Function2<Scope, DefinitionParameters, CampaignHistoryPresenter> {
  /**
   * Holds no state, so one shared instance serves every resolution.
   */
  public static final CampaignHistoryDefinition INSTANCE = new CampaignHistoryDefinition();

  CampaignHistoryDefinition() {
    super(2);
  }

  @Override
  public final CampaignHistoryPresenter invoke(Scope receiver, DefinitionParameters params) {
    CampaignHistoryView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(CampaignHistoryView.class));

    // Constructor arguments are positional: the view, then AuthDataSource, then
    // PaymentHistoryDataSource. Changing the presenter's constructor order means changing these
    // lookups to match.
    return new CampaignHistoryPresenter(instance, (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (PaymentHistoryDataSource) receiver.get(Reflection.getOrCreateKotlinClass(PaymentHistoryDataSource.class), null, null));
  }
}
