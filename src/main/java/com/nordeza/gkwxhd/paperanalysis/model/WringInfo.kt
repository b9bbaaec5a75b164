package com.nordeza.gkwxhd.paperanalysis.model

/**
 * type defaults to 1 and is mutable, and changing it alters equals and hashCode. page is the
 * paper page the crop was cut from.
 */
data class WringInfo(val imgUrl:String,val position: Int, var type:Int = 1, val page: Int = 0 )
