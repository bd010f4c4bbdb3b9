/*
 * Describes a single notification as delivered in JSON and mapped by Gson through each field's
 * @SerializedName. No field carries @Expose, so a Gson instance configured to require @Expose
 * would skip every field. The class holds display text, timestamps, a link with its button label,
 * images, payment detail, a nested evaluation object and voting data given as a list of
 * VotingSetting. Because it is Serializable, Java serialization succeeds only if the nested
 * EvaluationNotifMdl and VotingSetting objects, and the List implementation holding them, are
 * serializable as well.
 */
package com.norlanex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class NotificationDetailMdl implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    /**
     * date, publishedAt and uploadDate are three separate raw strings, and nothing in this class
     * picks one over another.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("published_at")
    private String publishedAt;
    @SerializedName("type")
    private String type;

    @SerializedName("campaign")
    private String campaign;
    @SerializedName("upload_date")
    private String uploadDate;
    /**
     * votingSettings is null when the key is missing, and the getter returns the stored list
     * itself, so changes made through it alter this object.
     */
    @SerializedName("voting_settings")
    private List<VotingSetting> votingSettings;

    /**
     * voting and isVoted are boxed Booleans that can be null; isVoted is filled from the
     * "is_voting" key, so isVoted() reflects that key and not "voting".
     */
    @SerializedName("voting")
    private Boolean voting;

    @SerializedName("is_voting")
    private Boolean isVoted;

    /**
     * evaluationNotif is a nested object deserialized from "evaluation"; it stays null when that
     * key is absent or null.
     */
    @SerializedName("evaluation")
    private EvaluationNotifMdl evaluationNotif;

    @SerializedName("payment_detail")
    private String paymentDetail;

    /**
     * url and urlButtonTitle are independent fields, and nothing ties them together: a button
     * title can be present without a url, and a url without a title.
     */
    @SerializedName("url")
    private String url;

    @SerializedName("image")
    private String image;
    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("description")
    private String description;

    /**
     * read is a primitive boolean, so an absent "read" key deserializes to false.
     */
    @SerializedName("read")
    private boolean read;


    @SerializedName("url_button_title")
    private String urlButtonTitle;

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    public final void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getCampaign() {
        return this.campaign;
    }

    public final void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public final String getUploadDate() {
        return this.uploadDate;
    }

    public final void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public final List<VotingSetting> getVotingSettings() {
        return this.votingSettings;
    }

    public final void setVotingSettings(List<VotingSetting> votingSettings) {
        this.votingSettings = votingSettings;
    }

    public final Boolean getVoting() {
        return this.voting;
    }

    public final void setVoting(Boolean voting) {
        this.voting = voting;
    }


    public final Boolean isVoted() {
        return this.isVoted;
    }

    public final void setVoted(Boolean isVoted) {
        this.isVoted = isVoted;
    }

    public final EvaluationNotifMdl getEvaluationNotif() {
        return this.evaluationNotif;
    }

    public final void setEvaluationNotif(EvaluationNotifMdl evaluationNotif) {
        this.evaluationNotif = evaluationNotif;
    }

    public final String getPaymentDetail() {
        return this.paymentDetail;
    }

    public final void setPaymentDetail(String paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final boolean getRead() {
        return this.read;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final String getUrlButtonTitle() {
        return this.urlButtonTitle;
    }

    public final void setUrlButtonTitle(String urlButtonTitle) {
        this.urlButtonTitle = urlButtonTitle;
    }

}
