/*
 * Creates a CameraPresenter from an UploadView supplied by the caller plus four collaborators
 * resolved from the Koin scope: the auth and assignment data sources, the evaluation API and a
 * network usage reporter.
 */
package com.norlanex.di;

import com.norlanex.core.camera.CameraPresenter;
import com.norlanex.core.camera.UploadView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.evaluation.EvaluationApi;
import com.norlanex.format.NetworkUsageReporter;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class CameraFactory extends Lambda<CameraPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, CameraPresenter> {
    public static final CameraFactory INSTANCE = new CameraFactory();

    CameraFactory() {
        super(2);
    }

    @Override
    public final CameraPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Both checks throw before any lookup if a null scope or a null parameter holder is handed
        // in.
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Argument order must match the constructor: view, AuthDataSource, EvaluationApi,
        // AssignmentDataSource, NetworkUsageReporter. Lookups run in that order, so if one type
        // has no binding, the ones before it have already been resolved.
        return new CameraPresenter((UploadView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(UploadView.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (EvaluationApi) receiver.get(Reflection.getOrCreateKotlinClass(EvaluationApi.class), null, null), (AssignmentDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AssignmentDataSource.class), null, null), (NetworkUsageReporter) receiver.get(Reflection.getOrCreateKotlinClass(NetworkUsageReporter.class), null, null));
    }
}
