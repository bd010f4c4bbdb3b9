/*
 * Checks that the evaluation detail's action button sends the driver back to the main screen with
 * the report extra. The main screen is created first and the activities it starts on its own are
 * dropped. That way, the intent read after the click is the one the button started.
 */
package com.norlanex.core.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.model.NotificationDetailMdl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An evaluation result's detail leads to the report tab. */
@RunWith(RobolectricTestRunner.class)
public class NotificationEvaluationTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void evaluationResultOpensTheReportTab() {
        Robolectric.buildActivity(MainActivity.class, app.signIn()).setup();
        AppRule.settle(300);
        AppRule.forgetStarted(); // what the main screen started by itself
        // The model is filled only with the title, campaign and upload date, and that is enough
        // for the action button to be shown.
        NotificationDetailMdl item = new NotificationDetailMdl();
        item.setTitle("Evaluation");
        item.setCampaign("Kampanye Ramadan");
        item.setUploadDate("2024-01-02 10:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationEvaluationActivity.class).putExtra("extra", item);
        NotificationEvaluationActivity detail = Robolectric.buildActivity(NotificationEvaluationActivity.class, intent).setup().get();
        View action = detail.findViewById(R.id.btn_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        // The main screen is started again and told by the "open_report" string extra which tab to
        // open.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("open_report", main.getStringExtra("extra"));
    }
}
