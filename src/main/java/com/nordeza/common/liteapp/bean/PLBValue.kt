/*
 * Holds one record, together with a nested list of child records of the same type, as a
 * Java-serializable value object.
 */
package com.nordeza.common.liteapp.bean

import java.io.Serializable

/**
 * Every field is nullable except medal_seq. The children field nests PLBValue recursively, so the
 * data-class equals and hashCode compare the whole subtree, and serializing one object also writes
 * all of its descendants.
 */
data class PLBValue(
    val achieve_date: String?,
    val achieve_ymd: String?,
    val active_cover: String?,
    val api: String?,
    val created: Int?,
    val id: Int?,
    val inactive_cover: String?,
    val medal_achieve: Int?,
    val medal_description: String?,
    val medal_grade: String?,
    val medal_introduction_template: String?,
    val medal_name: String?,
    val medal_percent: Int?,
    val medal_preprocessor_details: String?,
    val medal_seq: Int,
    val medal_show_seq: Int?,
    val medal_status: Int?,
    val medal_type: Int?,
    val medal_type_description: String?,
    val medal_weight: Int?,
    val mid: String?,
    val organ: String?,
    val rule_id: String?,
    val small_cover: String?,
    val start_ymd: String?,
    val u_type: Int?,
    val uid: Int?,
    val updated: Int?,
    val children: List<PLBValue?>?
) : Serializable
