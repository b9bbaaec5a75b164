/*
 * Mutable result record holding identifiers, the user's audio URL, and integer scores and
 * paragraph counts that default to zero.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ComponentResultRequestBody(
    var typeable: String? = null,
    var typeId: String? = null,
    var userAudioUrl: String? = null,

    var score: Int = 0,
    var accuracy: Int = 0,
    var completeness: Int = 0,
    var fluency: Int = 0,
    var studyParagraphNum: Int = 0,
    var totalParagraphNum: Int = 0
)
