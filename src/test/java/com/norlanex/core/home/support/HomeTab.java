package com.norlanex.core.home.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.AppRule;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.main.MainTabsTest;

import org.robolectric.RuntimeEnvironment;

/** The home tab as the seed driver sees it after the login, once GET profile has answered. */
final class HomeTab {

    private HomeTab() {
    }

    static MainActivity open(AppRule app) {
        MainActivity main = MainTabsTest.signedIn(app);
        AppRule.awaitTrue(5, () -> MainActivity.Companion.getDriverProfile() != null);
        AppRule.settle(500);
        return main;
    }

    /** Clicks the view of the list's item at the position (with the given id inside the item, or the item itself). */
    static Intent clickItem(RecyclerView list, int position, int id) {
        AppRule.awaitTrue(3, () -> list.getChildCount() > position);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return click(id == 0 ? item : item.findViewById(id));
    }

    /** Clicks the view; returns the screen that the click starts, or null. */
    static Intent click(View view) {
        AppRule.forgetStarted();
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
