package com.norlanex.di;

import com.norlanex.core.profile.profile.ProfileStrengthPresenter;
import com.norlanex.core.profile.profile.profile_strength.ProfileStrengthView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.data.repository.profile.ProfileRepository;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds a ProfileStrengthPresenter, not a profile detail presenter. The view comes in as
 * parameter 0.
 */
final class ProfileDetailFactory extends n_2<ProfileStrengthPresenter> implements p_2<b, n.b.c.m.a_2, ProfileStrengthPresenter> {
    public static final ProfileDetailFactory INSTANCE = new ProfileDetailFactory();

    ProfileDetailFactory() {
        super(2);
    }

    @Override
    public final ProfileStrengthPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // Only the view comes from the parameters. Auth and the profile repository are looked up
        // on the receiver by class, in constructor order.
        return new ProfileStrengthPresenter((ProfileStrengthView) parameters.a(0, x.b(ProfileStrengthView.class)), (AuthDataSource) receiver.g(x.b(AuthDataSource.class), null, null), (ProfileRepository) receiver.g(x.b(ProfileRepository.class), null, null));
    }
}
