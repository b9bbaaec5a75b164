/*
 * Wraps a single integer count, which defaults to zero.
 */
package com.nordeza.gkwxhd.recite.bean

data class PoetryCountBean(
    var count :Int=0
)
