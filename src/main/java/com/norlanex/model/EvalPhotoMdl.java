/*
 * Holds one evaluation photo as a mutable bean. It keeps evaluation and photo identifiers, the
 * picture as a File, a URL string, a Bitmap or a byte array, and the Integer and boolean fields
 * that callers set as the photo is handled. Each field has a plain getter and setter with no
 * checks, so any field may be null except the three booleans, which start false. Gson annotations
 * give every field its JSON key.
 */
package com.norlanex.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public final class EvalPhotoMdl implements Serializable {

    @Expose
    @SerializedName("asset_evaluation_uuid")
    private String assetEvaluationUuid;

    @Expose
    @SerializedName("evaluation_uuid")
    private String evaluationUuid;

    @Expose
    @SerializedName("image")
    private File image;

    @Expose
    @SerializedName("imageURL")
    private String imageURL;

    /**
     * This field and the other Integer fields are boxed, unlike the booleans, so a missing JSON
     * key leaves null rather than 0.
     */
    @Expose
    @SerializedName("imgGuide")
    private Integer imgGuide;

    @Expose
    @SerializedName("imgInfo")
    private Integer imgInfo;

    @Expose
    @SerializedName("photo_uuid")
    private String photoUuid;

    @Expose
    @SerializedName("rotation")
    private Integer rotation;

    @Expose
    @SerializedName("tag")
    private String tag;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * As primitives, these flags start false, and a missing JSON key leaves them false.
     */
    @Expose
    @SerializedName("isUpload")
    private boolean isUpload;

    @Expose
    @SerializedName("isLoading")
    private boolean isLoading;

    @Expose
    @SerializedName("imgPlaceholder")
    private Integer imgPlaceholder;

    @Expose
    @SerializedName("isFailed")
    private boolean isFailed;

    @Expose
    @SerializedName("imageBitmap")
    private Bitmap imageBitmap;

    @Expose
    @SerializedName("textInfo")
    private String textInfo;

    @Expose
    @SerializedName("imgByteArray")
    private byte[] imgByteArray;

    public final String getAssetEvaluationUuid() {
        return this.assetEvaluationUuid;
    }

    public final String getEvaluationUuid() {
        return this.evaluationUuid;
    }

    public final File getImage() {
        return this.image;
    }

    public final Bitmap getImageBitmap() {
        return this.imageBitmap;
    }

    public final String getImageURL() {
        return this.imageURL;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller who edits it changes this photo's
     * bytes.
     */
    public final byte[] getImgByteArray() {
        return this.imgByteArray;
    }

    public final Integer getImgGuide() {
        return this.imgGuide;
    }

    public final Integer getImgInfo() {
        return this.imgInfo;
    }

    public final Integer getImgPlaceholder() {
        return this.imgPlaceholder;
    }

    public final String getPhotoUuid() {
        return this.photoUuid;
    }

    public final Integer getRotation() {
        return this.rotation;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTextInfo() {
        return this.textInfo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isFailed() {
        return this.isFailed;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isUpload() {
        return this.isUpload;
    }

    public final void setAssetEvaluationUuid(String assetEvaluationUuid) {
        this.assetEvaluationUuid = assetEvaluationUuid;
    }

    public final void setEvaluationUuid(String evaluationUuid) {
        this.evaluationUuid = evaluationUuid;
    }

    public final void setFailed(boolean isFailed) {
        this.isFailed = isFailed;
    }

    public final void setImage(File image) {
        this.image = image;
    }

    /**
     * Keeps only the reference; the Bitmap is neither copied nor recycled here.
     */
    public final void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public final void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public final void setImgByteArray(byte[] imgByteArray) {
        this.imgByteArray = imgByteArray;
    }

    public final void setImgGuide(Integer imgGuide) {
        this.imgGuide = imgGuide;
    }

    public final void setImgInfo(Integer imgInfo) {
        this.imgInfo = imgInfo;
    }

    public final void setImgPlaceholder(Integer imgPlaceholder) {
        this.imgPlaceholder = imgPlaceholder;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setPhotoUuid(String photoUuid) {
        this.photoUuid = photoUuid;
    }

    public final void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
