/*
 * Builds treasure-box animations by tag, creating each from CacheHelper.application.
 */
package com.nordeza.gkwxhd.idioms.utils

import android.graphics.drawable.AnimationDrawable
import com.nordeza.gkwxhd.idioms.drawable.BronzeBoxDrawable
import com.nordeza.gkwxhd.idioms.drawable.GoldBoxDrawable
import com.nordeza.gkwxhd.idioms.drawable.SilverBoxDrawable
import com.cytaren.base.cache.CacheHelper

//宝箱动画缓存位置
object IdiomsDrawableCache {

    /**
     * A new AnimationDrawable is built on every call and none is stored. Any tag other than the
     * three box names returns null, so callers must handle that.
     */
    fun getBoxDrawable(tag: String): AnimationDrawable? {
        return when (tag) {
            "gold_box" -> GoldBoxDrawable(CacheHelper.application)
            "silver_box" -> SilverBoxDrawable(CacheHelper.application)
            "bronze_box" -> BronzeBoxDrawable(CacheHelper.application)
            else -> null
        }
    }
}
