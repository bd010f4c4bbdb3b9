/*
 * Shows a single introduction screen before an evaluation, then hands off to the camera. onCreate
 * reads the evalType extra through the shared EvalTypeHolder spec and fills in the image, title
 * and description for NORMAL or REMOVAL. The continue button reads the same extra again and copies
 * it into a CameraEvaluationActivity intent before finishing. Both reads attach the intent's
 * extras to the holder only inside a try/finally. Back and the toolbar close item instead return
 * to MainActivity with the extra open_report.
 */
package com.norlanex.core.evaluation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanex.R;
import com.norlanex.base.BaseActivity;
import com.norlanex.binding.EvaluationOnboardingBinding;
import com.norlanex.core.camera.CameraEvaluationActivity;
import com.norlanex.core.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EvaluationOnboardingActivity extends BaseActivity {
    /**
     * Intent spec pairing this activity class with its evalType extras spec; assigned once in the
     * static initializer below.
     */
    public static final EvaluationOnboardingActivityCompanion companion;
    /**
     * View binding created on the first getBinding call. NONE mode skips locking, so it must be
     * reached from one thread only, here the UI thread in lifecycle and click callbacks.
     */
    private final kotlin.Lazy binding = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewBindingLazy(this));

    /**
     * Delegates both spec members to an EvaluationOnboardingTarget built over the shared
     * EvalTypeHolder, so the class and the extras spec it reports come from that object.
     */
    public static final class EvaluationOnboardingActivityCompanion implements splitties.intents.ActivityIntentSpec<EvaluationOnboardingActivity, EvalTypeHolder> {
        private final splitties.intents.ActivityIntentSpec<EvaluationOnboardingActivity, ? extends EvalTypeHolder> factory;

        private EvaluationOnboardingActivityCompanion() {
            this.factory = new EvaluationOnboardingTarget(EvalTypeHolder.INSTANCE);
        }

        @Override
        public Class<EvaluationOnboardingActivity> getKlass() {
            return this.factory.getKlass();
        }

        @Override
        public EvalTypeHolder getExtrasSpec() {
            return this.factory.getExtrasSpec();
        }
    }

    /**
     * One shared holder for the evalType extra. Every use below wraps getEvalType in a try whose
     * finally calls setCurrentBundle(null) and setReadOnly(false), so no bundle stays attached
     * between uses.
     */
    public static final class EvalTypeHolder extends splitties.bundle.BundleSpec {
        public static final EvalTypeHolder INSTANCE;

        static {
            INSTANCE = new EvalTypeHolder();
        }

        private EvalTypeHolder() {
        }

        /**
         * Reads from whichever bundle is attached at the moment, so call it only between
         * setCurrentBundle(bundle) and the reset in finally. An absent key gives null.
         */
        public final EvaluationType getEvalType() {
            return (EvaluationType) getCurrentBundle().getSerializable("evalType");
        }

        /**
         * Writes into the attached bundle; a null value throws before anything is written.
         */
        public final void setEvalType(EvaluationType evalTypeStr) {
            Intrinsics.checkNotNullParameter(evalTypeStr, "<set-?>");
            getCurrentBundle().putSerializable("evalType", evalTypeStr);
        }
    }

    static {
        EvaluationOnboardingActivityCompanion evaluationOnboardingActivityCompanion = new EvaluationOnboardingActivityCompanion();
        companion = evaluationOnboardingActivityCompanion;
    }

    /**
     * Static bridges to the private bind methods, called from the switch in onCreate.
     */
    public static final void showNormalOnboarding(EvaluationOnboardingActivity activity) {
        activity.bindNormalContent();
    }

    public static final void showRemovalOnboarding(EvaluationOnboardingActivity activity) {
        activity.bindRemovalContent();
    }

    private final EvaluationOnboardingBinding getBinding() {
        return (EvaluationOnboardingBinding) this.binding.getValue();
    }

    /**
     * Coil loads the drawable into the image view asynchronously, while the title and description
     * are set right away.
     */
    private final void bindNormalContent() {
        ImageView imageView = getBinding().ivEvalOnboarding;
        Intrinsics.checkNotNullExpressionValue(imageView, "vb.ivEvalOnboarding");
        Context context = imageView.getContext();
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
        Integer data = R.drawable.img_login_email;
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(data);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
        TextView textView = getBinding().tvTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.tvTitle");
        textView.setText(getString(R.string.eval_normal_onboarding_title));
        TextView textView2 = getBinding().tvDescription;
        Intrinsics.checkNotNullExpressionValue(textView2, "vb.tvDescription");
        textView2.setText(getString(R.string.eval_normal_onboarding_desc));
    }

    /**
     * Same steps as bindNormalContent with the removal drawable and strings; a layout change has
     * to be made in both.
     */
    private final void bindRemovalContent() {
        ImageView imageView = getBinding().ivEvalOnboarding;
        Intrinsics.checkNotNullExpressionValue(imageView, "vb.ivEvalOnboarding");
        Context context = imageView.getContext();
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
        Integer data = R.drawable.img_eval_removal;
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(data);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
        TextView textView = getBinding().tvTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.tvTitle");
        textView.setText(getString(R.string.eval_removal_onboarding_title));
        TextView textView2 = getBinding().tvDescription;
        Intrinsics.checkNotNullExpressionValue(textView2, "vb.tvDescription");
        textView2.setText(getString(R.string.eval_removal_onboarding_desc));
    }

    /**
     * Replaces the default back behaviour: super is not called, MainActivity is started with extra
     * open_report, and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra", "open_report");
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EvaluationOnboardingBinding evaluationOnboardingBinding = getBinding();
        Intrinsics.checkNotNullExpressionValue(evaluationOnboardingBinding, "vb");
        setContentView(evaluationOnboardingBinding.getRoot());
        setupToolbar();
        EvalTypeHolder evalTypeHolder = EvalTypeHolder.INSTANCE;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // readOnly is set before the bundle is attached, and both are undone in finally, so an
        // exception from the switch still leaves the shared holder detached.
        try {
            evalTypeHolder.setReadOnly(true);
            Bundle bundle = intent.getExtras();
            // With no extras an empty bundle is attached, so getEvalType returns null.
            if (bundle == null) {
                bundle = new Bundle();
            }
            evalTypeHolder.setCurrentBundle(bundle);
            EvaluationType evalType = evalTypeHolder.getEvalType();
            // A null evalType makes this enum switch throw NullPointerException, so the starting
            // intent must carry the extra.
            switch (evalType) {
                case NORMAL:
                    showNormalOnboarding(this);
                    break;
                case REMOVAL:
                    showRemovalOnboarding(this);
                    break;
                default:
                    break;
            }
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        } finally {
            evalTypeHolder.setCurrentBundle(null);
            evalTypeHolder.setReadOnly(false);
        }
        // The holder was detached at the end of onCreate, so the click attaches the intent's
        // extras again before reading evalType.
        getBinding().btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = EvaluationOnboardingActivity.this;
                EvalTypeHolder evalTypeHolder = EvalTypeHolder.INSTANCE;
                Intent intent = activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                try {
                    evalTypeHolder.setReadOnly(true);
                    Bundle extras = intent.getExtras();
                    evalTypeHolder.setCurrentBundle(extras == null ? new Bundle() : extras);
                    Context context = EvaluationOnboardingActivity.this;
                    CameraEvaluationActivity.Companion cameraSpec = CameraEvaluationActivity.Companion;
                    // The intent is built on the application context but started through this
                    // activity's context, so no new-task flag is needed.
                    Intent cameraIntent = new Intent(splitties.init.AppCtxKt.getAppCtx(), cameraSpec.getKlass());
                    CameraEvaluationActivity.EvalTypeArgs extrasSpec = cameraSpec.getExtrasSpec();
                    // For an intent with extras, Intent.getExtras returns a copy, and for a fresh
                    // intent it returns null. The value is therefore written into this separate
                    // bundle and put back with replaceExtras; without that step the camera intent
                    // would carry no evalType.
                    Bundle cameraExtras = cameraIntent.getExtras();
                    if (cameraExtras == null) {
                        cameraExtras = new Bundle();
                    }
                    // The inner finally detaches the camera spec's bundle even if setEvalType
                    // throws, before the outer finally resets this screen's holder.
                    try {
                        extrasSpec.setCurrentBundle(cameraExtras);
                        extrasSpec.setEvalType(evalTypeHolder.getEvalType());
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    } finally {
                        extrasSpec.setCurrentBundle(null);
                    }
                    cameraIntent.replaceExtras(cameraExtras);
                    context.startActivity(cameraIntent);
                    // Finishing keeps this screen out of the back stack behind the camera.
                    EvaluationOnboardingActivity.this.finish();
                } finally {
                    evalTypeHolder.setCurrentBundle(null);
                    evalTypeHolder.setReadOnly(false);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_activity_close_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the close item is handled here; it reuses onBackPressed, so close and back both
        // lead to MainActivity.
        if (item.getItemId() != R.id.action_close) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Hides the layout's own title view, installs the binding's toolbar as the action bar and
     * turns off its default title, so no title text appears.
     */
    private final void setupToolbar() {
        TextView textView = getBinding().toolbar.title;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.lToolbar.toolbarTitle");
        textView.setVisibility(View.GONE);
        setSupportActionBar(getBinding().toolbar.root);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
