package com.nordeza.android.printer.entity

/**
 * Result of getPictureSources: one page of the pictures of a type.
 */
class PictureDetailEntity {
    var data: List<PictureEntity>? = null
}
