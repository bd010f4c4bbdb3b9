/*
 * Loads payment history for a date range through the presenter's repository and routes the outcome
 * to the presenter's view. The repository gets this coroutine's continuation and delivers a
 * Result. Success shows the data, a 403 coded error re-verifies the session, and other errors show
 * their message. Every handled outcome hides the progress indicator first, and any other result
 * type does nothing.
 */
package com.norlanex.core.payment_history.payment_history_detail

import android.app.Activity
import android.content.Context
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.payment.PaymentHistoryMdl
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun PaymentHistoryFetchCoroutine(paymentHistoryDetailPresenter: PaymentHistoryDetailPresenter,
                                             startDate:String, endDate: String, context: Context, activity: Activity
                                             ){

    // If the repository returns the suspension marker, this call waits until the continuation is
    // resumed; otherwise its return value is the result at once. The continuation is not
    // intercepted, so the code below runs on whichever thread resumes it.
    when (val result = suspendCoroutineUninterceptedOrReturn<Result<BaseMdlAuthV2<PaymentHistoryMdl>>> { paymentHistoryDetailPresenter.getPaymentHistoryRepository().fetchPaymentHistory(startDate,endDate, it) }) {

        is SuccessResult -> {
            paymentHistoryDetailPresenter.getView().hideProgress()
            // Needs a non-null body with PaymentHistoryMdl data, since a null here makes !! throw
            // NullPointerException.
            paymentHistoryDetailPresenter.getView().showPaymentHistory(((result.data as BaseMdlAuthV2<*>?)?.data as PaymentHistoryMdl?)!!)
        }
        is ErrorWithCodeResult -> {
            when (result.code) {
                403 -> {
                    // Forbidden: re-verify the session, logging out if that fails
                    paymentHistoryDetailPresenter.getView().hideProgress()
                    try {
                        paymentHistoryDetailPresenter.verifyAuth(context, startDate,activity)
                    } catch (e:Exception){
                        e.printStackTrace()
                        paymentHistoryDetailPresenter.logout(context,  activity)
                    }
                }
                else -> {
                    paymentHistoryDetailPresenter.getView().hideProgress()
                    paymentHistoryDetailPresenter.getView().showError(result.errorMessage!!)
                }
            }
        }
        is ErrorResult -> {
            paymentHistoryDetailPresenter.getView().hideProgress()
            paymentHistoryDetailPresenter.getView().showError(result.errorMessage!!)
        }

    }
}
