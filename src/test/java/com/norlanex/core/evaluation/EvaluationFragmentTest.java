/*
 * Checks the Report tab of the signed-in seed driver against the fake backend.
 * ReportSteps.openReportTab signs in, lets the Home tab load and switches tabs; each test then
 * reads the recorded requests and the views. With a running campaign, the open evaluation fills
 * the campaign name, six photo slots and today's calendar event, and the legend opens on a header
 * click. With the campaign ended first, the asset evaluation endpoint is asked instead, and today
 * still holds a calendar event.
 */
package com.norlanex.core.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Report tab shows the driver's evaluations from GET evaluation. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationFragmentTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void reportTabShowsTheOpenEvaluationOnTheCalendarAndItsPhotoSlots() {
        MainActivity main = ReportSteps.openReportTab(app);

        // The request log holds method-and-URL strings, so this exact match also pins the API
        // version in the path.
        assertTrue(Backend.requests().contains("GET api-service.example/5.8/evaluation"));
        assertEquals("Segar Sepanjang Hari", ((TextView) main.findViewById(R.id.tv_campaign_name)).getText().toString());
        // Five vehicle positions and the mart box lent to the driver.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.rvPhoto)).getAdapter().getItemCount());
        // getEvents(new Date()) looks up today's date, so the evaluation's event must fall on the
        // day the test runs.
        assertFalse(((CompactCalendarView) main.findViewById(R.id.eventCalendar)).getEvents(new Date()).isEmpty());

        View legend = main.findViewById(R.id.layout_legend_detail);
        // The legend detail starts collapsed, and the header click alone must make it visible.
        assertEquals(View.GONE, legend.getVisibility());
        main.findViewById(R.id.layout_legend_header).performClick();
        assertEquals(View.VISIBLE, legend.getVisibility());
    }

    // A driver whose campaign is over is shown when the lent assets are to be photographed.
    @Test
    public void reportTabOfAnIdleDriverSchedulesTheAssetPhotos() {
        // Must come before openReportTab, so the tab's first load already sees the driver without
        // a campaign.
        Backend.endCampaign(AppRule.EMAIL);
        MainActivity main = ReportSteps.openReportTab(app);

        assertTrue(Backend.requests().contains("GET api-service.example/5.8/asset/evaluation"));
        assertFalse(((CompactCalendarView) main.findViewById(R.id.eventCalendar)).getEvents(new Date()).isEmpty());
    }
}
