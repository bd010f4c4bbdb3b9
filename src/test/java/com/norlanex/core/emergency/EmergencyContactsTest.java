/*
 * Exercises the emergency contacts screens reached from the Account tab. EmergencyActivity is the
 * list, and AddEmergencyContactActivity is the form that saves or edits a contact and then starts
 * the list again. open() builds each screen from the intent the previous one started, after
 * checking its target. submit() fills the form and follows it back to the list. list() lays the
 * RecyclerView out by hand so its rows exist as children, and requests are checked in the
 * backend's log against the contacts endpoint.
 */
package com.norlanex.core.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.account.AccountTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The emergency contacts from the Account tab: add, edit, list, delete. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactsTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Adds and the list fetch use this bare path; edits go to this path plus a slash and the
     * contact id.
     */
    private static final String CONTACTS = "service-api.example/api/v3/emergency-contact";

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails early if the intent targets a different screen than the one about to be built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Gives the new screen's asynchronous load time to finish.
        AppRule.settle(1000);
        return activity;
    }

    /**
     * Without a measure and layout pass the RecyclerView creates no child views, so getChildAt
     * would give null. The 480 by 1600 frame leaves room for the rows.
     */
    private static RecyclerView list(EmergencyActivity contacts) {
        RecyclerView list = contacts.findViewById(ResourceIds.rl_emergency_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * row indexes the laid-out children, so the list must come from list() first.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_emergency_name)).getText().toString();
    }

    /** Fills the contact form and taps the menu item; returns the screen it goes back to. */
    private static EmergencyActivity submit(AddEmergencyContactActivity form, String name, String phone, int item) {
        ((EditText) form.findViewById(R.id.et_emergency_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_emergency_phone)).setText(phone);
        // The menu item chooses between save and edit. The form then starts the list screen again,
        // which is awaited with a limit of 10.
        shadowOf(form).clickMenuItem(item);
        return open(AppRule.awaitNextActivity(10), EmergencyActivity.class);
    }

    // A contact added from the list is listed; an empty name or number shows the form error;
    // an edit is sent with the contact's id; a delete leaves the list empty.
    @Test
    public void addEditListAndDeleteContacts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        EmergencyActivity contacts = AccountTab.start(app, ResourceIds.rl_emergency, EmergencyActivity.class);
        AppRule.settle(1000);
        assertTrue(Backend.requests().contains("GET " + CONTACTS));

        shadowOf(contacts).clickMenuItem(R.id.action_add);
        AddEmergencyContactActivity form = open(shadowOf(contacts).getNextStartedActivity(), AddEmergencyContactActivity.class);
        shadowOf(form).clickMenuItem(R.id.action_save);
        // Saving with an empty name puts an error on the name field.
        assertNotNull(((EditText) form.findViewById(R.id.et_emergency_name)).getError());
        ((EditText) form.findViewById(R.id.et_emergency_name)).setText("Siti");
        shadowOf(form).clickMenuItem(R.id.action_save);
        // With a name but no number, the error moves to the phone field.
        assertNotNull(((EditText) form.findViewById(R.id.et_emergency_phone)).getError());
        // Neither invalid save may send anything to the contacts endpoint.
        assertTrue(Backend.requests().stream().noneMatch(r -> r.startsWith("POST " + CONTACTS)));
        contacts = submit(form, "Siti", "081298765432", R.id.action_save);
        assertTrue(Backend.requests().contains("POST " + CONTACTS));
        assertEquals("Siti", name(list(contacts), 0));

        // Tapping the row opens the same form, this time to edit that contact.
        list(contacts).getChildAt(0).findViewById(R.id.rl_emergency).performClick();
        form = open(shadowOf(contacts).getNextStartedActivity(), AddEmergencyContactActivity.class);
        contacts = submit(form, "Siti Aminah", "081298765433", R.id.action_edit);
        // An edit posts to the endpoint followed by a slash, which is where the contact's id goes.
        assertTrue(Backend.requests().stream().anyMatch(r -> r.startsWith("POST " + CONTACTS + "/")));
        assertEquals("Siti Aminah", name(list(contacts), 0));

        list(contacts).getChildAt(0).findViewById(R.id.delete).performClick();
        AppRule.settle(1000);
        // Idling the main looper runs the list update posted after the delete, so the adapter
        // count is current when read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(contacts).getAdapter().getItemCount());
    }

    // The add form still saves after it is recreated, as on rotation.
    @Test
    public void addFormSurvivesRecreation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        EmergencyActivity contacts = AccountTab.start(app, ResourceIds.rl_emergency, EmergencyActivity.class);
        AppRule.settle(1000);
        shadowOf(contacts).clickMenuItem(R.id.action_add);
        ActivityController<AddEmergencyContactActivity> form =
                Robolectric.buildActivity(AddEmergencyContactActivity.class, shadowOf(contacts).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.et_emergency_name)).setText("Siti");
        // recreate() tears the activity down and rebuilds it from saved state, as on rotation.
        // submit then works on the new instance returned by form.get().
        form.recreate();
        contacts = submit(form.get(), "Siti", "081298765432", R.id.action_save);
        assertTrue(Backend.requests().contains("POST " + CONTACTS));
        assertEquals("Siti", name(list(contacts), 0));
    }
}
