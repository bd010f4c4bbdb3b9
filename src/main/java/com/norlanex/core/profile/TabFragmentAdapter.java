/*
 * Backs a tabbed ViewPager with fragments and their titles kept in two parallel lists. addFragment
 * appends to both, so index i of each list describes the same page, and the pager reads them
 * through getCount, getItem and getPageTitle by position.
 */
package com.norlanex.core.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> tabNames = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
    }

    /**
     * Nothing here calls notifyDataSetChanged, so fragments added after the pager has read
     * getCount need the caller to do that.
     */
    public final void addFragment(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        this.tabNames.add(title);
        this.fragments.add(fragment);
    }

    @Override
    public int getCount() {
        // Counts fragments; tabNames stays the same size because the two lists only grow together.
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position makes ArrayList.get throw IndexOutOfBoundsException.
        Object item = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "fragments[position]");
        return (Fragment) item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object item = this.tabNames.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "tabNames[position]");
        return (CharSequence) item;
    }
}
