/*
 * Pairs two nullable poem detail records: the current one and the origin one.
 */
package com.nordeza.gkwxhd.recite.bean

data class PoetryDetailBean(var poetryInfo: PoetryDetailInfo? = null, var origin_poetryInfo: PoetryDetailInfo? = null)
