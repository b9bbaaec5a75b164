/*
 * Bundles an h5 string, a KouyuKey, an sdk token and a student cookie.
 */
package com.norvono.gkenglishhear.pojo

data class TokenBean(val h5:String,val kouyuKey:KouyuKey,val sdktoken:String,val cookieStudent:String)
