/*
 * Checks the home tab of the seed driver with a running campaign, opened through HomeTab.open,
 * which waits for the driver profile. Expected values are read from the same backend account JSON
 * that the app loaded, so the tests follow the seed data rather than fixed numbers. They cover the
 * distance pager, the evaluation and campaign detail sections, the stored last date, and the
 * profile badge that opens ProfileStrengthActivity.
 */
package com.norlanex.core.home.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.google.gson.JsonObject;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.profile.profile.profile_strength.ProfileStrengthActivity;
import com.norlanex.prefs.AppPrefs;

import java.text.SimpleDateFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The campaign status of an approved driver, and the profile-completeness badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeCampaignTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void approvedDriverSeesCampaignDistanceAndEvaluation() {
        MainActivity main = HomeTab.open(app);
        JsonObject profile = Backend.account(AppRule.EMAIL);
        ViewPager distance = main.findViewById(R.id.vp_distance);
        // The pager must have one page for each entry in the account's distances array.
        assertEquals(profile.getAsJsonArray("distances").size(), distance.getAdapter().getCount());
        TextView campaign = distance.findViewById(R.id.tvCampaignName);
        String name = profile.getAsJsonObject("assignment").getAsJsonObject("campaign").get("name").getAsString();
        // Uses startsWith because the shown text may add more after the campaign name; the actual
        // text serves as the failure message.
        assertTrue(campaign.getText().toString(), campaign.getText().toString().startsWith(name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutEval).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_parent_campaign_detail).getVisibility());
    }

    @Test
    public void campaignEndPlusOneDayIsStoredAsTheLastDate() throws Exception {
        HomeTab.open(app);
        String end = Backend.account(AppRule.EMAIL).getAsJsonObject("assignment").getAsJsonObject("campaign")
            .get("end_date").getAsString();
        // The end date is parsed in the default time zone, and the stored value is that instant
        // plus 86 400 000 ms (one day) as a decimal string; an end parsed to 1000 ms must be
        // stored as "86401000".
        long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime();
        assertEquals(String.valueOf(ms + 86_400_000L), AppPrefs.INSTANCE.getLastDate());
    }

    @Test
    public void incompleteProfileBadgeOpensProfileStrength() {
        MainActivity main = HomeTab.open(app);
        View badge = main.findViewById(R.id.rl_profile_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // HomeTab.click returns the intent that the tap started, or null if none was started.
        assertEquals(ProfileStrengthActivity.class.getName(), HomeTab.click(badge).getComponent().getClassName());
    }
}
