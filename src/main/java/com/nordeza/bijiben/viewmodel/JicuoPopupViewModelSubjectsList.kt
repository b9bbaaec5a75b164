/*
 * Fetches the subject list for one grade id through repo, with subListGkApiV3LiveData as the
 * target.
 */
package com.nordeza.bijiben.viewmodel

internal suspend fun JicuoPopupViewModel.loadSubjectsList(gradeId: Int) {
    repo.getSubjectsList(
        "https://apiv3.nordeza.com/course/getSubjectsList?grade_id=$gradeId",
        subListGkApiV3LiveData
    )
}
