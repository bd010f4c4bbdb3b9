/*
 * Checks the calls the home tab makes once the profile is in: fetching the mart box into AppPrefs,
 * posting the device token together with the driver, and a first DATA_USAGE log. Each test polls
 * with AppRule.awaitTrue for up to the given limit, then reads what the fake backend recorded.
 */
package com.norlanex.core.home.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.norlanex.AppRule;
import com.norlanex.prefs.AppPrefs;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the home tab fetches and reports once the profile is in. */
@RunWith(RobolectricTestRunner.class)
public class HomeReportsTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void martBoxIsFetchedAndKept() {
        HomeTab.open(app);
        assertTrue(AppRule.awaitTrue(5, () -> AppPrefs.INSTANCE.getPropertyBox() != null));
        assertTrue(Backend.requests().contains("GET smart-api.example/api/v1/mart/box-driver"));
    }

    @Test
    public void firstInstallReportsTheDevice() {
        HomeTab.open(app);
        assertTrue(AppRule.awaitTrue(5, () -> !Backend.received("device").isEmpty()));
        JsonObject device = Backend.received("device").get(0);
        // The token sent must equal the instance-id token that Firebase returns in the same
        // process.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.get("token").getAsString());
        assertEquals(AppRule.EMAIL, device.get("_driver").getAsString());
    }

    @Test
    public void firstInstallLogsTheDataUsage() {
        HomeTab.open(app);
        assertTrue(AppRule.awaitTrue(5, () -> !Backend.received("log").isEmpty()));
        List<JsonObject> logs = Backend.received("log");
        // Only the first log entry is checked; its body is a string that must mention sent_bytes.
        assertEquals("DATA_USAGE", logs.get(0).get("tag").getAsString());
        assertTrue(logs.get(0).get("body").getAsString().contains("sent_bytes"));
    }
}
