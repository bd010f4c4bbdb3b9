/*
 * Tests whether a point in a ViewGroup's coordinates falls inside a descendant view. The
 * descendant's local rectangle is mapped through each ancestor's position, scroll and transform up
 * to that group. All calls reuse static scratch Matrix and Rect objects, so they must come from a
 * single thread, such as the UI thread.
 */
package com.norlanex.utils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

abstract class ViewHitTester {

    private static final Matrix tempMatrix = new Matrix();

    private static final RectF tempRectF = new RectF();

    /**
     * Only read in this class, so it stays identity and is used to reset tempMatrix before each
     * accumulation.
     */
    private static final Matrix inverseMatrix = new Matrix();

    private static final Rect tempRect = new Rect();

    private static void updateBounds(ViewGroup viewGroup, View view) {
        tempRect.set(0, 0, view.getWidth(), view.getHeight());
        computeDescendantRect(viewGroup, view);
    }

    static boolean containsPoint(ViewGroup viewGroup, View view, int x, int y) {
        updateBounds(viewGroup, view);
        // Rect.contains includes the left and top edges but excludes the right and bottom edges.
        return tempRect.contains(x, y);
    }

    private static void accumulateMatrix(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursing first means the outermost ancestor below viewParent is applied first; each
        // intermediate parent's scroll is subtracted because scrolled content moves opposite to
        // the scroll.
        if (parent instanceof View && parent != viewParent) {
            View parentView = (View) parent;
            accumulateMatrix(viewParent, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }

        // Example: a view at left 40 and top 100, with no scroll or transform, maps its local
        // (0,0) to (40,100).
        matrix.preTranslate(view.getLeft(), view.getTop());

        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    private static void computeDescendantRect(ViewGroup viewGroup, View view) {
        Matrix matrix = tempMatrix;
        matrix.set(inverseMatrix);
        accumulateMatrix(viewGroup, view, matrix);

        RectF rectF = tempRectF;
        Rect rect = tempRect;
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before truncation rounds non-negative edges to the nearest pixel, e.g. 10.6
        // becomes 11, but -0.7 becomes 0.
        rect.set((int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f));
    }
}
