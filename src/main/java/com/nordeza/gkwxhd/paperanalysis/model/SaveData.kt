/*
 * Holds a message and a savedId; both are required and read-only.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class SaveData(	val msg: String,	val savedId: Int )
