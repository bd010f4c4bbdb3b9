/*
 * Checks the eight PPOB tiles on the home tab. The first test taps each tile in turn. It compares
 * the started screen and the product name kept in AppPrefs against two parallel arrays, so the
 * array order must match the tile order. The second detaches and reattaches the home fragment to
 * rebuild its view, and expects the list to still hold exactly eight items.
 */
package com.norlanex.core.home.support;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.ppob.bpjs.BpjsActivity;
import com.norlanex.core.ppob.more.ChooseProductActivity;
import com.norlanex.core.ppob.pdam.PdamActivity;
import com.norlanex.core.ppob.vp_ppob.TabPpobActivity;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each PPOB tile of the home tab starts its screen with its product kept. */
@RunWith(RobolectricTestRunner.class)
public class HomePpobMenuTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void tilesStartTheirScreens() {
        MainActivity main = HomeTab.open(app);
        RecyclerView tiles = main.findViewById(R.id.rv_ppob);
        // Index i of screens and products describes tile i. Four tiles share TabPpobActivity and
        // two share ChooseProductActivity, so for those only the kept product tells them apart.
        Class<?>[] screens = {TabPpobActivity.class, TabPpobActivity.class, TabPpobActivity.class, TabPpobActivity.class,
            BpjsActivity.class, PdamActivity.class, ChooseProductActivity.class, ChooseProductActivity.class};
        String[] products = {"Pulsa", "Pln", "PaketData", "Pascabayar", "Bpjs", "PDAM", "TvKabel", "Lainnya"};
        for (int i = 0; i < screens.length; i++) {
            // clickItem with id 0 taps the whole item view instead of a child.
            assertEquals(screens[i].getName(), HomeTab.clickItem(tiles, i, 0).getComponent().getClassName());
            assertEquals(products[i], AppPrefs.INSTANCE.getPpobProduct());
        }
    }

    @Test
    public void tilesAreNotDuplicatedWhenTheViewIsRecreated() {
        MainActivity main = HomeTab.open(app);
        Fragment home = main.currentFragment;
        // commitNow runs each transaction at once, so the view is torn down and rebuilt before the
        // count is checked.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        AppRule.settle(300);
        RecyclerView tiles = main.findViewById(R.id.rv_ppob);
        assertEquals(8, tiles.getAdapter().getItemCount());
    }
}
