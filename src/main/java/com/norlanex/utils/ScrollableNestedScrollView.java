package com.norlanex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that scrolls itself by the vertical distance its nested children
 * leave unconsumed and passes whatever remains on to its own parent.
 * */
public abstract class ScrollableNestedScrollView extends NestedScrollView implements e.g.m.u {

    /**
     * Records the accepted nested scroll axes that getNestedScrollAxes reports.
     */
    private final e.g.m.x parentHelper = new e.g.m.x(this);

    public ScrollableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.a();
    }

    @Override
    public void h(View view, View view2, int axes, int type) {
        parentHelper.b(view, view2, axes);

        // Axis 2 is vertical. This view starts its own nested scroll upward so it can hand on
        // leftovers.
        Q(2, type);
    }

    @Override
    public void i(View view, int type) {
        parentHelper.e(view, type);

        R(type);
    }

    @Override
    public void j(View body, int dx, int dy, int[] bodyConsumed, int type) {
        // Pre-scroll is forwarded to this view's parent in full before this view scrolls itself.
        f(dx,dy,bodyConsumed,null,type);
    }

    @Override
    public void n(View view, int scrolledX, int scrolledY, int unconsumedX, int unconsumedY, int type) {
        int oldScrollY = getScrollY();
        // Consumes what it can. For example, with 50 px unconsumed and 30 px of room, it scrolls
        // 30 and passes 20 up.
        scrollBy(0, unconsumedY);

        int newScrollY = getScrollY();
        int dyConsumed = newScrollY - oldScrollY;
        int dyUnconsumed = unconsumedY - dyConsumed;

        // Horizontal leftovers are dropped, because only the vertical remainder is dispatched.
        k(0, dyConsumed, 0, dyUnconsumed, null, type);
    }

    @Override
    public boolean o(View view, View view2, int axes, int type) {
        // Accepts only when the vertical bit is set.
        return (axes & 2) != 0;
    }

    /**
     * The legacy callbacks below map to type 0, the touch type.
     */
    @Override
    public boolean onStartNestedScroll(View view, View view2, int axes) {
        return o(view, view2, axes, 0);
    }

    @Override
    public void onNestedScrollAccepted(View view, View view2, int axes) {
        h(view, view2, axes, 0);
    }

    @Override
    public void onStopNestedScroll(View target) {
        i(target, 0);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        n(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }

    @Override
    public void onNestedPreScroll(View body, int dx, int dy, int[] bodyConsumed) {
        j(body,dx,dy,bodyConsumed,0);
    }
}
