/*
 * Creates a ProfilePresenter from a ProfileV2View passed at the injection site, together with the
 * auth data source and profile repository from the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.profile.ProfilePresenter;
import com.norlanex.core.profile.ProfileV2View;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.data.repository.profile.ProfileRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class ProfileFactory extends Lambda<ProfilePresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, ProfilePresenter> {
    /**
     * Single shared instance; the class keeps no other fields.
     */
    public static final ProfileFactory INSTANCE = new ProfileFactory();

    ProfileFactory() {
        super(2);
    }

    @Override
    public final ProfilePresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        // Rejects a null scope before any lookup is attempted.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Parameter 0 must be a ProfileV2View. The two unqualified get calls resolve
        // AuthDataSource and then ProfileRepository, matching the constructor order.
        return new ProfilePresenter((ProfileV2View) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(ProfileV2View.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (ProfileRepository) receiver.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null));
    }
}
