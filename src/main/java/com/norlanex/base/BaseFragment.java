/*
 * Base fragment that stores its host as a FragmentActivity on attach. Each time a view is created,
 * it reinstalls a Calligraphy font interceptor in the process-wide ViewPump. It shows and hides
 * one LoadingDialog through the child fragment manager. getHostActivity and getMContext throw
 * until onAttach has run.
 */
package com.norlanex.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import com.norlanex.R;
import com.norlanex.utils.LoadingDialog;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class BaseFragment
extends Fragment {
    /**
     * Set in onAttach by casting the context, so a host that is not a FragmentActivity fails there
     * with ClassCastException.
     */
    public FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Before onAttach this throws Kotlin's uninitialized-property exception naming mContext. The
     * throw null after it is never reached.
     */
    public final FragmentActivity getHostActivity() {
        FragmentActivity hostActivity = this.activity;
        if (hostActivity != null) {
            return hostActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    /**
     * Alias for getHostActivity, with the same failure before onAttach.
     */
    public final FragmentActivity getMContext() {
        return getHostActivity();
    }

    public final void hideLoading() {
        try {
            DialogFragment dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
            return;
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.activity = (FragmentActivity)context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Re-initialise ViewPump with the default Calligraphy font
        io.github.inflationx.viewpump.ViewPump.Companion viewPump = io.github.inflationx.viewpump.ViewPump.Companion;
        // ViewPump's configuration is global, so every fragment view creation builds and installs
        // a fresh one that replaces the previous one.
        io.github.inflationx.viewpump.ViewPump.Builder builder = viewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/titillium_web_regular.ttf").setFontAttrId(R.attr.fontPath).build()));
        viewPump.init(builder.build());
    }

    /**
     * Dismisses any earlier dialog first, so this fragment tracks at most one dialog at a time.
     */
    public final void showLoading() {
        try {
            LoadingDialog loadingDialog;
            this.hideLoading();
            this.loadingDialog = loadingDialog = new LoadingDialog();
            if (loadingDialog != null) {
                // The child fragment manager ties the dialog to this fragment, unlike
                // BaseActivity, which uses the activity's manager.
                loadingDialog.show(this.getChildFragmentManager(), "tag");
            }
            return;
        }
        catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
            return;
        }
    }
}
