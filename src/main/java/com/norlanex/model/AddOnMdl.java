/*
 * Holds one add-on entry (numeric id, image string and name) that Gson maps to and from the JSON
 * keys "id", "image" and "name". The class implements Serializable, so instances can also go
 * through Java serialization.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AddOnMdl implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id = 0;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("name")
    private String name;

    public final Integer getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
