/*
 * Carries one video lesson's course, section, playback and access details; every property is
 * nullable, and because it is a data class it compares, hashes and copies by value.
 */
package com.nordeza.bijiben.bean

/**
 * All properties are read-only vals, so a changed value needs copy().
 */
data class Video(
        val access: Boolean?,
        val accessFrom: String?,
        val courseId: String?,
        val courseLink: String?,
        val courseName: String?,
        val coursePrice: Int?,
        val cover: String?,
        val duration: String?,
        val jyId: String?,
        val jyPhase: String?,
        val lessonId: String?,
        val lessonName: String?,
        val matches: List<Matche>?,
        val partner: String?,
        val playUrl4Js: String?,
        val sectionId: String?,
        val sectionName: String?,
        val sectionType: String?,
        val sourceUrl: String?,
        val viewsCount: Int?)
