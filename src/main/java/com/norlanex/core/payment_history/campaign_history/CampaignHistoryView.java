/*
 * View contract for the campaign history screen, adding login navigation and delivery of the
 * loaded history list to what BaseView declares.
 */
package com.norlanex.core.payment_history.campaign_history;

import com.norlanex.base.BaseView;
import com.norlanex.model.payment.CampaignHistoryMdl;

import java.util.List;

public interface CampaignHistoryView extends BaseView {
   void navigateToLogin();

   void showCampaignHistory(List<CampaignHistoryMdl> data);
}
