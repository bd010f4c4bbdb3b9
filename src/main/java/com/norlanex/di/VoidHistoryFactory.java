/*
 * Creates a VoidHistoryPresenter from a VoidHistoryView supplied by the caller, with a mart
 * repository and an auth data source resolved from the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.mart_history.void_.VoidHistoryPresenter;
import com.norlanex.core.mart_history.void_.VoidHistoryView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.mart.MartRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class VoidHistoryFactory extends Lambda<VoidHistoryPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, VoidHistoryPresenter> {
    public static final VoidHistoryFactory INSTANCE = new VoidHistoryFactory();

    VoidHistoryFactory() {
        // Arity 2 covers the scope and parameters arguments of invoke.
        super(2);
    }

    @Override
    public final VoidHistoryPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Unlike the other factories here, this one resolves and passes MartRepository before
        // AuthDataSource. The argument order has to follow this constructor, and the view from
        // parameter 0 is still read first.
        return new VoidHistoryPresenter((VoidHistoryView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(VoidHistoryView.class)), (MartRepository) receiver.get(Reflection.getOrCreateKotlinClass(MartRepository.class), null, null), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
    }
}
