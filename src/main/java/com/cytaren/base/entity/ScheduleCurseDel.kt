/*
 * Holds one mutable Int; changing data also changes the generated equals and hashCode.
 */
package com.cytaren.base.entity

data class ScheduleCurseDel(var data: Int)
