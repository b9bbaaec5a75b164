/*
 * Wraps a non-null list of RecVideoGroup entries.
 */
package com.nordeza.bijiben.bean

data class MicroGroupBean(
    val recVideoGroups: List<RecVideoGroup>
)
