/*
 * Holds image angle, rotated width and height, nullable lines, property strings and full text.
 */
package com.nordeza.common.draw.bean

data class DataBean(
    val image_angle: Int,
    val lines: List<Line>?,
    val property_map: List<String>,
    val rotated_image_height: Int,
    val rotated_image_width: Int,
    val whole_text: String
)
