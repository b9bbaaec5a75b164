/*
 * Mutable holder for a nullable list of untyped videos, so readers need a null check.
 */
package com.nordeza.common.entity

data class HelpInfo(
    var videos: List<Any>?
)
