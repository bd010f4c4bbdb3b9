/*
 * Wraps a single string that Gson maps to the JSON key "value"; the no-argument constructor
 * delegates with null, so value starts unset.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ValueMdl {
    @SerializedName("value")
    @Expose
    private String value;

    public ValueMdl() {
        this(null);
    }

    public ValueMdl(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
