/*
 * Creates an AssetsPresenter when Koin resolves it: the view comes from the caller's parameters,
 * and the auth and assignment data sources come from the scope.
 */
package com.norlanex.di;

import com.norlanex.core.assets.AssetsPresenter;
import com.norlanex.core.assets.AssetsView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class AssetsFactory extends Lambda<AssetsPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, AssetsPresenter> {
    public static final AssetsFactory INSTANCE = new AssetsFactory();

    AssetsFactory() {
        // Passes arity 2 to the Kotlin Lambda base, matching the scope and parameters arguments of
        // invoke.
        super(2);
    }

    @Override
    public final AssetsPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The caller must pass an AssetsView as parameter 0. Arguments are evaluated left to
        // right, so it is read before the two scope lookups, and the unqualified get calls need a
        // default binding of each type.
        return new AssetsPresenter((AssetsView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(AssetsView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (AssignmentDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AssignmentDataSource.class), null, null));
    }
}
