/*
 * Checks that picking a 3-hour reminder in the Account tab's setting dialog stores the interval
 * and replaces the scheduled reminder work. The report tab is opened first so a reminder is
 * already enqueued under the unique work name. Its id is recorded, the setting is changed through
 * the dialog, and the later work list is compared against it.
 */
package com.norlanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.widget.RadioButton;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.core.evaluation.ReportSteps;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reminder interval chosen in the Account setting is saved and rescheduled. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSettingTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Blocks on the WorkManager future for every WorkInfo enqueued under the unique name the
     * reminder work uses.
     */
    private static List<WorkInfo> reminders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork("EvalNotifScheduler").get();
    }

    @Test
    public void aNewIntervalIsSavedAndTheReminderRescheduled() throws Exception {
        MainActivity main = ReportSteps.openReportTab(app);
        // The list must already hold a reminder here, so the report tab has to have scheduled one
        // before the setting is touched.
        String before = reminders().get(0).getId().toString();
        main.findViewById(R.id.action_profile).performClick();
        // The Account tab loads asynchronously, so its setting row only exists after this wait.
        AppRule.settle(1500);
        main.findViewById(ResourceIds.profile_setting).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.alert_3h)).setChecked(true);
        AppRule.settle(300);

        assertEquals(Integer.valueOf(3), AppPrefs.INSTANCE.getAlarmSetting());
        List<WorkInfo> after = reminders();
        // The last entry is taken as the newly scheduled reminder. An id different from the
        // earlier one shows the work was replaced rather than left in place.
        assertEquals(WorkInfo.State.ENQUEUED, after.get(after.size() - 1).getState());
        assertNotEquals(before, after.get(after.size() - 1).getId().toString());
    }
}
