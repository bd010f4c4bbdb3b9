/*
 * Stand-in for Alerter (com.tapadoo.android:alerter), not served here: a plain banner at the top of
 * the activity's window with an optional icon, the title and the text on the given background,
 * removed after the duration, on hide() or on a tap when a click listener is set.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class Alerter {

    private static final long DEFAULT_DURATION = 3000L;
    private static View current;

    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int backgroundColorRes;
    private int iconRes;
    private long duration = DEFAULT_DURATION;
    private View.OnClickListener onClickListener;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    /**
     * The banner is removed at once with no exit animation, whereas the real Alerter animates it
     * out.
     */
    public static void hide() {
        View banner = current;
        current = null;
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    /**
     * This does nothing, so the banner cannot be swiped away, unlike the real Alerter, where this
     * lets the user dismiss it with a swipe.
     */
    public Alerter enableSwipeToDismiss() {
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public Alerter setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        return this;
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public View show() {
        hide();
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setBackgroundColor(backgroundColorRes != 0 ? ContextCompat.getColor(activity, backgroundColorRes) : Color.DKGRAY);
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            banner.addView(icon);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        for (CharSequence line : new CharSequence[] {title, text}) {
            if (line != null) {
                TextView view = new TextView(activity);
                view.setText(line);
                view.setTextColor(Color.WHITE);
                texts.addView(view);
            }
        }
        banner.addView(texts);
        if (onClickListener != null) {
            banner.setOnClickListener(onClickListener);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(banner,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        current = banner;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (current == banner) {
                hide();
            }
        }, duration);
        return banner;
    }
}
