/*
 * Checks the first-run tour of the home tab: after two taps on the highlighted targets, the bottom
 * navigation must be on the Report tab. Each target is found by searching the window's view tree.
 * The tap is delivered by calling the tour view's listener directly, and then the app is given
 * time to move on.
 */
package com.norlanex.core.home.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the first run the home tab tours the odometer sheet and the report tab, then opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTourTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Depth-first search of the view tree that returns the first TapTargetView found, or null when
     * none is shown.
     */
    private static TapTargetView shownTarget(View view) {
        if (view instanceof TapTargetView) {
            return (TapTargetView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TapTargetView found = shownTarget(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The driver taps the highlighted target (the tour's view hands the tap to its listener). */
    private static void tapTarget(MainActivity main) throws ReflectiveOperationException {
        TapTargetView target = shownTarget(main.getWindow().getDecorView());
        assertNotNull(target);
        // The listener is read by reflection from the field named listener; if the library has no
        // such field, this throws NoSuchFieldException.
        Field listener = TapTargetView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((TapTargetView.Listener) listener.get(target)).onTargetClick(target);
        // The wait lets the tour move to its next step before the next lookup.
        AppRule.settle(500);
    }

    @Test
    public void tourEndsOnTheReportTab() throws ReflectiveOperationException {
        MainActivity main = HomeTab.open(app);
        // The first tap is on the odometer sheet target and the second on the report tab target.
        tapTarget(main);
        tapTarget(main);
        assertEquals(R.id.action_report, ((BottomNavigationViewEx) main.findViewById(R.id.main_navigation)).getSelectedItemId());
    }
}
