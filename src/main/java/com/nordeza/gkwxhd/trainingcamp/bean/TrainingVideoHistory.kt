/*
 * Mutable data holder for one video history entry, with a default on every field.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * Because every parameter has a default, a no-argument constructor exists; time starts at 0.
 */
data class TrainingVideoHistory(var time: Long = 0, var title: String? = null,var coverImage: String? = null,
                                var sectionId: String? = null,var courseId: String? = null,var typable: String? = null,var video_id: String? = null,
                                var created_at: String? = null,var schema: String? = null,var action: String? = null)
{

}
