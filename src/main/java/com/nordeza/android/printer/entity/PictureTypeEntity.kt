package com.nordeza.android.printer.entity

/**
 * Result of getPictureTypes: the names of the picture types, one tab each.
 */
class PictureTypeEntity {
    var data: MutableList<String>? = null
}
