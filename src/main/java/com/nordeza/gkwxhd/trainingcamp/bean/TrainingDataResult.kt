/*
 * Carries the nullable typed payload nested inside a response's result.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingDataResult<T>(

    var data:T?=null
)
