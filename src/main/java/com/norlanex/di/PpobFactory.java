/*
 * Koin definition function that builds a PpobPresenter. The view comes from the parameters passed
 * with the request, while the auth and Ppob data sources are resolved from the scope the
 * definition runs in. It holds no state, so the one shared INSTANCE serves every request.
 */
package com.norlanex.di;

import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.kudo.PpobDataSource;
import com.norlanex.network.error.PpobPresenter;
import com.norlanex.network.error.PpobView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds a PpobPresenter from the PpobView at parameter 0.
 */
final class PpobFactory extends Lambda<PpobPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, PpobPresenter> {
    public static final PpobFactory INSTANCE = new PpobFactory();

    PpobFactory() {
        // Arity 2: the receiving scope and the definition parameters.
        super(2);
    }

    @Override
    public final PpobPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Both checks throw before anything is resolved if Koin passes a null scope or null
        // parameters.
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The auth and Ppob sources are looked up by class. A wrong type at index 0 throws
        // ClassCastException.
        return new PpobPresenter((PpobView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(PpobView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (PpobDataSource) receiver.get(Reflection.getOrCreateKotlinClass(PpobDataSource.class), null, null));
    }
}
