package com.norlanex.core.news_feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import j.f0.d.m_2;

import java.util.ArrayList;

/**
 * Pager over fragments added through addFragment, with titles kept at the same indexes.
 */
public final class NewsPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
        m_2.e(fm, "fm");
    }

    @Override
    public Fragment getItem(int position) {
        Object obj = this.fragments.get(position);
        m_2.d(obj, "fragments[position]");
        return (Fragment) obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object obj = this.titles.get(position);
        m_2.d(obj, "tabNames[position]");
        return (CharSequence) obj;
    }

    @Override
    public int getCount() {
        // Page count follows fragments, and getPageTitle reads titles at the same position.
        return this.fragments.size();
    }

    /**
     * Title and fragment are added together so both lists keep the same size and order.
     */
    public final void addFragment(Fragment fragment, String title) {
        m_2.e(fragment, "fragment");
        m_2.e(title, "title");
        this.titles.add(title);
        this.fragments.add(fragment);
    }
}
