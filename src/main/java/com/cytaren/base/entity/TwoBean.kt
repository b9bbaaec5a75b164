/*
 * Mutable pair of nullable strings with generated equals, hashCode and copy.
 */
package com.cytaren.base.entity

data class TwoBean(var firstValue: String?, var secondValue: String?)
