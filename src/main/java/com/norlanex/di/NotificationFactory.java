/*
 * Creates a NotificationPresenter from a NotificationView passed by the caller, with the auth and
 * webchat data sources resolved from the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.notification.NotificationPresenter;
import com.norlanex.core.notification.NotificationView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.webchat.WebchatDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class NotificationFactory extends Lambda<NotificationPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, NotificationPresenter> {
    public static final NotificationFactory INSTANCE = new NotificationFactory();

    NotificationFactory() {
        super(2);
    }

    @Override
    public final NotificationPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The label is the parameter name used in the error thrown when the holder is null.
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Parameter 0 must be a NotificationView or the cast throws. AuthDataSource and then
        // WebchatDataSource are looked up by type alone, so each needs a default binding in the
        // scope.
        return new NotificationPresenter((NotificationView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(NotificationView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (WebchatDataSource) receiver.get(Reflection.getOrCreateKotlinClass(WebchatDataSource.class), null, null));
    }
}
