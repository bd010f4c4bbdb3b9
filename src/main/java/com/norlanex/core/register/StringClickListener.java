/*
 * Click listener for StringAdapter rows that passes its stored string to the callback on every
 * tap.
 */
package com.norlanex.core.register;

import android.view.View;

final class StringClickListener implements View.OnClickListener {
    final String text;
    final kotlin.jvm.functions.Function1 listener;

    StringClickListener(String str, kotlin.jvm.functions.Function1 listener) {
        this.text = str;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke(this.text);
    }
}
