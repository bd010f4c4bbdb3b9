/*
 * Checks the home tab of a driver whose campaign was ended on the backend before sign-in. The
 * not-approved section must show the account's referral code as text and a drawable in the barcode
 * view. The copy button must put that code on the clipboard as the first item of the primary clip.
 */
package com.norlanex.core.home.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A driver without a campaign copies the referral code and sees its QR code. */
@RunWith(RobolectricTestRunner.class)
public class HomeIdleTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void idleHomeShowsAndCopiesTheReferralCode() {
        // Has to run before HomeTab.open so that the loaded profile has no campaign.
        Backend.endCampaign(AppRule.EMAIL);
        MainActivity main = HomeTab.open(app);
        String code = Backend.account(AppRule.EMAIL).get("referral_code").getAsString();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_not_approved).getVisibility());
        assertEquals(code, ((TextView) main.findViewById(R.id.tv_ref_text)).getText().toString());
        // Only checks that a drawable is set, not what it shows.
        assertNotNull(((ImageView) main.findViewById(R.id.iv_barcode)).getDrawable());
        main.findViewById(R.id.ib_copy_referral).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
