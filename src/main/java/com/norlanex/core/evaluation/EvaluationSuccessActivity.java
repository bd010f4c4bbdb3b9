/*
 * Confirmation screen that resets REPORT_REJECTED_FLAG when it is set, logging an analytics event.
 * It then returns to MainActivity with extra open_report, either after 3000 ms or at once when the
 * dashboard button is tapped. Back is ignored, and onPause cancels the pending redirect.
 */
package com.norlanex.core.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.norlanex.base.BaseActivity;
import com.norlanex.binding.ReportingSuccessBinding;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.utils.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class EvaluationSuccessActivity extends BaseActivity {
    private final kotlin.Lazy binding = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new EvaluationBindingProvider(this));
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so the
     * redirect runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable redirectRunnable = new Runnable() {
        @Override
        public final void run() {
            navigateToMain();
        }
    };

    /**
     * The flag is reset and the event logged only when the stored value is true; otherwise nothing
     * changes.
     */
    private final void clearRejectedFlag() {
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        // reads the flag with the preference's declared default value
        if (appPrefs.getBoolean("REPORT_REJECTED_FLAG", false)) {
            appPrefs.putBoolean2("REPORT_REJECTED_FLAG", false);
            AnalyticsTracker.instance.logEvent("eval_reject_resubmit");
        }
    }

    private final ReportingSuccessBinding getBinding() {
        return (ReportingSuccessBinding) this.binding.getValue();
    }

    private final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra", "open_report");
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        startActivity(intent);
        finish();
    }

    /**
     * Empty override: back does nothing, so the button and the timer are the only ways out of this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportingSuccessBinding reportingSuccessBinding = getBinding();
        Intrinsics.checkNotNullExpressionValue(reportingSuccessBinding, "vb");
        setContentView(reportingSuccessBinding.getRoot());
        clearRejectedFlag();
        getBinding().btnBackToDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Disabling the button and removing the pending runnable leave this tap as the
                // only navigation that starts.
                Button button = getBinding().btnBackToDashboard;
                Intrinsics.checkNotNullExpressionValue(button, "vb.btnBackToDashboard");
                button.setEnabled(false);
                handler.removeCallbacks(redirectRunnable);
                navigateToMain();
            }
        });
        // Posted only here, so after onPause removes it, returning to the screen does not restart
        // the timer.
        this.handler.postDelayed(this.redirectRunnable, 3000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.handler.removeCallbacks(this.redirectRunnable);
    }
}
