/*
 * Shows the user's emergency contacts and lets them add, edit and delete them. onCreate asks the
 * lazily resolved presenter for the list, and the presenter's consumers call back into
 * showContacts, showDeleteResult, showError and the progress methods. showContacts rebuilds the
 * adapter, refreshes the phone list handed to the add and edit screens, and shows the add item
 * only while fewer than three contacts exist. The adapter's listeners call deleteEmergencyContact
 * and openEditContact. Opening the add or edit screen finishes this activity, and most paths
 * require stored auth to be non-null.
 */
package com.norlanex.core.emergency;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.format.BooleanFlag;
import com.norlanex.model.EmergencyMdlResponse;
import com.norlanex.model.MetaMdl;
import com.norlanex.model.MethodDelete;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class EmergencyActivity extends BaseActivity implements EmergencyView {
    /**
     * Set in onCreateOptionsMenu; while it is still null, showContacts skips the visibility
     * update.
     */
    private MenuItem addMenuItem;
    /**
     * Replaced on every showContacts call, and the row listeners change its list in place.
     */
    private EmergencyAdapter adapter;
    /**
     * The presenter is resolved on the first getPresenter call, in onCreate after setContentView.
     * SYNCHRONIZED makes concurrent first calls share one instance.
     */
    private final kotlin.Lazy presenter = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new EmergencyPresenterLazy(this, null, new ParametersFactory()));
    /**
     * Phone numbers of the contacts last shown, passed to the add and edit screens as
     * "phone_list"; each showContacts call empties and refills it.
     */
    private ArrayList<String> phoneNumbers = new ArrayList<>();
    /**
     * Maps view ids to findViewById results for findViewCached and is created on first use.
     */
    private HashMap viewCache;

    /**
     * Supplies this activity as the injection parameter of the presenter.
     */
    final class ParametersFactory extends kotlin.jvm.internal.Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
        ParametersFactory() {
            super(0);
        }

        @Override
        public final org.koin.core.parameter.DefinitionParameters invoke() {
            return org.koin.core.parameter.DefinitionParametersKt.parametersOf(EmergencyActivity.this);
        }
    }

    private final EmergencyPresenter getPresenter() {
        return (EmergencyPresenter) this.presenter.getValue();
    }

    @Override
    public void showError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        int i = R.color.colorAccent;
        try {
            // The match is case-sensitive because ignoreCase is false. For example, "Connection
            // reset" becomes the no-internet text in black, while any other message keeps the
            // accent colour.
            if (kotlin.text.StringsKt.contains(str, "Connection", false)) {
                str = getString(R.string.message_no_internet);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.message_no_internet)");
                i = R.color.colorBlack;
            }
            // Any exception from building or showing the alert is caught and printed, so reporting
            // an error never crashes the screen.
            UiUtils.showAlertWithMessage(this, R.string.message_warning, str, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showContacts(List<EmergencyMdlResponse> list) {
        Intrinsics.checkNotNullParameter(list, "response");
        // A non-empty list gets a new adapter over a mutable copy. Deletes then change the copy
        // and leave the caller's list untouched.
        if (!list.isEmpty()) {
            this.adapter = new EmergencyAdapter(kotlin.collections.CollectionsKt.toMutableList(list), this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            RecyclerView recyclerView = (RecyclerView) findViewCached(ResourceIds.rl_emergency_list);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rl_emergency_list");
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = (RecyclerView) findViewCached(ResourceIds.rl_emergency_list);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rl_emergency_list");
            recyclerView2.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            RecyclerView recyclerView3 = (RecyclerView) findViewCached(ResourceIds.rl_emergency_list);
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "rl_emergency_list");
            recyclerView3.setAdapter(this.adapter);
            ArrayList<String> arrayList = this.phoneNumbers;
            // Removing the list from itself empties it before refilling, so the numbers always
            // mirror the latest response.
            arrayList.removeAll(arrayList);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ArrayList<String> arrayList2 = this.phoneNumbers;
                String phoneNumber = list.get(i).getPhoneNumber();
                // Every contact must carry a phone number; a null one throws here.
                Intrinsics.checkNotNull(phoneNumber);
                arrayList2.add(phoneNumber);
            }
            MenuItem menuItem = this.addMenuItem;
            if (menuItem != null) {
                // At most three contacts can be registered.
                menuItem.setVisible(list.size() <= 2);
                return;
            }
            return;
        }
        // An empty list installs an empty adapter to clear old rows, shows a notice and empties
        // the phone list. The add item's visibility is left as it was.
        this.adapter = new EmergencyAdapter(new ArrayList<>(), this);
        RecyclerView recyclerView4 = (RecyclerView) findViewCached(ResourceIds.rl_emergency_list);
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "rl_emergency_list");
        recyclerView4.setAdapter(this.adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so only the OK button closes it.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.emergency_title));
        builder.setMessage(getResources().getString(R.string.emergency_empty));
        builder.setPositiveButton("OK", DismissListener.instance);
        builder.create().show();
        ArrayList<String> arrayList3 = this.phoneNumbers;
        arrayList3.removeAll(arrayList3);
    }

    @Override
    public void showDeleteResult(BaseMdlEmptyAuth baseMdlEmptyAuth) {
        Intrinsics.checkNotNullParameter(baseMdlEmptyAuth, "response");
        MetaMdl meta = baseMdlEmptyAuth.getMeta();
        String successMessage;
        if (meta != null) {
            successMessage = meta.getSuccessMessage();
        } else {
            successMessage = null;
        }
        // A missing meta or success message shows an empty green success alert.
        UiUtils.showAlertWithMessage(this, R.string.success_capt, successMessage == null ? "" : successMessage, R.color.colorGreen);
        EmergencyPresenter presenter2 = getPresenter();
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        AuthMdl auth = appPrefs.getAuth();
        // This requires stored auth; the check throws if the session was cleared meanwhile.
        Intrinsics.checkNotNull(auth);
        // The list is fetched again so it matches the server after the delete. The second fetch
        // runs only while BooleanFlag is still false.
        presenter2.fetchContact("Bearer " + auth.getAccessToken());
        // ListConsumer sets this flag to true after each list it delivers, so once any list has
        // loaded, the second call is skipped unless the flag is reset.
        if (!BooleanFlag.INSTANCE.getEnabled()) {
            EmergencyPresenter presenter3 = getPresenter();
            AuthMdl auth2 = appPrefs.getAuth();
            Intrinsics.checkNotNull(auth2);
            presenter3.fetchContact("Bearer " + auth2.getAccessToken());
        }
    }

    /**
     * Single-contact results from DetailConsumer have no effect on this screen.
     */
    @Override
    public void showEmergency(EmergencyMdlResponse emergencyMdlResponse) {
    }

    @Override
    public void showUpdateResult(BaseMdlEmptyAuth baseMdlEmptyAuth) {
        Intrinsics.checkNotNullParameter(baseMdlEmptyAuth, "response");
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * finishAffinity closes this task's activities, and the login screen starts with the "logout"
     * extra set to true.
     */
    @Override
    public void onLogout() {
        Intent intent = new Intent(this, SocialLoginActivity.class);
        intent.putExtra("logout", true);
        finishAffinity();
        startActivity(intent);
    }

    /**
     * Back always starts MainActivity with "open_account" instead of returning to the previous
     * screen, then finishes with a slide to the right.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra", "open_account");
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_add, menu);
        // Stores the add item so showContacts can hide it once three contacts exist.
        this.addMenuItem = menu.findItem(R.id.action_add);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean onOptionsItemSelected;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Starts the add screen in "save" mode with an empty name, phone and id plus the current
        // phone list, then finishes. Other items go to the superclass.
        if (menuItem.getItemId() == R.id.action_add) {
            Intent intent = new Intent(this, AddEmergencyContactActivity.class);
            intent.putExtra("emergency_name", "");
            intent.putExtra("emergency_phone", "");
            intent.putExtra("emergency_id", "");
            intent.putStringArrayListExtra("phone_list", this.phoneNumbers);
            intent.putExtra("action", "save");
            startActivity(intent);
            finish();
            onOptionsItemSelected = true;
        } else {
            onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
        }
        return onOptionsItemSelected;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_emergency);
        ImageView imageView = (ImageView) findViewCached(ResourceIds.toolbar_logo);
        Intrinsics.checkNotNullExpressionValue(imageView, "toolbar_logo");
        imageView.setVisibility(View.GONE);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        Intrinsics.checkNotNullExpressionValue(supportActionBar, "supportActionBar!!");
        supportActionBar.setTitle(getString(R.string.emergency));
        RequestBody.Companion companion = RequestBody.Companion;
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        AuthMdl auth = appPrefs.getAuth();
        // Stored auth and its refresh token must both be non-null, or these checks throw during
        // onCreate.
        Intrinsics.checkNotNull(auth);
        String refreshToken = auth.getRefreshToken();
        Intrinsics.checkNotNull(refreshToken);
        companion.create(refreshToken, MediaType.Companion.parse("text/plain"));
        EmergencyPresenter presenter2 = getPresenter();
        AuthMdl auth2 = appPrefs.getAuth();
        Intrinsics.checkNotNull(auth2);
        // The initial fetch; its result arrives at showContacts through ListConsumer.
        presenter2.fetchContact("Bearer " + auth2.getAccessToken());
    }

    /**
     * A null lookup is also stored, but a null cache hit falls through to findViewById, so such
     * ids are looked up again on every call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * DeleteClickListener calls this before removing the row locally. The server's answer is then
     * handled by DeleteConsumer, which shows the result and refetches.
     */
    public final void deleteEmergencyContact(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        EmergencyPresenter presenter2 = getPresenter();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        Intrinsics.checkNotNull(auth);
        presenter2.deleteContact("Bearer " + auth.getAccessToken(), str, new MethodDelete("delete"));
    }

    /**
     * Mirrors the add path in "edit" mode, carrying the row's name, phone and id together with the
     * current phone list.
     */
    public final void openEditContact(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "phone");
        Intrinsics.checkNotNullParameter(str3, "id");
        Intent intent = new Intent(this, AddEmergencyContactActivity.class);
        intent.putExtra("emergency_name", str);
        intent.putExtra("emergency_phone", str2);
        intent.putExtra("emergency_id", str3);
        intent.putStringArrayListExtra("phone_list", this.phoneNumbers);
        intent.putExtra("action", "edit");
        startActivity(intent);
        finish();
    }
}
