/*
 * Holds one entry's nullable strings: ids, a subject with five numbered variants, type, topic and
 * value.
 */
package com.nordeza.gkwxhd.idioms.api

data class Sense(
    var consultid: String? = null,
    var id: String? = null,
    var section: ArrayList<String>? = null,
    var subject: String? = null,
    var subject1: String? = null,
    var subject2: String? = null,
    var subject3: String? = null,
    var subject4: String? = null,
    var subject5: String? = null,
    var subjecttype: String? = null,
    var topic: String? = null,
    var value: String? = null
)
