/*
 * Base activity that gives every screen the same setup. It wraps the context for ViewPump font
 * handling and picks the locale in onCreate from a remote-config flag. It keeps an activity-edited
 * preference flag set from creation and resume until onDestroy, installs the toolbar whenever a
 * layout is set, and maps Up to back. It also owns one LoadingDialog reference. showLoading and
 * hideLoading catch the IllegalStateException that fragment transactions throw after state is
 * saved, so callers need not check lifecycle state.
 */
package com.norlanex.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.norlanex.R;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.format.LocaleManager;
import com.norlanex.utils.LoadingDialog;
import com.norlanex.utils.RemoteConfigManager;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint(value={"Registered"})
public abstract class BaseActivity
extends AppCompatActivity {
    // Holds the most recent dialog from showLoading, or null before the first call. hideLoading
    // dismisses through this reference.
    private LoadingDialog loadingDialog;
    private Toolbar toolbar;

    // Looks up R.id.toolbar in the layout just set. Layouts without it leave toolbar null and the
    // action bar untouched, so getToolbar() may return null.
    private final void setupToolbar() {
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
            if (supportActionBar != null) {
                // The Up arrow's clicks arrive as android.R.id.home in onOptionsItemSelected.
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    protected final Toolbar getToolbar() {
        return this.toolbar;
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
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // The context is wrapped before super so ViewPump can intercept view inflation for this
        // activity.
        newBase = io.github.inflationx.viewpump.ViewPumpContextWrapper.Companion.wrap(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppPrefs.INSTANCE.setActivityEdited(true);
        // When the remote flag is false, applyDefaultLanguage runs instead of syncing the locale
        // with the stored preference.
        boolean changeLanguagesEnabled = RemoteConfigManager.INSTANCE.getBoolean("enable_change_languages");
        if (changeLanguagesEnabled) {
            LocaleManager.instance.syncLocaleWithPreference(this);
        } else {
            LocaleManager.instance.applyDefaultLanguage(this);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // If super.onDestroy throws, the exception is only printed and the flag below stays
            // true.
            super.onDestroy();
            AppPrefs.INSTANCE.setActivityEdited(false);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Up is routed to onBackPressed. The item is still passed to super, and its result is
        // returned.
        if (itemId == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPrefs.INSTANCE.setActivityEdited(true);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Toolbar setup runs after each layout is set here. Only this int overload does it; other
        // setContentView overloads skip it.
        super.setContentView(layoutResId);
        this.setupToolbar();
    }

    public final void showLoading() {
        try {
            LoadingDialog loadingDialog;
            // Every call first dismisses any earlier dialog, then creates a new one and replaces the
            // stored reference, so hideLoading always dismisses the one on screen.
            this.hideLoading();
            this.loadingDialog = loadingDialog = new LoadingDialog();
            if (loadingDialog != null) {
                // The dialog is shown through the activity's support fragment manager under the
                // tag "tag". If show throws, loadingDialog still points at the new, unshown
                // dialog.
                loadingDialog.show(this.getSupportFragmentManager(), "tag");
            }
            return;
        }
        catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
            return;
        }
    }
}
