/*
 * Holds one Int, origin_audio_length, which stays 0 unless it is set.
 */
package com.nordeza.gkwxhd.recite.bean

data class CloudPlatform(
    var origin_audio_length: Int = 0
)
