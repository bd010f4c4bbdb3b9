/*
 * Shows a tabbed screen of payment pages chosen by a service type that onCreate reads from
 * AppPrefs. Two adapters are built from that type. PpobFragmentAdapter is set on the ViewPager and
 * decides which fragments page and how many tabs TabLayout creates. The PpobTabAdapter in
 * pagerAdapter is never attached to a pager and serves only as the source of titles and icons for
 * the custom tab views. setTabViews redraws every tab as plain and the current one as styled,
 * first for the starting page and then on each page change, with views fetched through the map
 * kept by findCachedView.
 */
package com.norlanex.core.ppob.vp_ppob;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.ppob.history.HistoryActivity;
import com.norlanex.core.ppob.vp_ppob.di.PulsaFragment;
import com.norlanex.core.ppob.vp_ppob.di.PulsaFragment2;
import com.norlanex.core.ppob.vp_ppob.di.PulsaTopupFragment;
import com.norlanex.core.ppob.vp_ppob.view.PascabayarFragment;
import com.norlanex.core.ppob.vp_ppob.view.PrabayarFragment;
import com.norlanex.prefs.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class TabPpobActivity extends BaseActivity {
    /**
     * Created in onCreate after the pager is set up, and read by setTabViews by tab index. It must
     * hold at least as many entries as the TabLayout has tabs. Each type adds here the same count
     * setupPagerAdapter adds as pages: two for Pln, three for the others.
     */
    private PpobTabAdapter pagerAdapter;
    /**
     * Read once in onCreate. A null or unmatched value leads to no pages and therefore no tabs.
     */
    private String serviceType;
    /**
     * Id-to-view map behind findCachedView, created on the first lookup.
     */
    private HashMap viewCache;


    /**
     * Static entry point to the private setTabViews, with the same requirement that i be below the
     * tab count whenever tabs exist.
     */
    public static final void selectTabAt(TabPpobActivity activity, int i) {
        activity.setTabViews(i);
    }

    // Resets every tab to its plain view, then gives the selected tab the styled view.
    private final void setTabViews(int i) {
        TabLayout tabLayout = (TabLayout) findCachedView(ResourceIds.tabs);
        Intrinsics.checkNotNullExpressionValue(tabLayout, "tabs");
        int tabCount = tabLayout.getTabCount();
        // Every tab gets a freshly inflated plain view, so the previously styled tab loses its
        // tint. For example, moving from page 2 to page 0 rebuilds all three tabs as plain and
        // then tab 0 again as styled.
        for (int i2 = 0; i2 < tabCount; i2 = i2 + 1) {
            TabLayout.Tab tab = ((TabLayout) findCachedView(ResourceIds.tabs)).getTabAt(i2);
            Intrinsics.checkNotNull(tab);


            Intrinsics.checkNotNullExpressionValue(tab, "tabs.getTabAt(i)!!");

            tab.setCustomView(null);
            // Index i2 reads pagerAdapter's lists, so its titles label the tabs even though the
            // pages themselves come from PpobFragmentAdapter.
            tab.setCustomView(this.pagerAdapter.createPlainTabView(i2));
        }
        // i must be below the tab count. With no tabs, as happens for a null or unknown type,
        // there is no tab to style.
        if (tabCount == 0) {
            return;
        }
        // getTabAt returns null past the last tab, and checkNotNull then throws. For example,
        // setTabViews(3) with three tabs fails here.
        TabLayout.Tab selectedTab = ((TabLayout) findCachedView(ResourceIds.tabs)).getTabAt(i);
        Intrinsics.checkNotNull(selectedTab);

        Intrinsics.checkNotNullExpressionValue(selectedTab, "tabs.getTabAt(position)!!");

        selectedTab.setCustomView(null);
        selectedTab.setCustomView(this.pagerAdapter.createStyledTabView(i));
    }

    /**
     * The case chosen fixes the page count. PaketData, Pulsa and Pascabayar each add the same
     * three fragments, Pln adds two, and null or any other text adds none, leaving an empty pager.
     */
    private final void setupPagerAdapter(ViewPager viewPager) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        PpobFragmentAdapter ppobFragmentAdapter = new PpobFragmentAdapter(fragmentManager);
        String str = this.serviceType;
        if (str != null) {
            switch (str) {
                case "PaketData":

                    ppobFragmentAdapter.addFragment(new PulsaFragment2(), "Pulsa");
                    ppobFragmentAdapter.addFragment(new PulsaFragment(), "Pascabayar");

                    ppobFragmentAdapter.addFragment(new PulsaTopupFragment(), "Paket Data");
                    break;
                case "Pln":

                    ppobFragmentAdapter.addFragment(new PrabayarFragment(), "Prabayar");
                    ppobFragmentAdapter.addFragment(new PascabayarFragment(), "Pascabayar");
                    break;
                case "Pulsa":

                    ppobFragmentAdapter.addFragment(new PulsaFragment2(), "Pulsa");
                    ppobFragmentAdapter.addFragment(new PulsaFragment(), "Pascabayar");
                    ppobFragmentAdapter.addFragment(new PulsaTopupFragment(), "Paket Data");
                    break;
                case "Pascabayar":
                    ppobFragmentAdapter.addFragment(new PulsaFragment2(), "Pulsa");
                    ppobFragmentAdapter.addFragment(new PulsaFragment(), "Pascabayar");
                    ppobFragmentAdapter.addFragment(new PulsaTopupFragment(), "Paket Data");
                    break;
                default:
                    break;
            }
        }
        // TabLayout later builds its tabs from this adapter's count and page titles.
        viewPager.setAdapter(ppobFragmentAdapter);
    }

    // Looks up views by id once and keeps them for later calls.
    public View findCachedView(int i) {
        // A miss stores whatever findViewById returns, null included. A stored null is looked up
        // again on the next call, since get cannot tell it from a miss. The first lookup of
        // ResourceIds.tabs finds and stores the TabLayout, and every later call in setTabViews
        // takes it from the map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    @SuppressLint({"ResourceType"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call, or findViewById finds nothing.
        setContentView((int) R.layout.activity_tab_ppob);
        this.serviceType = AppPrefs.Companion.getPpobType();
        ImageView imageView = (ImageView) findCachedView(ResourceIds.toolbar_logo);
        Intrinsics.checkNotNullExpressionValue(imageView, "toolbar_logo");
        imageView.setVisibility(View.GONE);
        // The switch below reads getSupportActionBar and checks it is not null, so the toolbar is
        // installed first.
        setSupportActionBar(getToolbar());
        ViewPager vpPpob = (ViewPager) findCachedView(ResourceIds.vp_ppob);
        Intrinsics.checkNotNullExpressionValue(vpPpob, "vp_ppob");
        // Pages and the pager's adapter are set before the tab adapter exists. pagerAdapter is not
        // read until setTabViews runs further down.
        setupPagerAdapter(vpPpob);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // This adapter's fragments never reach a pager. Only the titles and icons added with them
        // reach the screen, through setTabViews.
        this.pagerAdapter = new PpobTabAdapter(supportFragmentManager, this);
        String str = this.serviceType;
        if (str != null) {
            // Sets the action bar title and the tab labels and icons for each type. These labels,
            // not PpobFragmentAdapter's page titles, are what the custom tab views show.
            switch (str) {


                case "PaketData": {
                        ActionBar supportActionBar = getSupportActionBar();
                        Intrinsics.checkNotNull(supportActionBar);
                        Intrinsics.checkNotNullExpressionValue(supportActionBar, "supportActionBar!!");
                        supportActionBar.setTitle(getString(com.norlanex.R.string.top_up));
                        PpobTabAdapter ppobTabAdapter = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter);
                        ppobTabAdapter.addFragment(new PulsaFragment2(), "Pulsa", com.norlanex.R.drawable.selector_pulsa);
                        PpobTabAdapter ppobTabAdapter2 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter2);
                        ppobTabAdapter2.addFragment(new PulsaFragment(), "Pascabayar", com.norlanex.R.drawable.selector_pulsa);
                        PpobTabAdapter ppobTabAdapter3 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter3);
                        ppobTabAdapter3.addFragment(new PulsaTopupFragment(), "Paket Data", com.norlanex.R.drawable.selector_paket_data);
                        break;
                    }
                case "Pln": {
                        ActionBar supportActionBar2 = getSupportActionBar();
                        Intrinsics.checkNotNull(supportActionBar2);
                        Intrinsics.checkNotNullExpressionValue(supportActionBar2, "supportActionBar!!");
                        supportActionBar2.setTitle("PLN");
                        PpobTabAdapter ppobTabAdapter4 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter4);
                        // Two entries for Pln, matching the two pages setupPagerAdapter adds for
                        // this type.
                        ppobTabAdapter4.addFragment(new PulsaFragment2(), "Prabayar", com.norlanex.R.drawable.selector_pulsa);
                        PpobTabAdapter ppobTabAdapter5 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter5);
                        ppobTabAdapter5.addFragment(new PulsaTopupFragment(), "Pascabayar", com.norlanex.R.drawable.selector_paket_data);
                        break;
                    }
                case "Pulsa": {

                        ActionBar supportActionBar3 = getSupportActionBar();
                        Intrinsics.checkNotNull(supportActionBar3);
                        Intrinsics.checkNotNullExpressionValue(supportActionBar3, "supportActionBar!!");
                        supportActionBar3.setTitle(getString(com.norlanex.R.string.top_up));
                        PpobTabAdapter ppobTabAdapter6 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter6);
                        ppobTabAdapter6.addFragment(new PulsaFragment2(), "Pulsa", com.norlanex.R.drawable.selector_pulsa);
                        PpobTabAdapter ppobTabAdapter7 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter7);
                        ppobTabAdapter7.addFragment(new PulsaFragment(), "Pascabayar", com.norlanex.R.drawable.selector_pulsa);
                        PpobTabAdapter ppobTabAdapter8 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter8);
                        ppobTabAdapter8.addFragment(new PulsaTopupFragment(), "Paket Data", com.norlanex.R.drawable.selector_paket_data);
                        break;
                    }
                case "Pascabayar": {

                        ActionBar supportActionBar3 = getSupportActionBar();
                        Intrinsics.checkNotNull(supportActionBar3);
                        Intrinsics.checkNotNullExpressionValue(supportActionBar3, "supportActionBar!!");
                        supportActionBar3.setTitle(getString(com.norlanex.R.string.top_up));
                        PpobTabAdapter ppobTabAdapter6 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter6);
                        ppobTabAdapter6.addFragment(new PulsaFragment2(), "Pulsa", com.norlanex.R.drawable.selector_pulsa);
                        PpobTabAdapter ppobTabAdapter7 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter7);
                        ppobTabAdapter7.addFragment(new PulsaFragment(), "Pascabayar", com.norlanex.R.drawable.selector_pulsa);
                        PpobTabAdapter ppobTabAdapter8 = this.pagerAdapter;
                        Intrinsics.checkNotNull(ppobTabAdapter8);
                        ppobTabAdapter8.addFragment(new PulsaTopupFragment(), "Paket Data", com.norlanex.R.drawable.selector_paket_data);
                        break;
                    }
                default:
                    break;
            }
        }
        ((TabLayout) findCachedView(ResourceIds.tabs)).setSelectedTabIndicatorColor(Color.parseColor("#FF594BC8"));
        ((TabLayout) findCachedView(ResourceIds.tabs)).setupWithViewPager((ViewPager) findCachedView(ResourceIds.vp_ppob));
        String str2 = this.serviceType;

        if (str2 != null) {
            // Chooses the starting page. PaketData opens page 2, Pascabayar page 1, and every
            // other type page 0. Each case compares hash codes and then confirms with equals, so
            // another string with a matching hash also falls back to page 0.
            switch (str2.hashCode()) {
                case -2134116877:
                    if (str2.equals("PaketData")) {
                        // The page-change listener is added only after this switch, so
                        // setCurrentItem here does not trigger setTabViews. The styling must
                        // therefore be applied directly, as done here.
                        setTabViews(2);
                        ViewPager viewPager = (ViewPager) findCachedView(ResourceIds.vp_ppob);
                        Intrinsics.checkNotNullExpressionValue(viewPager, "vp_ppob");
                        viewPager.setCurrentItem(2);
                        break;
                    }
                    setTabViews(0);
                    break;
                case 1328183659:
                    if (str2.equals("Pascabayar")) {
                        setTabViews(1);
                        ViewPager viewPager2 = (ViewPager) findCachedView(ResourceIds.vp_ppob);
                        Intrinsics.checkNotNullExpressionValue(viewPager2, "vp_ppob");
                        viewPager2.setCurrentItem(1);
                        break;
                    }
                    setTabViews(0);
                    break;
                default:
                    setTabViews(0);
                    break;
            }
        } else {
            setTabViews(0);
        }
        ((ViewPager) findCachedView(ResourceIds.vp_ppob)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                TabPpobActivity.this.setTabViews(i);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning true makes the history menu item show.
        getMenuInflater().inflate(R.menu.menu_ppob_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Launching history does not end handling here. The item is still passed to the
        // superclass, and its result is returned.
        if (menuItem.getItemId() == R.id.action_history) {
            startActivity(new Intent(this, HistoryActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The adapter actually set on the pager. Each position indexes two parallel lists filled by
     * addFragment, and getPageTitle gives TabLayout the default text of each tab.
     */
    public final class PpobFragmentAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();

        public PpobFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        }

        /**
         * Append order sets the page position. A null argument throws before either list changes.
         */
        public final void addFragment(Fragment fragment, String str) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(str, "title");
            this.fragments.add(fragment);
            this.titles.add(str);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            Object obj = this.fragments.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "mFragmentList[position]");
            return (Fragment) obj;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Uses the same index as getItem. A position outside the list throws
            // IndexOutOfBoundsException.
            return this.titles.get(i);
        }
    }
}
