/*
 * Pairs a pos with an id; both are required, read-only integers.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class WrongBean(
	val pos: Int,
	val id: Int)
