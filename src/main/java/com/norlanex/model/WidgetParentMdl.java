/*
 * Groups widgets under one title and an Integer type, with content holding the WidgetMdl list. The
 * type field starts at 0 and content at an empty list, so a key absent from the JSON leaves those
 * defaults rather than null.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class WidgetParentMdl implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private Integer type = 0;
    @SerializedName("content")
    @Expose
    private List<WidgetMdl> content = new ArrayList<>();

    public final List<WidgetMdl> getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getType() {
        return this.type;
    }

    /**
     * Stores the given reference as is, so passing null replaces the empty default with null.
     */
    public final void setContent(List<WidgetMdl> content) {
        this.content = content;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
