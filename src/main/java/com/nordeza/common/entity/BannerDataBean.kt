/*
 * Wraps one Int, resId, as an immutable data class with value equality.
 */
package com.nordeza.common.entity

data class BannerDataBean(
        val resId: Int
)
