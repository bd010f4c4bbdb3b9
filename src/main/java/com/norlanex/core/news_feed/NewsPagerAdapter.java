/*
 * Backs a pager with fragments and tab titles that are added in pairs; the page count comes from
 * the fragment list.
 */
package com.norlanex.core.news_feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NewsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept index-aligned with fragments, since addFragment is the only place either list grows.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the added pages makes ArrayList.get throw IndexOutOfBoundsException.
        Object obj = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "fragments[position]");
        return (Fragment) obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object obj = this.titles.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "tabNames[position]");
        return (CharSequence) obj;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * The title and the fragment are appended together, so page n shows the title given with the
     * nth fragment; notifyDataSetChanged is not called here.
     */
    public final void addFragment(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        this.titles.add(title);
        this.fragments.add(fragment);
    }
}
