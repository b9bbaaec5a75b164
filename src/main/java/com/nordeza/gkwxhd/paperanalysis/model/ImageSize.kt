package com.nordeza.gkwxhd.paperanalysis.model

/** Width and height of a paper picture as loaded. */
data class ImageSize(val width: Int, val height: Int)
