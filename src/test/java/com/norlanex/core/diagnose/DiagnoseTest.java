/*
 * Runs the self-diagnosis screen opened from the Account tab and inspects both its on-screen
 * result and the report it sends to the backend. The first test keeps the default permissions, so
 * the permission row shows a failure. The second grants only read storage, then checks that the
 * report's permission flags follow that grant and that apps are sent by their label.
 */
package com.norlanex.core.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.account.AccountTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The self-diagnosis from the Account tab. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseTest {

    @Rule
    public final AppRule app = new AppRule();

    // The checks run, the network is probed and the report is sent; the permissions not
    // granted here show as a failure.
    @Test
    public void diagnosisChecksAndReports() {
        DiagnoseActivity screen = AccountTab.start(app, ResourceIds.tv_diagnose, DiagnoseActivity.class);
        // The checks and the report upload run as scheduled work, so a long settle lets all of
        // them finish before anything is read.
        AppRule.settle(7000);
        // The network probe shows up as a GET to the dev/null endpoint.
        assertTrue(Backend.requests().contains("GET api-service.example/5.8/dev/null"));
        // Exactly one report is sent for one run.
        assertEquals(1, Backend.received("diagnose").size());
        assertEquals(screen.getString(R.string.diagnose_finished), ((TextView) screen.findViewById(R.id.tv_diagnostic_status)).getText().toString());
        ListView list = screen.findViewById(R.id.list);
        // Row 0 is built straight from the adapter and read as the permissions row.
        TextView permissions = list.getAdapter().getView(0, null, list).findViewById(R.id.tvDetailDiagnose);
        assertEquals(View.VISIBLE, permissions.getVisibility());
        assertEquals("Some permissions are not granted", permissions.getText().toString());
    }

    // The report gives each permission under its own flag and each app by its label.
    @Test
    public void reportCarriesPermissionFlagsAndAppNames() {
        // Only read storage is granted, so its flag must be true while camera stays false.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AccountTab.start(app, ResourceIds.tv_diagnose, DiagnoseActivity.class);
        AppRule.settle(7000);
        JsonObject report = Backend.received("diagnose").get(0);
        assertTrue(report.getAsJsonObject("permission").get("read_external_storage").getAsBoolean());
        assertFalse(report.getAsJsonObject("permission").get("camera").getAsBoolean());
        assertTrue(report.getAsJsonArray("application").size() > 0);
        for (JsonElement application : report.getAsJsonArray("application")) {
            // A name starting with ApplicationInfo{ would be the object's toString instead of its
            // label, and no entry may have one.
            assertFalse(application.getAsJsonObject().get("name").getAsString().startsWith("ApplicationInfo{"));
        }
    }
}
