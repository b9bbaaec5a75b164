/*
 * Holds an app key paired with its secret key as one immutable value.
 */
package com.norvono.gkenglishhear.pojo

data class KouyuKey(val appKey:String,val secretKey:String)
