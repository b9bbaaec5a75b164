/*
 * Two mutable, nullable fields, angle_based_origin and media_id, each non-null by default.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class RtrData(var angle_based_origin:Int? = 0,var media_id:String? = "")
