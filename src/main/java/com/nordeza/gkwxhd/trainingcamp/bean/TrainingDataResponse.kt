/*
 * Wraps a typed result alongside an optional error; either may be null.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingDataResponse<T>(

    var err:TrainingError?=null,
    var result:TrainingDataResult<T>?=null
)
