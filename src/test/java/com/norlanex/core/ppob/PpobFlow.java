package com.norlanex.core.ppob;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.login.LoginSteps;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.ppob.vp_ppob.TabPpobActivity;
import com.norlanex.core.ppob.vp_ppob.di.PulsaFragment;
import com.norlanex.core.ppob.vp_ppob.di.PulsaFragment2;
import com.norlanex.core.ppob.vp_ppob.view.PrabayarFragment;

import backend.Backend;

import org.robolectric.Robolectric;

/** Steps the PPOB tests share: the Home tab's PPOB menu after sign-in, and the screens' lists. */
public final class PpobFlow {
    /** Home PPOB menu positions (HomeFragment2, PpobMenuClickListener). */
    public static final int PULSA = 0, PLN = 1, PAKET_DATA = 2, PASCABAYAR = 3, BPJS = 4, PDAM = 5, TV_KABEL = 6, MORE = 7;

    private PpobFlow() {
    }

    /** Signs in, opens the main screen and taps the Home tab's PPOB menu item; returns that screen's intent. */
    public static Intent fromHome(AppRule app, int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.signIn()).setup().get();
        AppRule.settle(500);
        tap(main.findViewById(R.id.rv_ppob), item);
        return AppRule.awaitNextActivity(2);
    }

    /**
     * The steps: from the Home menu's Pulsa, a Telkomsel number and the second amount are
     * ordered; returns the intent of the confirmation screen the order opens.
     */
    public static Intent orderPulsa(AppRule app) {
        TabPpobActivity tabs = open(fromHome(app, PULSA));
        View page = page(tabs, PulsaFragment2.class).requireView();
        type(page, R.id.et_phone_pulsa, "081234567890");
        tap(page.findViewById(R.id.rv_topup_amount), 1);
        page.findViewById(R.id.btn_order).performClick();
        return next();
    }

    /**
     * The steps: from the Home menu's PLN, the second token for a meter is inquired; returns
     * the intent of the bill screen the inquiry opens.
     */
    public static Intent inquireToken(AppRule app) {
        TabPpobActivity tabs = open(fromHome(app, PLN));
        View page = page(tabs, PrabayarFragment.class).requireView();
        tap(page.findViewById(R.id.rv_topup_amount), 1);
        type(page, R.id.et_phone_pulsa, "53201234567");
        page.findViewById(R.id.btn_order).performClick();
        return next();
    }

    /**
     * The steps: from the Home menu's Pascabayar, the bill of a Telkomsel Halo number is
     * inquired; returns the intent of the bill screen the inquiry opens.
     */
    public static Intent inquirePhoneBill(AppRule app) {
        TabPpobActivity tabs = open(fromHome(app, PASCABAYAR));
        View page = page(tabs, PulsaFragment.class).requireView();
        type(page, R.id.et_phone_pulsa, "081234567890");
        page.findViewById(R.id.btn_billing).performClick();
        return next();
    }

    /** Creates the activity the intent names and waits for its first requests. */
    public static <T extends Activity> T open(Intent intent) {
        T activity = AppRule.open(intent);
        AppRule.settle(500);
        return activity;
    }

    /** Lays the list out and taps its row at the position. */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRule.settle(100);
    }

    /** The pager's page of the given type. */
    public static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Types into the EditText of the given id under root. */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The next screen the app opens within two seconds. */
    public static Intent next() {
        return AppRule.awaitNextActivity(2);
    }

    /** Every text shown in the activity's window (its views and any alert banner), one per line. */
    public static String texts(Activity activity) {
        return String.join("\n", LoginSteps.texts(activity));
    }

    /** How many requests of "METHOD host/path" the backend has received. */
    public static long count(String request) {
        return Backend.requests().stream().filter(request::equals).count();
    }
}
