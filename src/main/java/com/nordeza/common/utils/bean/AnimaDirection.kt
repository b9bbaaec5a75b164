package com.nordeza.common.utils.bean

/**
 * Where a view slides in from.
 */
enum class AnimaDirection {
    BOTTOM2TOP
}
