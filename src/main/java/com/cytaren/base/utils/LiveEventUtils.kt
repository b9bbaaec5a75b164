/*
 * Wraps LiveEventBus lookups. The class-only overload derives its tag from the class name, so
 * com.x.Foo becomes com.x.Foo_score_update.
 */
package com.cytaren.base.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object LiveEventUtils {

    private const val SCORE_UPDATE = "_score_update"

    fun <T> get(eventEntity: Class<T>): Observable<T> {
        return get(eventEntity.name + SCORE_UPDATE, eventEntity)
    }

    operator fun <T> get(tag: String, eventEntity: Class<T>): Observable<T> {
        return LiveEventBus.get(tag, eventEntity)
    }

    operator fun get(tag: String): Observable<Any> {
        return LiveEventBus.get(tag)
    }
}
