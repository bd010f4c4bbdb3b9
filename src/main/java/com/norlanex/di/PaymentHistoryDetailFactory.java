package com.norlanex.di;

import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailPresenter;
import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Creates a PaymentHistoryDetailPresenter. The class holds no state, so INSTANCE is shared.
 */
final class PaymentHistoryDetailFactory extends n_2<PaymentHistoryDetailPresenter> implements p_2<b, n.b.c.m.a_2, PaymentHistoryDetailPresenter> {
    public static final PaymentHistoryDetailFactory INSTANCE = new PaymentHistoryDetailFactory();

    PaymentHistoryDetailFactory() {
        super(2);
    }

    @Override
    public final PaymentHistoryDetailPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // The detail view must be parameter 0, or the cast throws ClassCastException. Auth comes
        // before the payment history source, matching the constructor order.
        return new PaymentHistoryDetailPresenter((PaymentHistoryDetailView) parameters.a(0, x.b(PaymentHistoryDetailView.class)), (AuthDataSource) receiver.g(x.b(AuthDataSource.class), null, null), (PaymentHistoryDataSource) receiver.g(x.b(PaymentHistoryDataSource.class), null, null));
    }
}
