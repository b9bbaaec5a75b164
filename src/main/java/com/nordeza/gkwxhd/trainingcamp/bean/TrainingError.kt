/*
 * Holds an error's message text, which is null when not set.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingError(

    var message:String?=null
)
