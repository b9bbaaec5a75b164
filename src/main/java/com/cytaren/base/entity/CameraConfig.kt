/*
 * Exposes one shared Camera360Config built only from its defaults.
 */
package com.cytaren.base.entity

object CameraConfig {
    /**
     * Its fields are var, so any change here is seen by every reader.
     */
    val default:Camera360Config = Camera360Config()
}
