/*
 * Carries a list of poem score entries together with totals for completed, recited, read and
 * dictated items.
 */
package com.nordeza.gkwxhd.recite.bean

/**
 * All counters default to zero, and data and count_parameter default to null.
 */
data class PoetryList(var data : MutableList<PoetryScoreDetail>? =null,
                      var count:Int = 0,
                      var complete_count:Int = 0,
                      var recite_count:Int = 0,
                      var read_count:Int = 0,
                      var  dictation_count:Int = 0,
                      var count_parameter : PoetryScoreCountParameter?=null)
