package com.nordeza.common.bbb.bean

/**
 * Reply of my_uploadAiPenPaperHwr: true once the server stored the stroke.
 */
data class UploadPointBean(
    val my_uploadAiPenPaperHwr: Boolean
)
