package com.nordeza.common.utils

/**
 * A stack that keeps only the newest maxSize items; peek1 is the newest, peek2 the one before, ...
 */
class ArrayStack<T>(private val maxSize: Int) {
    private val items = ArrayDeque<T>()

    val size: Int
        get() = items.size

    fun push(item: T) {
        items.addLast(item)
        if (items.size > maxSize) {
            items.removeFirst()
        }
    }

    fun peek1(): T = items[items.size - 1]

    fun peek2(): T = items[items.size - 2]

    fun peek3(): T = items[items.size - 3]

    fun clear() {
        items.clear()
    }
}
