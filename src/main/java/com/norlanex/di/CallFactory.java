/*
 * Creates a CallPresenter from a CallView passed by the caller and a CallDataSource resolved from
 * the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.call.CallPresenter;
import com.norlanex.core.call.CallView;
import com.norlanex.repository.network.call.CallDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class CallFactory extends Lambda<CallPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, CallPresenter> {
    public static final CallFactory INSTANCE = new CallFactory();

    CallFactory() {
        // Arity 2 tells the Kotlin Lambda base that invoke takes the scope and the parameters.
        super(2);
    }

    @Override
    public final CallPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Parameter 0 is cast to CallView, so passing another type throws ClassCastException. The
        // data source lookup uses no qualifier and no parameters.
        return new CallPresenter((CallView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(CallView.class)), (CallDataSource) receiver.get(Reflection.getOrCreateKotlinClass(CallDataSource.class), null, null));
    }
}
