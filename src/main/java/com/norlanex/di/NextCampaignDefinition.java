package com.norlanex.di;

import com.norlanex.core.next_campaign.NextCampaignPresenter;
import com.norlanex.core.next_campaign.NextCampaignView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.campaign.CampaignDataSource;

/**
 * Builds NextCampaignPresenter with a caller-supplied view plus AuthDataSource and
 * CampaignDataSource from the container.
 */
final class NextCampaignDefinition extends j.f0.d.n_2<NextCampaignPresenter>
        implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, NextCampaignPresenter> {
    public static final NextCampaignDefinition INSTANCE = new NextCampaignDefinition();

    NextCampaignDefinition() {
        super(2);
    }

    @Override
    public final NextCampaignPresenter f(n.b.c.p.b receiver, n.b.c.m.a_2 parameters) {
        j.f0.d.m_2.e(receiver, "$receiver");
        j.f0.d.m_2.e(parameters, "<name for destructuring parameter 0>");
        // The NextCampaignView must be passed as parameter 0.
        NextCampaignView nextCampaignView = (NextCampaignView) parameters.a(0, j.f0.d.x.b(NextCampaignView.class));

        // Constructor order is view, then AuthDataSource, then CampaignDataSource. Both sources
        // are resolved by class only.
        return new NextCampaignPresenter(nextCampaignView, (AuthDataSource) receiver.g(j.f0.d.x.b(AuthDataSource.class), null, null), (CampaignDataSource) receiver.g(j.f0.d.x.b(CampaignDataSource.class), null, null));
    }
}
