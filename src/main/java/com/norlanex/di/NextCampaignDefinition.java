/*
 * Koin factory for NextCampaignPresenter. It combines the NextCampaignView the caller passes first
 * with AuthDataSource and CampaignDataSource resolved from the scope, so every request yields a
 * new presenter bound to that view.
 */
package com.norlanex.di;

import com.norlanex.core.next_campaign.NextCampaignPresenter;
import com.norlanex.core.next_campaign.NextCampaignView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.campaign.CampaignDataSource;

final class NextCampaignDefinition extends kotlin.jvm.internal.Lambda<NextCampaignPresenter>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NextCampaignPresenter> {
    public static final NextCampaignDefinition INSTANCE = new NextCampaignDefinition();

    NextCampaignDefinition() {
        super(2);
    }

    @Override
    public final NextCampaignPresenter invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Only the view travels in the request parameters; it must sit at index 0 and is cast to
        // NextCampaignView.
        NextCampaignView nextCampaignView = (NextCampaignView) parameters.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NextCampaignView.class));

        // AuthDataSource comes before CampaignDataSource to match the constructor. Both are looked
        // up by class alone, with null qualifier and null parameters.
        return new NextCampaignPresenter(nextCampaignView, (AuthDataSource) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (CampaignDataSource) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CampaignDataSource.class), null, null));
    }
}
