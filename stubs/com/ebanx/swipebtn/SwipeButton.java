/*
 * Stand-in for ebanx swipe-button's SwipeButton (not served): a plain view whose swipe completes
 * on a tap or a drag; it then turns active and tells its listener, once.
 */
package com.ebanx.swipebtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeButton extends View {
    private OnStateChangeListener listener;
    private boolean active;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            complete();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        complete();
        return handled;
    }

    private void complete() {
        if (!active) {
            active = true;
            if (listener != null) {
                listener.onStateChange(true);
            }
        }
    }
}
