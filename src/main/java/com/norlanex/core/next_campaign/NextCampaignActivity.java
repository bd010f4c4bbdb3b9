/*
 * Screen that asks the driver whether to take the next campaign. onCreate reads the campaign id
 * from the stored driver profile and wires two buttons. Yes submits the id through a Koin-provided
 * NextCampaignPresenter, whose results come back through the NextCampaignView methods here. Not
 * now stores today's date as a delay and closes. onStart and onStop keep an active flag in
 * AppPrefs, and the presenter's logoutAndNavigate reaches navigateToLogin to restart at social
 * login.
 */
package com.norlanex.core.next_campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.model.profile.AssignmentMdl;
import com.norlanex.model.profile.CampaignMdl;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.utils.UiUtils;
import com.norlanex.utils.date.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class NextCampaignActivity extends BaseActivity implements NextCampaignView {
    private HashMap viewCache;

    /**
     * The presenter is created on the first getPresenter call by ServiceResolver, with this
     * activity as the Koin parameter; SYNCHRONIZED mode builds it only once.
     */
    private final Lazy presenterLazy;

    public NextCampaignActivity() {
        // Supplies this activity as the injection parameter of the presenter
        final class CampaignScopeProvider extends Lambda<org.koin.core.parameter.DefinitionParameters> implements Function0<org.koin.core.parameter.DefinitionParameters> {
            CampaignScopeProvider() {
                super(0);
            }

            @Override
            public final org.koin.core.parameter.DefinitionParameters invoke() {
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(NextCampaignActivity.this);
            }
        }
        CampaignScopeProvider scopeProvider = new CampaignScopeProvider();
        presenterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceResolver(this, null, scopeProvider));
    }

    /**
     * Static accessor that lets the button listeners in onCreate reach the private getPresenter.
     */
    public static final NextCampaignPresenter presenterOf(NextCampaignActivity activity) {
        return activity.getPresenter();
    }

    private final NextCampaignPresenter getPresenter() {
        return (NextCampaignPresenter) presenterLazy.getValue();
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        String string = getString(R.string.connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.connection)");
        int color;
        // The match is case-sensitive. A message containing the connection string is replaced by
        // the no-internet text and shown in black; any other message is shown unchanged in the
        // accent color.
        if (kotlin.text.StringsKt.contains(message, string, false)) {
            message = getString(R.string.message_no_internet);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.message_no_internet)");
            color = R.color.colorBlack;
        } else {
            color = R.color.colorAccent;
        }
        UiUtils.showAlertWithMessage(this, R.string.message_warning, message, color);
    }


    /**
     * Unlike the fragment version, this cache is never cleared, so each view is looked up once per
     * activity instance.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onResponse(BaseMdlEmptyAuth baseMdlEmptyAuth) {
        Intrinsics.checkNotNullParameter(baseMdlEmptyAuth, "response");
        Toast.makeText(this, baseMdlEmptyAuth.getMessage(), Toast.LENGTH_LONG).show();
        // Sets the next-campaign flag to true before closing the popup.
        AppPrefs.INSTANCE.setNextCampaign(true);
        finish();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, SocialLoginActivity.class);
        intent.putExtra("logout", true);
        // finishAffinity ends this task's activities, so login opens with none of them underneath.
        finishAffinity();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pop_up_next_campaign);

        RequestBody.Companion requestBodies = RequestBody.Companion;
        DriverProfileMdl driverProfile = AppPrefs.INSTANCE.getDriverProfile();
        // A missing profile, assignment or campaign throws here, so this screen needs a stored
        // profile with an assigned campaign.
        Intrinsics.checkNotNull(driverProfile);
        AssignmentMdl assignment = driverProfile.getAssignment();
        Intrinsics.checkNotNull(assignment);
        CampaignMdl campaign = assignment.getCampaign();
        Intrinsics.checkNotNull(campaign);
        // The campaign uuid is sent as a text/plain request body.
        RequestBody campaignId = requestBodies.create(String.valueOf(campaign.getUuid()), MediaType.Companion.parse("text/plain"));
        ((Button) findCachedView(ResourceIds.btn_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NextCampaignActivity.presenterOf(NextCampaignActivity.this).submitNextCampaign(campaignId);
            }
        });
        ((Button) findCachedView(ResourceIds.btn_not_now)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Stores today's date in dd-MMM-yyyy form and closes without calling the server.
                AppPrefs.INSTANCE.setTimestampDelay(DateUtils.DateParser.formatNow("dd-MMM-yyyy"));
                NextCampaignActivity.this.finish();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is true only between onStart and onStop, that is, while this screen is visible.
        AppPrefs.INSTANCE.setActivity(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppPrefs.INSTANCE.setActivity(false);
    }
}
