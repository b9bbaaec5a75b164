/*
 * Pairs a list of KPModel entries with a cache flag named __fromCache.
 */
package com.nordeza.bijiben.bean

import com.nordeza.bijiben.bean.kp.KPModel

data class Result(
    val __fromCache: Boolean,
    val knowpoints: List<KPModel>
)
