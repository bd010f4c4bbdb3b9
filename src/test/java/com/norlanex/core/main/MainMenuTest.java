/*
 * Exercises two menu actions on a signed-in main screen. The referral QR action is tapped once to
 * create the QR bitmap and again to show a dialog with the account's referral code and an image.
 * The chat action, with a package named com.whatsapp installed, starts an intent aimed at that
 * package. Its URL carries the configured phone number and a text with the driver's name label and
 * e-mail.
 */
package com.norlanex.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.utils.ImageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's menu actions. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void referralQrShowsTheCodeAndItsQr() {
        MainActivity main = MainTabsTest.signedIn(app);
        // The menu is used only after MainActivity's companion holds a driver profile.
        AppRule.awaitTrue(5, () -> MainActivity.Companion.getDriverProfile() != null);
        // The first tap only makes the QR code (a new process has none yet); the next one shows it.
        shadowOf(main).clickMenuItem(R.id.action_qr);
        AppRule.awaitTrue(5, () -> ImageManager.INSTANCE.qrCodeBitmap() != null);
        shadowOf(main).clickMenuItem(R.id.action_qr);
        AppRule.settle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected code is the one Backend stores for the seed account, so the dialog has to
        // show the server's value.
        String code = Backend.account(AppRule.EMAIL).get("referral_code").getAsString();
        assertEquals(code, ((TextView) dialog.findViewById(R.id.tv_referral)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.home_img_qr)).getDrawable());
    }

    @Test
    public void whatsAppChatCarriesTheDriversData() {
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing an empty PackageInfo under this name is enough for the package manager to
        // report the app as installed.
        shadowOf(application.getPackageManager()).installPackage(whatsApp);
        MainActivity main = MainTabsTest.signedIn(app);
        // This is called so that the next started activity read below is the one the menu tap
        // started, not one from opening the main screen.
        AppRule.forgetStarted();
        shadowOf(main).clickMenuItem(R.id.action_wa);
        Intent chat = shadowOf(application).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        String url = chat.getDataString();
        // pejer_whatsapp_number of the Remote Config defaults, its first digit replaced by +62
        assertTrue(url, url.startsWith("https://api.whatsapp.com/send?phone=+62800000000000&text="));
        // Uri.parse decodes the URL-encoded text parameter before it is checked for the name label
        // and the seed e-mail.
        String text = Uri.parse(url).getQueryParameter("text");
        assertTrue(text, text.startsWith("Nama : "));
        assertTrue(text, text.contains("Email : " + AppRule.EMAIL));
    }
}
