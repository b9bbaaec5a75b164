package com.nordeza.gkwxhd.paperanalysis.model

/**
 * type defaults to 1 and is mutable, and changing it alters equals and hashCode.
 */
data class WringInfo(val imgUrl:String,val position: Int, var type:Int = 1 )
