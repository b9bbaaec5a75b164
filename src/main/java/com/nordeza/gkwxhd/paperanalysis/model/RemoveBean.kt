/*
 * Pairs a userId with an id; both are required and read-only.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class RemoveBean(
	val userId: Int,
	val id: Int
)
