/*
 * Tests the profile detail screen opened from the Account tab and the editors behind its four
 * pager tabs. editor switches to a tab, rebuilds the toolbar menu, clicks the edit action and
 * builds the editor from the intent it started. save clicks a save control, waits up to ten
 * seconds for DetailActivityV2 to be started again, then builds it and moves to the same tab. Each
 * edit test then checks that the matching POST reached the backend and that the rebuilt detail
 * shows the new value.
 */
package com.norlanex.core.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.account.AccountTab;
import com.norlanex.core.profile.bank.EditBankActivityV2;
import com.norlanex.core.profile.papers.EditPapersActivityV2;
import com.norlanex.core.profile.profile.EditProfileActivityV2;
import com.norlanex.core.profile.vehicle.EditVehicleActivityV2;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile detail tabs from the Account tab, and each tab's editor; what
 * an editor sends is what the detail shows after.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The host and path prefix under which the backend records requests; tests append the
     * endpoint, for example API + "profile".
     */
    private static final String API = "api-service.example/5.8/";

    /**
     * Each call opens a new detail screen through the Account tab's profile entry.
     */
    private DetailActivityV2 detail() {
        return AccountTab.start(app, ResourceIds.profile_user_edit, DetailActivityV2.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void page(DetailActivityV2 d, int page) {
        ((ViewPager) d.findViewById(R.id.viewpager)).setCurrentItem(page);
        // Idling the main looper runs the page change and anything it posted, so the new page's
        // views exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the edit button of the detail's tab and opens the editor it starts. */
    private static <T extends Activity> T editor(DetailActivityV2 d, int tab, Class<T> type) {
        page(d, tab);
        // The menu is invalidated and the looper idled so the toolbar menu is rebuilt after the
        // page change, before its edit action is looked up.
        d.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) d.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit_v2).getActionView().performClick();
        // The editor intent is taken from the detail's shadow, and the assertion checks that this
        // tab opened the expected editor class.
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(type.getName(), open.getComponent().getClassName());
        // The editor is built and set up from that intent, so it sees the extras the detail
        // passed.
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** Saves and follows the editor back to the detail it reopens. */
    private static DetailActivityV2 save(Activity editor, int tab) {
        return save(editor.findViewById(R.id.btn_save), tab);
    }

    /**
     * Takes any view as the save control, so a dialog's confirm button can be used, as in
     * editBankAccount.
     */
    private static DetailActivityV2 save(View button, int tab) {
        button.performClick();
        // Saving sends requests to the backend before the detail is started again, hence the
        // ten-second wait.
        Intent back = AppRule.awaitNextActivity(10);
        assertEquals(DetailActivityV2.class.getName(), back.getComponent().getClassName());
        // The reopened detail is a new instance, so it shows what it loads after the save and none
        // of the old screen's state.
        DetailActivityV2 d = Robolectric.buildActivity(DetailActivityV2.class, back).setup().get();
        // Moving to the edited tab lets the test read that tab's fields.
        page(d, tab);
        return d;
    }

    // The four tabs show the profile, vehicle, bank account and papers.
    @Test
    public void detailTabsShowTheProfile() {
        // The profile, vehicle, bank and papers values checked here are the test account's data on
        // the backend.
        DetailActivityV2 d = detail();
        assertEquals("Budi Santoso", text(d, R.id.tv_fullname));
        assertEquals("B 1234 XYZ", text(d, ResourceIds.tv_license_number));
        // Bank and papers fields are read only after paging to tabs 2 and 3.
        page(d, 2);
        assertEquals("1234567890", text(d, ResourceIds.tv_bank_account_number));
        page(d, 3);
        assertEquals("3171234567890001", text(d, R.id.tv_ktp_number));
    }

    // An edited name is posted, the profile read again and shown; an emptied field keeps
    // the form from being saved.
    @Test
    public void editProfile() {
        // Tab 0 is the profile tab, whose edit action opens EditProfileActivityV2.
        EditProfileActivityV2 edit = editor(detail(), 0, EditProfileActivityV2.class);
        ((EditText) edit.findViewById(R.id.et_fullname)).setText("");
        // An empty full name disables the save button, so no request can be made.
        assertFalse(edit.findViewById(R.id.btn_save).isEnabled());
        ((EditText) edit.findViewById(R.id.et_fullname)).setText("Budi Setiawan");
        DetailActivityV2 d = save(edit, 0);
        // The last profile POST must be followed by a later profile GET, showing the detail
        // displays data read back after the save, not the value the editor held.
        int post = Backend.requests().lastIndexOf("POST " + API + "profile");
        assertTrue(post >= 0 && Backend.requests().lastIndexOf("GET " + API + "profile") > post);
        assertEquals("Budi Setiawan", text(d, R.id.tv_fullname));
    }

    // A number saved without its leading 0 ("81234567890") is shown with the country code.
    @Test
    public void aLocalPhoneNumberIsShownWithTheCountryCode() {
        EditProfileActivityV2 edit = editor(detail(), 0, EditProfileActivityV2.class);
        ((EditText) edit.findViewById(R.id.et_phone_number)).setText("081234567890");
        DetailActivityV2 d = save(edit, 0);
        // The first argument is the assertion message, so a failure shows the text actually
        // displayed.
        assertTrue(text(d, R.id.tv_phone_number), text(d, R.id.tv_phone_number).startsWith("+62"));
    }

    // An edited vehicle year is posted and shown.
    @Test
    public void editVehicle() {
        // Tab 1 is the vehicle tab.
        EditVehicleActivityV2 edit = editor(detail(), 1, EditVehicleActivityV2.class);
        ((EditText) edit.findViewById(R.id.et_vehicle_year)).setText("2021");
        DetailActivityV2 d = save(edit, 1);
        // A vehicle POST must have been recorded.
        assertTrue(Backend.requests().contains("POST " + API + "vehicle"));
        assertEquals("2021", text(d, ResourceIds.tv_vehicle_year));
    }

    // An edited account number is posted and shown.
    @Test
    public void editBankAccount() {
        EditBankActivityV2 edit = editor(detail(), 2, EditBankActivityV2.class);
        ((EditText) edit.findViewById(R.id.et_bank_account_number)).setText("9876543210");
        edit.findViewById(R.id.btn_save).performClick();
        // Saving the bank account first asks for confirmation; the dialog's positive button is the
        // control whose click leads back to the detail.
        DetailActivityV2 d = save(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE), 2);
        assertTrue(Backend.requests().contains("POST " + API + "bank-account"));
        assertEquals("9876543210", text(d, ResourceIds.tv_bank_account_number));
    }

    // The papers with three photos are posted and the new KTP number shown.
    @Test
    public void editPapers() throws Exception {
        EditPapersActivityV2 edit = editor(detail(), 3, EditPapersActivityV2.class);
        // A small 8 by 8 JPEG written to the cache directory serves as the picked image for all
        // three papers.
        File photo = new File(edit.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Each image view starts a picker, whose result is fed back as RESULT_OK with the file's
        // URI. The looper is then idled so the editor handles the result before the next view is
        // clicked.
        for (int id : new int[] {R.id.iv_ktp, R.id.iv_sim, R.id.iv_stnk}) {
            edit.findViewById(id).performClick();
            Intent picker = shadowOf(edit).getNextStartedActivity();
            shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) edit.findViewById(R.id.et_ktp_number)).setText("3171234567890002");
        DetailActivityV2 d = save(edit, 3);
        assertTrue(Backend.requests().contains("POST " + API + "papers"));
        // The backend account must now hold a string under stnk_image in its vehicle object, so
        // getAsString fails if the field is missing or not a string.
        assertNotNull(Backend.account(AppRule.EMAIL).getAsJsonObject("vehicle").get("stnk_image").getAsString());
        // The new KTP number is shown on tab 3 of the reopened detail.
        assertEquals("3171234567890002", text(d, R.id.tv_ktp_number));
    }
}
