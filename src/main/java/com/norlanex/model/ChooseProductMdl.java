/*
 * Pairs a product name with an int photoId, set through the constructor or the setters; the class
 * has no Gson annotations and is not Serializable.
 */
package com.norlanex.model;

public final class ChooseProductMdl {
    private String name;
    private int photoId;

    public ChooseProductMdl(String name, int photoId) {
        this.name = name;
        this.photoId = photoId;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPhotoId() {
        return this.photoId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhotoId(int photoId) {
        this.photoId = photoId;
    }
}
