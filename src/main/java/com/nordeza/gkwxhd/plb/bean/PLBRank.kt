/*
 * Holds one rank entry; every field is nullable, so absent values read as null.
 */
package com.nordeza.gkwxhd.plb.bean

data class PLBRank(
    val medal_weight: Int?,
    val name: String?,
    val nick: String?,
    val rank: Int?,
    val uid: Int?,
    val username: String?,
    val date: String?
) {

}
