/*
 * Each test opens the Account tab through AccountTab.open with the rule, acts on its views, and
 * checks the outcome. It looks at the requests Backend recorded, the intents the host activity
 * started, the latest shown dialog, AppPrefs or the clipboard. The helpers below cover the
 * repeated steps: reading a text, pressing the positive button of a dialog, taking the next
 * started intent, and granting the phone and contacts permissions.
 */
package com.norlanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.core.home.support.HomeFragment2;
import com.norlanex.core.login.LoginSteps;
import com.norlanex.core.ppob.history.HistoryActivity;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.model.EmergencyMdlRequest;
import com.norlanex.prefs.AppPrefs;

import io.reactivex.schedulers.Schedulers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Account tab itself, reached from the launcher's sign-in and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    /**
     * As a JUnit rule, AppRule runs before and after each test method, so every test begins from
     * the seed data.
     */
    @Rule
    public final AppRule app = new AppRule();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs what the click posted before the test reads its effects.
     */
    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one intent from the activity's queue, so a second call returns the next
     * one started.
     */
    private static Intent started(AccountFragment account) {
        return shadowOf(account.requireActivity()).getNextStartedActivity();
    }

    private static void grant() {
        // Only these two are granted here, and tests that need location grant it themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
    }

    // The profile, its progress (the seed lacks the three photos: 15 of 18) and the
    // remote-config menus; master data is fetched on open.
    @Test
    public void overviewShowsProfileProgressMenusAndFetchesMasterData() {
        View v = AccountTab.open(app).requireView();
        assertEquals("Budi Santoso", text(v, ResourceIds.profile_user_name));
        assertEquals("driver@norlanex.example", text(v, ResourceIds.profile_user_email));
        assertEquals("B 1234 XYZ", text(v, ResourceIds.profile_user_vehicle));
        // 15 of 18 is 83.3 percent, which the tab shows as 83%.
        assertEquals("83%", text(v, ResourceIds.tv_profile_progress));
        for (int id : new int[] {ResourceIds.ll_profile_strength, ResourceIds.fab_emergency, ResourceIds.profile_contract,
                ResourceIds.profile_permit, ResourceIds.tv_campaign_history, ResourceIds.tv_diagnose, ResourceIds.ll_assets,
                ResourceIds.layout_change_password, ResourceIds.tv_logout, ResourceIds.layout_change_language}) {
            assertEquals(View.VISIBLE, v.findViewById(id).getVisibility());
        }
        // Backend records each request as method, host and path, so these exact strings prove that
        // each master-data kind was fetched.
        for (String kind : new String[] {"city", "bank", "sim-type", "vehicle-color", "vehicle-type"}) {
            assertTrue(kind, Backend.requests().contains("GET api-service.example/5.8/master/" + kind));
        }
    }

    // Rate the app opens the store; call support dials the remote-config number.
    @Test
    public void rateOpensTheStoreAndContactUsDials() {
        AccountFragment account = AccountTab.open(app);
        account.requireView().findViewById(ResourceIds.profile_rate).performClick();
        assertEquals("market://details?id=com.norlanex", started(account).getDataString());

        grant();
        account.requireView().findViewById(ResourceIds.tv_contact_us).performClick();
        Intent dial = started(account);
        // The intent dials rather than calls, and its data is the tel: URI of the configured
        // number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:6200000000000", dial.getDataString());
    }

    // Contact Us tapped a second time (permissions now known) still dials the remote-config number.
    @Test
    public void contactUsSecondTapDialsTheConfiguredNumber() {
        AccountFragment account = AccountTab.open(app);
        grant();
        account.requireView().findViewById(ResourceIds.tv_contact_us).performClick();
        // The first tap's dial intent is taken and dropped here, so the next assertion reads only
        // the second tap's.
        started(account);
        account.requireView().findViewById(ResourceIds.tv_contact_us).performClick();
        assertEquals("tel:6200000000000", started(account).getDataString());
    }

    // Order history opens its screen without the settings dialog having been shown first.
    @Test
    public void orderHistoryOpens() {
        AccountFragment account = AccountTab.open(app);
        account.requireView().findViewById(ResourceIds.ll_order_history).performClick();
        // The very next started intent is HistoryActivity, read without any idling, so the tap
        // starts it directly.
        assertEquals(HistoryActivity.class.getName(), started(account).getComponent().getClassName());
    }

    // SOS gets the contacts and hands the map link with the last location to them.
    @Test
    public void sosSendsTheLocationLinkToTheContacts() {
        AccountFragment account = AccountTab.open(app);
        // A contact is first stored on the backend through the app's own API with the signed-in
        // token, so the emergency-contact fetch has someone to text.
        KoinJavaComponent.get(EmergencyContactApi.class).postContactEmergency("Bearer " + AppPrefs.INSTANCE.getAuth().getAccessToken(),
                new EmergencyMdlRequest("Siti", "081298765432")).subscribeOn(Schedulers.io()).blockingGet();
        grant();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location is granted and GPS reports this fix as the last known one, which is where
        // the link's coordinates come from.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.2);
        here.setLongitude(106.8);
        LocationManager locations = (LocationManager) account.requireContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        account.requireView().findViewById(ResourceIds.fab_emergency).performClick();
        // Real time and the looper both advance so the contact fetch can finish before its
        // confirmation dialog is accepted.
        AppRule.settle(1500);
        assertTrue(Backend.requests().contains("GET service-api.example/api/v3/emergency-contact"));
        positive();

        Intent sms = started(account);
        assertEquals("smsto:081298765432", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.startsWith(account.getString(R.string.emergency_message)));
        // The coordinates may arrive URL-encoded or plain, so either form passes. -6.2,106.8
        // encodes as -6.2%2C106.8, and query= as query%3D.
        assertTrue(body, body.contains("query%3D-6.2%2C106.8&") || body.contains("query=-6.2,106.8&"));
    }

    // The language dialog stores the chosen language.
    @Test
    public void languageDialogStoresTheChoice() {
        AccountFragment account = AccountTab.open(app);
        account.requireView().findViewById(ResourceIds.layout_change_language).performClick();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio_english).performClick();
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        // The default "in" is returned when nothing is stored, so the test passes only if "en" was
        // written.
        assertEquals("en", AppPrefs.INSTANCE.getString("pref_language", "in"));
    }

    // Joining cash in advance, and leaving it, each send the whole profile.
    @Test
    public void cashInAdvanceJoinAndLeavePostTheProfile() {
        AccountFragment account = AccountTab.open(app);
        // Vehicle and bank are read before the switch so the later checks can show that the
        // profile post kept them.
        String vehicle = Backend.account(AppRule.EMAIL).get("vehicle").toString();
        String bank = Backend.account(AppRule.EMAIL).get("bank_account").toString();
        account.requireView().findViewById(ResourceIds.swPromo).performClick();
        positive();
        AppRule.settle(1500);
        // The count of matching requests, not their mere presence, tells joining from leaving: one
        // after joining and two after leaving.
        assertEquals(1, Backend.requests().stream().filter(r -> r.equals("POST api-service.example/5.8/profile")).count());
        // After joining, the screen's texts include the bank review notice.
        assertTrue(LoginSteps.texts(account.requireActivity()).contains(account.getString(R.string.review_bank)));
        assertEquals(vehicle, Backend.account(AppRule.EMAIL).get("vehicle").toString());
        assertEquals(bank, Backend.account(AppRule.EMAIL).get("bank_account").toString());

        account.requireView().findViewById(ResourceIds.swPromo).performClick();
        positive();
        AppRule.settle(1500);
        assertEquals(2, Backend.requests().stream().filter(r -> r.equals("POST api-service.example/5.8/profile")).count());
    }

    // The guide, the support code and logout: the guide is set to replay and home is selected;
    // the support code copies the ids; the logout button asks and logs out.
    @Test
    public void guideSupportCopyAndLogout() {
        AccountFragment account = AccountTab.open(app);
        // This is the seed account's uuid, which the copied support code must carry.
        String driver = Backend.account(AppRule.EMAIL).get("uuid").getAsString();
        // A long press on the version opens a number dialog, and confirming the entered number
        // leads to the ids being copied.
        account.requireView().findViewById(ResourceIds.profile_version).performLongClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_number)).setText("14045");
        positive();
        ClipboardManager clipboard = (ClipboardManager) account.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("driverId: " + driver + ", campaignId: bad3c2dd-d150-5367-898d-0c6394ba4334"));

        Activity main = account.requireActivity();
        account.requireView().findViewById(ResourceIds.profile_guide).performClick();
        // Half a second of settling lets the switch to home commit before the fragment list is
        // read.
        AppRule.settle(500);
        assertTrue(AppPrefs.INSTANCE.isFirstOpen());
        assertTrue(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HomeFragment2));
    }

    @Test
    public void logoutButtonLogsOut() {
        AccountFragment account = AccountTab.open(app);
        account.requireView().findViewById(ResourceIds.tv_logout).performClick();
        // The logout confirmation must be accepted, and the settle then gives the logout request
        // time to reach Backend.
        positive();
        AppRule.settle(1500);
        assertTrue(Backend.requests().contains("POST api-service.example/5.8/logout"));
    }
}
