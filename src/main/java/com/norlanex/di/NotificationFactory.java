package com.norlanex.di;

import com.norlanex.core.notification.NotificationPresenter;
import com.norlanex.core.notification.NotificationView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.webchat.WebchatDataSource;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds a NotificationPresenter from the NotificationView passed in, plus two collaborators
 * looked up on the receiver by class.
 */
final class NotificationFactory extends n_2<NotificationPresenter> implements p_2<b, n.b.c.m.a_2, NotificationPresenter> {
    public static final NotificationFactory INSTANCE = new NotificationFactory();

    NotificationFactory() {
        super(2);
    }

    @Override
    public final NotificationPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // Anything other than a NotificationView at index 0 throws ClassCastException. A null
        // there passes the cast.
        return new NotificationPresenter((NotificationView) parameters.a(0, x.b(NotificationView.class)), (AuthDataSource) receiver.g(x.b(AuthDataSource.class), null, null), (WebchatDataSource) receiver.g(x.b(WebchatDataSource.class), null, null));
    }
}
