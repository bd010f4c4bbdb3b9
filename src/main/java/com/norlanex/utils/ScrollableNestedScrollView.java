/*
 * Acts as nested-scroll parent to its descendants and as nested-scroll child of its own parent.
 * Pre-scroll is passed straight upward. Leftover scroll from the child is applied to this view,
 * and what remains goes to the parent. The legacy untyped callbacks forward to the typed ones with
 * type 0.
 */
package com.norlanex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that scrolls itself by the vertical distance its nested children
 * leave unconsumed and passes whatever remains on to its own parent.
 * */
public abstract class ScrollableNestedScrollView extends NestedScrollView implements NestedScrollingParent2 {

    /**
     * Stores the axes accepted from the child so getNestedScrollAxes can report them.
     */
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);

    public ScrollableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onNestedScrollAccepted(View view, View view2, int axes, int type) {
        parentHelper.onNestedScrollAccepted(view, view2, axes);

        // Starting its own nested scroll here gives the later dispatchNestedPreScroll and
        // dispatchNestedScroll calls a parent to reach; onStopNestedScroll ends it.
        startNestedScroll(2, type);
    }

    @Override
    public void onStopNestedScroll(View view, int type) {
        parentHelper.onStopNestedScroll(view, type);

        stopNestedScroll(type);
    }

    @Override
    public void onNestedPreScroll(View body, int dx, int dy, int[] bodyConsumed, int type) {
        // This view consumes none of the pre-scroll itself, and whatever the parent consumes is
        // written into bodyConsumed for the child.
        dispatchNestedPreScroll(dx,dy,bodyConsumed,null,type);
    }

    @Override
    public void onNestedScroll(View view, int scrolledX, int scrolledY, int unconsumedX, int unconsumedY, int type) {
        int oldScrollY = getScrollY();
        // Example: unconsumedY of 30 with only 10 px left to scroll moves scrollY by 10, so
        // dyConsumed is 10 and dyUnconsumed 20 goes to the parent.
        scrollBy(0, unconsumedY);

        int newScrollY = getScrollY();
        int dyConsumed = newScrollY - oldScrollY;
        int dyUnconsumed = unconsumedY - dyConsumed;

        dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null, type);
    }

    @Override
    public boolean onStartNestedScroll(View view, View view2, int axes, int type) {
        // Accepts only when bit 2 is set in axes; any other axis is refused.
        return (axes & 2) != 0;
    }

    @Override
    public boolean onStartNestedScroll(View view, View view2, int axes) {
        return onStartNestedScroll(view, view2, axes, 0);
    }

    @Override
    public void onNestedScrollAccepted(View view, View view2, int axes) {
        onNestedScrollAccepted(view, view2, axes, 0);
    }

    @Override
    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, 0);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }

    @Override
    public void onNestedPreScroll(View body, int dx, int dy, int[] bodyConsumed) {
        onNestedPreScroll(body,dx,dy,bodyConsumed,0);
    }
}
