/*
 * Holds one subject's id and name; equality compares both values.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class Subject(
	val id: Int,
	val name: String
)
