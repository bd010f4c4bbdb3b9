/*
 * Holds one news item that Gson reads from or writes to JSON, using the key named in each field's
 * @SerializedName, and exposes the values through plain getter/setter pairs that do not change
 * them. The publication date, link, thumbnail, description and content are kept as raw strings, so
 * any parsing or formatting is left to the caller.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NewsMdl {

    /**
     * id is a boxed Integer, so a missing or null "id" key leaves it null; a caller that unboxes
     * it to int must check for null first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("content_category")
    @Expose
    private String contentCategory;

    @SerializedName("link")
    @Expose
    private String link;


    @SerializedName("title")
    @Expose
    private String title;


    /**
     * pubDate is stored exactly as the JSON string; no date parsing is done here.
     */
    @SerializedName("pubDate")
    @Expose
    private String pubDate;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;


    @SerializedName("description")
    @Expose
    private String description;


    /**
     * content and description are separate strings, and neither getter falls back to the other
     * when one is null.
     */
    @SerializedName("content")
    @Expose
    private String content;

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getContentCategory() {
        return this.contentCategory;
    }

    public final void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public final String getLink() {
        return this.link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getPubDate() {
        return this.pubDate;
    }

    public final void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
