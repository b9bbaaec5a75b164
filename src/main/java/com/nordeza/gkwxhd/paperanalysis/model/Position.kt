package com.nordeza.gkwxhd.paperanalysis.model

/** A corner of a question's box on the paper picture, in the picture's pixels. */
data class Position(var x: Float, var y: Float)
