/*
 * Payload of the daily-picture call, reading a list of pictures from the "data" key.
 */
package com.nordeza.android.printer.entity

import com.google.gson.annotations.SerializedName

class DailyPictureEntity  {
    @SerializedName("data")
    var data: List<PictureEntity>? = null
}
