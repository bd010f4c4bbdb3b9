package com.norlanex.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.norlanex.R;

import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import q.rorbin.badgeview.QBadgeView;

public abstract class ViewExtensionsKt {

    /**
     * Whitespace-only text passes. On failure the error is shown on the field itself. A success
     * never clears an earlier error.
     */
    public static final boolean validateNotEmpty(EditText editText) {
        boolean isEmpty = editText.getText().toString().length() == 0;
        if (!isEmpty) {
            return true;
        }
        editText.setError(editText.getResources().getString(R.string.cannot_be_empty));
        return false;
    }

    /**
     * Set number to be displayed as badge
     *
     * @param badgeView QBadgView to be set with number
     * @param number    New number assigned to badge. Value 0 will also make the badge gone
     * */
    public static final void setBadgeCount(QBadgeView badgeView, int number) {
        // getTargetView() must already be set through setupBadge, because it is dereferenced
        // below.
        badgeView.setBadgeNumber(number);
        // Check the parent viewgroup, and set the visibility of the badge manually
        View targetView = badgeView.getTargetView();
        ViewParent _parent = targetView.getParent();
        // Every QBadgeView under the same parent is shown or hidden, not only this one. If the
        // target has no ViewGroup parent, visibility is left as it was.
        if (_parent instanceof ViewGroup) {
            Iterator iterator = ViewGroupKt.getChildren((ViewGroup) _parent).iterator();
            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                if (view instanceof QBadgeView) {
                    // Zero and negative counts hide the badge.
                    view.setVisibility((number > 0 ? true : false) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Set text to be displayed as badge
     *
     * @param badgeView QBadgView to be set
     * @param text      New text assigned to badge. Empty string will make the badge gone
     * */
    public static final void setBadgeLabel(QBadgeView badgeView, String text) {
        badgeView.setBadgeText(text);
        // Check the parent viewgroup, and set the visibility of the badge manually
        View targetView = badgeView.getTargetView();
        ViewParent _parent = targetView.getParent();
        if (_parent instanceof ViewGroup) {
            Iterator iterator = ViewGroupKt.getChildren((ViewGroup) _parent).iterator();
            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                if (view instanceof QBadgeView) {
                    // text must not be null. Any non-empty label shows the badge.
                    view.setVisibility((text.length() > 0 ? true : false) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Must run before setBadgeCount or setBadgeLabel, which read the bound target. Returns the
     * same instance for chaining.
     */
    public static final QBadgeView setupBadge(QBadgeView badgeTextView, View view) {
        badgeTextView
                .setBadgeGravity(GravityCompat.END | Gravity.TOP)
                .bindTarget(view);

        return badgeTextView;
    }
}
