package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * 训练营数据结构
 */
data class TrainingResponse<T>(
        var err: TrainingError? = null,
        var result: T? = null
)
