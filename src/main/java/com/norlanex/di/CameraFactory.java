package com.norlanex.di;

import com.norlanex.core.camera.CameraPresenter;
import com.norlanex.core.camera.UploadView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.evaluation.EvaluationApi;
import com.norlanex.format.NetworkUsageReporter;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds a CameraPresenter. It takes an UploadView, not a camera view, as parameter 0.
 */
final class CameraFactory extends n_2<CameraPresenter> implements p_2<b, n.b.c.m.a_2, CameraPresenter> {
    public static final CameraFactory INSTANCE = new CameraFactory();

    CameraFactory() {
        super(2);
    }

    @Override
    public final CameraPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // Four lookups follow the view, in constructor order: auth, evaluation API, assignment
        // source, network usage reporter. A wrong type at index 0 throws ClassCastException.
        return new CameraPresenter((UploadView) parameters.a(0, x.b(UploadView.class)), (AuthDataSource) receiver.g(x.b(AuthDataSource.class), null, null), (EvaluationApi) receiver.g(x.b(EvaluationApi.class), null, null), (AssignmentDataSource) receiver.g(x.b(AssignmentDataSource.class), null, null), (NetworkUsageReporter) receiver.g(x.b(NetworkUsageReporter.class), null, null));
    }
}
