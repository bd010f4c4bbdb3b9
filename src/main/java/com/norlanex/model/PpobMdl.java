package com.norlanex.model;

import kotlin.jvm.internal.Intrinsics;

public final class PpobMdl {
    private int drawable;
    private String text;

    public PpobMdl(String text, int drawable) {
        // text goes through Intrinsics.checkNotNullParameter before it is stored. drawable is an int, so it can never be null
        // and has no range check.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.drawable = drawable;
    }

    public final int getDrawable() {
        return this.drawable;
    }

    public final String getText() {
        return this.text;
    }

    public final void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }
}
