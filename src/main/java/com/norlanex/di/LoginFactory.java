/*
 * Creates an AuthPresenterV2 from an AuthView passed at the injection site and an AuthDataSource
 * resolved from the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.login.AuthPresenterV2;
import com.norlanex.core.login.AuthView;
import com.norlanex.data.repository.auth.AuthDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class LoginFactory extends Lambda<AuthPresenterV2> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, AuthPresenterV2> {
    /**
     * Single shared instance; the class has no other fields.
     */
    public static final LoginFactory INSTANCE = new LoginFactory();

    LoginFactory() {
        super(2);
    }

    @Override
    public final AuthPresenterV2 invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The view must be parameter 0 and assignable to AuthView. It is read before the data
        // source is fetched.
        return new AuthPresenterV2((AuthView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(AuthView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
    }
}
