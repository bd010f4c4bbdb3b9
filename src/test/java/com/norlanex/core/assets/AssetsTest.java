/*
 * Opens the asset report through the Account tab's menu item, then checks that it fetches the
 * driver's asset transactions and shows them in its list.
 */
package com.norlanex.core.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.ResourceIds;
import com.norlanex.account.AccountTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The asset report from the Account tab. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    @Rule
    public final AppRule app = new AppRule();

    // The driver's mart box is listed.
    @Test
    public void assetReportListsTheDriversAssets() {
        AssetsActivity assets = AccountTab.start(app, ResourceIds.ll_assets, AssetsActivity.class);
        // The report loads asynchronously, so the request log and the list are read only after
        // this wait.
        AppRule.settle(1500);
        assertTrue(Backend.requests().contains("GET api-service.example/5.8/asset/transaction"));
        assertEquals(View.VISIBLE, assets.findViewById(ResourceIds.layoutContent).getVisibility());
        // Exactly one row is expected, built from the backend's asset data for the signed-in
        // driver.
        assertEquals(1, ((RecyclerView) assets.findViewById(ResourceIds.assetsRv)).getAdapter().getItemCount());
    }
}
