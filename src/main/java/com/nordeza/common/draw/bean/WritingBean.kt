package com.nordeza.common.draw.bean

/**
 * Reply of the handwriting (dot-matrix) recognition; data.cand holds the candidates.
 */
data class WritingBean(
    val data: Data?
)
