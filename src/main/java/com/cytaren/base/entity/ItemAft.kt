/*
 * Kotlin data class of two mutable Strings, with equality and hashCode based on both.
 */
package com.cytaren.base.entity

data class ItemAft(var Id: String, var Name: String)
