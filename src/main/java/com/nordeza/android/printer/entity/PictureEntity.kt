/*
 * A picture entry with name, thumbnail and image URL. Every field defaults to null, which gives
 * the class a no-argument constructor.
 */
package com.nordeza.android.printer.entity

import com.google.gson.annotations.SerializedName

data class PictureEntity(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("imgUrl")
    var imgUrl: String? = null
)
