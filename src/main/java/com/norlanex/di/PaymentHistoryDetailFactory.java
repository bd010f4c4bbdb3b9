/*
 * Creates a PaymentHistoryDetailPresenter for a Koin definition. It combines the detail view
 * handed in at the injection site with the auth and payment-history data sources looked up in the
 * scope.
 */
package com.norlanex.di;

import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailPresenter;
import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class PaymentHistoryDetailFactory extends Lambda<PaymentHistoryDetailPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, PaymentHistoryDetailPresenter> {
    public static final PaymentHistoryDetailFactory INSTANCE = new PaymentHistoryDetailFactory();

    PaymentHistoryDetailFactory() {
        // Declares arity 2 to the Kotlin Lambda base, one slot for the scope and one for the
        // parameters.
        super(2);
    }

    @Override
    public final PaymentHistoryDetailPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The view is read from parameter 0 before either lookup runs. The two get calls pass a
        // null qualifier and null parameters, so they resolve the default AuthDataSource and
        // PaymentHistoryDataSource bindings.
        return new PaymentHistoryDetailPresenter((PaymentHistoryDetailView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(PaymentHistoryDetailView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (PaymentHistoryDataSource) receiver.get(Reflection.getOrCreateKotlinClass(PaymentHistoryDataSource.class), null, null));
    }
}
