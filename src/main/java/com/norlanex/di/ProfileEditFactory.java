/*
 * Creates a ProfilePresenterV1 from a ProfileView supplied by the caller plus three collaborators
 * resolved from the scope: the auth data source, profile repository and master data fetcher.
 */
package com.norlanex.di;

import com.norlanex.core.profile.ProfilePresenterV1;
import com.norlanex.core.profile.ProfileView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.masterdata.MasterDataFetcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class ProfileEditFactory extends Lambda<ProfilePresenterV1> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, ProfilePresenterV1> {
    public static final ProfileEditFactory INSTANCE = new ProfileEditFactory();

    ProfileEditFactory() {
        // Arity 2 tells the Kotlin Lambda base that invoke takes the scope and the parameters.
        super(2);
    }

    @Override
    public final ProfilePresenterV1 invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Arguments run left to right: the view at index 0, then AuthDataSource, ProfileRepository
        // and MasterDataFetcher by type. If any of them has no default binding, creation aborts
        // after the earlier lookups.
        return new ProfilePresenterV1((ProfileView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(ProfileView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (ProfileRepository) receiver.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (MasterDataFetcher) receiver.get(Reflection.getOrCreateKotlinClass(MasterDataFetcher.class), null, null));
    }
}
