/*
 * Holds one page of PaperInfo results with page numbers, counts and loosely typed links; data
 * defaults empty.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class RecordBean(
	val current_page: Int,
	val from: Any,
	val last_page: Int,
	val next_page_url: Any,
	val per_page: Int,
	val prev_page_url: String,
	val to: Any,
	val total: Int,
	val data: List<PaperInfo> = ArrayList()
)
