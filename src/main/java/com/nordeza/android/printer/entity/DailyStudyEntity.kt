package com.nordeza.android.printer.entity

/**
 * Result of getDailyStudySources: one card per entry, titled by name.
 */
class DailyStudyEntity {
    var data: MutableList<DataDTO>? = null

    class DataDTO {
        var name: String? = null
        var content: String? = null
        var bookId: String? = null
        var contentId: String? = null
    }
}
