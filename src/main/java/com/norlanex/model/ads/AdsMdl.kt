/*
 * Describes one ad as Gson maps it from JSON: id, slug, title, path, image path and priority.
 */
package com.norlanex.model.ads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields are nullable with null defaults, and Serializable allows Java serialization of
 * instances.
 */
data class AdsMdl(
  @SerializedName("id")
  @Expose
  var id: Int? = null,

  @SerializedName("slug")
  @Expose
  var slug: String? = null,

  @SerializedName("title")
  @Expose
  var title: String? = null,

  @SerializedName("path")
  @Expose
  var path: String? = null,

  @SerializedName("image_path")
  @Expose
  var imagePath: String? = null,

  @SerializedName("priority")
  @Expose
  var priority: Int? = null
): Serializable
