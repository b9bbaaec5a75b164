/*
 * Pairs an amount with a nullable list of completion records.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingCompleteData(
    var amount: Int = 0,
    var list: ArrayList<TrainingCompleteBean>? = null
)
