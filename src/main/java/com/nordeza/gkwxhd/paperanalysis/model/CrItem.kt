/*
 * Holds an integer mark, which defaults to zero, and an optional list of float positions, which
 * defaults to null.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class CrItem(
        val mark: Int =0,
        val position: List<Float>? = null
)
