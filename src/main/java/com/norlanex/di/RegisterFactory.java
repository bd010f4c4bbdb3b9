/*
 * Creates a RegisterPresenter from a RegisterView supplied by the caller and three collaborators
 * resolved from the Koin scope: the auth data source, master data fetcher and register repository.
 */
package com.norlanex.di;

import com.norlanex.core.register.RegisterPresenter;
import com.norlanex.core.register.RegisterView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.repository.register.RegisterRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class RegisterFactory extends Lambda<RegisterPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, RegisterPresenter> {
    public static final RegisterFactory INSTANCE = new RegisterFactory();

    RegisterFactory() {
        // Arity 2 matches invoke's two arguments, the scope and the definition parameters.
        super(2);
    }

    @Override
    public final RegisterPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Evaluation is left to right: the view is cast from parameter 0, then AuthDataSource,
        // MasterDataFetcher and RegisterRepository are fetched by type with no qualifier, in the
        // order the constructor takes them.
        return new RegisterPresenter((RegisterView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(RegisterView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (MasterDataFetcher) receiver.get(Reflection.getOrCreateKotlinClass(MasterDataFetcher.class), null, null), (RegisterRepository) receiver.get(Reflection.getOrCreateKotlinClass(RegisterRepository.class), null, null));
    }
}
