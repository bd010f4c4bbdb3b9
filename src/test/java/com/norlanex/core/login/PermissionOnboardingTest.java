/*
 * Checks the permission sheet that appears before the e-mail login. Every group except camera and
 * phone state is granted up front, so tapping e-mail login must open the sheet instead of the next
 * screen. The sheet then shows exactly two pages. grantPage grants one page's permissions and taps
 * its button, which moves the pager forward. The done button stays hidden until both pages are
 * granted; tapping it then starts LoginActivityV2. title reads the current page the same way
 * grantPage finds it.
 */
package com.norlanex.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Before login, a sheet asks for each permission group not yet granted, one page each; once
 * every page is granted its done button goes on to the login the user chose.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionOnboardingTest {

    @Rule
    public final AppRule app = new AppRule();

    /** A moment later (the page's button ignores taps within a second of boot), grants what the page asks for and taps it. */
    private static void grantPage(PermissionOnboardingSheet sheet, String... permissions) {
        // Moving the clock forward two seconds puts the tap past the one-second guard, so the
        // button does not ignore it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The permissions are granted before the tap, so they are already granted when the page's
        // button handler runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        ViewPager2 pager = sheet.requireView().findViewById(ResourceIds.vp_permissions_disclosure);
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so the current page's
        // view comes from the view holder at the pager's current index.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        page.findViewById(R.id.btn_request_permission).performClick();
        AppRule.settle(1300);
    }

    @Test
    public void sheetAsksForTheMissingGroupsThenOpensTheEmailLogin() {
        // Network, location and storage are granted here, which leaves camera and phone state as
        // the missing groups: the two pages asserted below, in that order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SocialLoginActivity login = Robolectric.buildActivity(SocialLoginActivity.class).setup().get();

        login.findViewById(R.id.tv_login_email).performClick();
        AppRule.settle(300);
        // Zero is passed as the wait, and null means the tap opened no activity while permissions
        // are still missing.
        assertNull(AppRule.awaitNextActivity(0));
        PermissionOnboardingSheet sheet = (PermissionOnboardingSheet) login.getSupportFragmentManager()
                .findFragmentByTag(PermissionOnboardingSheet.class.getSimpleName());
        ViewPager2 pager = sheet.requireView().findViewById(ResourceIds.vp_permissions_disclosure);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(login.getString(R.string.permission_onboard_camera_title), title(pager));
        View done = sheet.requireView().findViewById(ResourceIds.btn_done);
        // Done is checked as hidden at the start and again after the first page, so it appears
        // only once the last group is granted.
        assertEquals(View.GONE, done.getVisibility());

        grantPage(sheet, Manifest.permission.CAMERA);
        // Granting the first page moves the pager to index 1, the phone-state page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(login.getString(R.string.permission_onboard_phone_state_title), title(pager));
        assertEquals(View.GONE, done.getVisibility());
        grantPage(sheet, Manifest.permission.READ_PHONE_STATE);

        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        Intent next = AppRule.awaitNextActivity(1);
        assertEquals(LoginActivityV2.class.getName(), next.getComponent().getClassName());
    }

    /**
     * This reads the tv_title text of the page at the pager's current index, through the same
     * RecyclerView lookup that grantPage uses.
     */
    private static String title(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        return String.valueOf(((TextView) page.findViewById(R.id.tv_title)).getText());
    }
}
