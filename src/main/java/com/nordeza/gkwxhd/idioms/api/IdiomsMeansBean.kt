/*
 * Holds the payload of getIdiomsMeansByWords; every field defaults to null when absent.
 */
package com.nordeza.gkwxhd.idioms.api

data class IdiomsMeansBean(var __v: Int? = null,
                           var _id: String? = null,
                           var created_at: String? = null,
                           var data: IdiomsMeansDataTmp? = null,
                           var sid: String? = null,
                           var words: String? = null)
