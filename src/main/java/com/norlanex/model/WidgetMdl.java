/*
 * Holds one widget entry as Gson reads it from JSON: thirty-one fields, each bound to a JSON key
 * by @SerializedName, with one getter and one setter per field. Numbers and flags use wrapper
 * types (Integer, Boolean), so an absent key leaves null rather than zero or false. Coordinates,
 * lengths and timestamps are kept as raw strings, and any parsing is left to callers. The items
 * field nests a list of NewsMdl objects. No field has an initializer, so every value, the list
 * included, is null until Gson or a setter fills it.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so it fails with NotSerializableException unless the items
 * list and each element in it are serializable too.
 */
public final class WidgetMdl implements Serializable {
    @SerializedName("author")
    @Expose
    private String author;
    /**
     * categoryId is an Integer but cityId is a String, so code that treats both ids alike needs a
     * conversion.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    /**
     * closest is a Boolean, not a boolean, so it has three states; unboxing it in a condition when
     * the key was absent throws NullPointerException.
     */
    @SerializedName("closest")
    @Expose
    private Boolean closest;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("content_category")
    @Expose
    private String contentCategory;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("enclosure_length")
    @Expose
    private String enclosureLength;
    @SerializedName("enclosure_link")
    @Expose
    private String enclosureLink;
    @SerializedName("enclosure_type")
    @Expose
    private String enclosureType;
    @SerializedName("guid")
    @Expose
    private String guid;
    /**
     * An entry whose JSON lacks "id" has a null id, and assigning that to an int throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Without an initializer this list is null, not empty, when the key is missing, unlike the
     * content list in WidgetParentMdl; loops over getItems() need a null check.
     */
    @SerializedName("items")
    @Expose
    private List<NewsMdl> items;
    /**
     * Latitude and longitude are strings, so turning them into numbers, for example with
     * Double.parseDouble, throws NumberFormatException on text that is not numeric.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This key is camelCase, unlike the snake_case keys around it, so the annotation text must
     * stay exactly "pubDate". The date, pubDate and time values are three separate unparsed
     * strings.
     */
    @SerializedName("pubDate")
    @Expose
    private String pubDate;
    @SerializedName("status_name")
    @Expose
    private String statusName;
    @SerializedName("status_show")
    @Expose
    private Integer statusShow;
    @SerializedName("sub_content_category")
    @Expose
    private String subContentCategory;
    @SerializedName("sub_content_category_id")
    @Expose
    private Integer subContentCategoryId;
    @SerializedName("tag_country")
    @Expose
    private String tagCountry;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url_xml")
    @Expose
    private String urlXml;

    /**
     * Each getter returns its field as stored, so null comes back whenever the key was missing;
     * none substitutes a default.
     */
    public final String getAuthor() {
        return this.author;
    }

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final Boolean getClosest() {
        return this.closest;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getContentCategory() {
        return this.contentCategory;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEnclosureLength() {
        return this.enclosureLength;
    }

    public final String getEnclosureLink() {
        return this.enclosureLink;
    }

    public final String getEnclosureType() {
        return this.enclosureType;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * widget.
     */
    public final List<NewsMdl> getItems() {
        return this.items;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPubDate() {
        return this.pubDate;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public final Integer getStatusShow() {
        return this.statusShow;
    }

    public final String getSubContentCategory() {
        return this.subContentCategory;
    }

    public final Integer getSubContentCategoryId() {
        return this.subContentCategoryId;
    }

    public final String getTagCountry() {
        return this.tagCountry;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrlXml() {
        return this.urlXml;
    }

    /**
     * Setters assign without validation, so any value, null or empty included, replaces the stored
     * one.
     */
    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setClosest(Boolean closest) {
        this.closest = closest;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEnclosureLength(String enclosureLength) {
        this.enclosureLength = enclosureLength;
    }

    public final void setEnclosureLink(String enclosureLink) {
        this.enclosureLink = enclosureLink;
    }

    public final void setEnclosureType(String enclosureType) {
        this.enclosureType = enclosureType;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    /**
     * Keeps the passed reference, so the caller's later changes to that list are visible here;
     * passing null clears items.
     */
    public final void setItems(List<NewsMdl> items) {
        this.items = items;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public final void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public final void setStatusShow(Integer statusShow) {
        this.statusShow = statusShow;
    }

    public final void setSubContentCategory(String subContentCategory) {
        this.subContentCategory = subContentCategory;
    }

    public final void setSubContentCategoryId(Integer subContentCategoryId) {
        this.subContentCategoryId = subContentCategoryId;
    }

    public final void setTagCountry(String tagCountry) {
        this.tagCountry = tagCountry;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrlXml(String urlXml) {
        this.urlXml = urlXml;
    }
}
