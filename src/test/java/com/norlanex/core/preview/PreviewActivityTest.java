/*
 * Takes a photo through the report camera steps, goes back to the main screen and taps the first
 * photo in the Report tab's list. The screen started must be PreviewActivity, and its pager must
 * hold one page titled "Front side". Its preview_list extra must point at the API service host.
 */
package com.norlanex.core.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.evaluation.ReportSteps;
import com.norlanex.core.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A submitted photo on the Report tab opens in the preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aSubmittedPhotoOpensInThePreview() throws Exception {
        Activity camera = ReportSteps.openCamera(app);
        ReportSteps.takePhoto(camera);
        // Going back from the camera starts MainActivity again, which is then opened from the
        // intent it started within three seconds.
        camera.findViewById(R.id.ll_back).performClick();
        MainActivity report = AppRule.open(AppRule.awaitNextActivity(3));
        // The one-second settle gives the Report tab time to load its photos before the list is
        // read.
        AppRule.settle(1000);

        RecyclerView photos = report.findViewById(R.id.rvPhoto);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = AppRule.awaitNextActivity(3);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        PreviewActivity activity = AppRule.open(preview);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // One submitted photo gives one pager page.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Front side", ((TextView) pager.findViewById(R.id.tv_title_preview)).getText().toString());
        // The preview receives the photo as a URL on the service host, not as a local path.
        assertTrue(preview.getStringArrayListExtra("preview_list").get(0).startsWith("https://api-service.example/"));
    }
}
