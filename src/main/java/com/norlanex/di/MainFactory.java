/*
 * Creates an EmergencyPresenter from an EmergencyView supplied by the caller and four
 * collaborators resolved from the scope: the auth data source, profile repository, emergency
 * contact API and master data fetcher.
 */
package com.norlanex.di;

import com.norlanex.account.EmergencyPresenter;
import com.norlanex.account.EmergencyView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.masterdata.MasterDataFetcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class MainFactory extends Lambda<EmergencyPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, EmergencyPresenter> {
    public static final MainFactory INSTANCE = new MainFactory();

    MainFactory() {
        // Arity 2 matches invoke's two arguments, the Koin scope and the definition parameters.
        super(2);
    }

    @Override
    public final EmergencyPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Arguments are evaluated left to right. Parameter 0 is cast to EmergencyView first, then
        // AuthDataSource, ProfileRepository, EmergencyContactApi and MasterDataFetcher are each
        // fetched by type with no qualifier. This order must match the constructor's.
        return new EmergencyPresenter((EmergencyView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(EmergencyView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (ProfileRepository) receiver.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (EmergencyContactApi) receiver.get(Reflection.getOrCreateKotlinClass(EmergencyContactApi.class), null, null), (MasterDataFetcher) receiver.get(Reflection.getOrCreateKotlinClass(MasterDataFetcher.class), null, null));
    }
}
