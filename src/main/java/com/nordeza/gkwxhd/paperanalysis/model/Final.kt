package com.nordeza.gkwxhd.paperanalysis.model

/** A knowledge point the server finds in one cut question (KpData.result). */
data class Final(val id: String = "", val name: String = "")
