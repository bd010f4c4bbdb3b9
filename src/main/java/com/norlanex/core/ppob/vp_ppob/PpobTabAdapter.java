/*
 * Supplies a pager's fragments and builds the custom tab views drawn above it. addFragment appends
 * to three parallel lists, so one page's fragment, title and icon resource share an index, and
 * every position-taking method reads that same index. Both create methods inflate the same
 * custom_tab layout and differ only in the primary-color tint on the text and icon. The activity
 * swaps between them as the selection moves. getPageTitle supplies no title for any position.
 */
package com.norlanex.core.ppob.vp_ppob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norlanex.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PpobTabAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    /**
     * Parallel lists indexed by page position. Only addFragment writes them, which keeps their
     * sizes equal.
     */
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;
    private final ArrayList<Integer> tabIcons;

    public PpobTabAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.tabIcons = new ArrayList();
    }

    /**
     * Call order sets the page position: the third call fills index 2 of all three lists. A null
     * fragment or title throws before any list changes, so the lists never fall out of step.
     */
    public final void addFragment(Fragment fragment, String str, int i) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(str, "title");
        this.fragments.add(fragment);
        this.titles.add(str);
        this.tabIcons.add(Integer.valueOf(i));
    }

    // Tab view for the selected tab: title and icon tinted with the primary color.
    @SuppressLint({"InflateParams"})
    public final View createStyledTabView(int i) {
        // With a null parent the view stays unattached, so the caller can hand it to a tab; the
        // InflateParams lint warning for this is suppressed.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.custom_tab, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tabTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "tabTextView");
        // i must be below the number of pages added. A larger i throws IndexOutOfBoundsException
        // here.
        textView.setText(this.titles.get(i));
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimarySolid));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.tabImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "tabImageView");
        // The icon is hidden even in the styled view, yet it is still set and tinted below. Making
        // it visible would show the tinted icon with no other change.
        imageView.setVisibility(View.GONE);
        Object obj = this.tabIcons.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "mFragmentIconList[position]");
        imageView.setImageResource(((Number) obj).intValue());
        imageView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimarySolid), PorterDuff.Mode.SRC_ATOP);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }

    // Tab view for unselected tabs, without tinting.
    @SuppressLint({"InflateParams"})
    public final View createPlainTabView(int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.custom_tab, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tabTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "tabTextView");
        // No text color is set, so the text keeps the layout's own color. That difference is the
        // only visible mark of an unselected tab.
        textView.setText(this.titles.get(i));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.tabImageView);
        Object obj = this.tabIcons.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "mFragmentIconList[position]");
        imageView.setImageResource(((Number) obj).intValue());
        Intrinsics.checkNotNullExpressionValue(imageView, "tabImageView");
        imageView.setVisibility(View.GONE);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }

    @Override
    public int getCount() {
        // The title and icon lists have this same size, so any index below it is valid for all
        // three.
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
        // Returns null for every position, so this adapter supplies no page title.
        return null;
    }
}
