/*
 * Declares two suspending history fetches in continuation-passing form. Each takes a token,
 * payment history also takes a wallet type, and each yields a Result wrapping a BaseMdlAuthV2
 * response.
 */
package com.norlanex.paymenthistory;

import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.payment.CampaignHistoryMdl;
import com.norlanex.model.payment.PaymentHistoryMdl;
import com.norlanex.utils.Result;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface PaymentHistoryDataSource {

    Object fetchCampaignHistory(String token, Continuation<? super Result<BaseMdlAuthV2<List<CampaignHistoryMdl>>>> continuation);

    Object fetchPaymentHistory(String token, String walletType, Continuation<? super Result<BaseMdlAuthV2<PaymentHistoryMdl>>> continuation);

}
