/*
 * Groups thirty-one named string values in one mutable data class; every field is nullable, so
 * callers must handle null for each one.
 */
package com.nordeza.common.entity

/**
 * No parameter has a default, so each constructor call passes all thirty-one values; the generated
 * equals and copy cover every field.
 */
data class Apis(
    var account: String?,
    var account_api: String?,
    var ai: String?,
    var aienglish: String?,
    var api: String?,
    var base_api: String?,
    var brain_index: String?,
    var comment_api: String?,
    var cuotiben_api: String?,
    var dashi_api: String?,
    var diandu_api: String?,
    var edu_api: String?,
    var img_api: String?,
    var kouyu: String?,
    var kouyu_api: String?,
    var lubo: String?,
    var lubo_api: String?,
    var msg_api: String?,
    var order: String?,
    var order_api: String?,
    var point: String?,
    var point_api: String?,
    var study: String?,
    var videowork: String?,
    var web: String?,
    var words: String?,
    var work: String?,
    var work_api: String?,
    var xuexiji_api: String?,
    var yunying_api: String?,
    var ziliao: String?
)
