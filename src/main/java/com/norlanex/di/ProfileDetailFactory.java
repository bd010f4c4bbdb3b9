/*
 * Creates a ProfileStrengthPresenter from a ProfileStrengthView passed by the caller, plus the
 * auth data source and profile repository resolved from the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.profile.profile.ProfileStrengthPresenter;
import com.norlanex.core.profile.profile.profile_strength.ProfileStrengthView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.data.repository.profile.ProfileRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class ProfileDetailFactory extends Lambda<ProfileStrengthPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, ProfileStrengthPresenter> {
    /**
     * Single shared instance; the class keeps no other fields.
     */
    public static final ProfileDetailFactory INSTANCE = new ProfileDetailFactory();

    ProfileDetailFactory() {
        super(2);
    }

    @Override
    public final ProfileStrengthPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Throws if the parameter holder is null, before any value is read.
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Parameter 0 is cast to ProfileStrengthView, so another type throws ClassCastException.
        // Then AuthDataSource and ProfileRepository are fetched in constructor order with no
        // qualifier.
        return new ProfileStrengthPresenter((ProfileStrengthView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(ProfileStrengthView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (ProfileRepository) receiver.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null));
    }
}
