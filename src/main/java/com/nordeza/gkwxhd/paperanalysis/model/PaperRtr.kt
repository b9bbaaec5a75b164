/*
 * Mutable response envelope whose code, RtrData payload, message and request id may each be null.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class PaperRtr(var code: Int?, var data: RtrData?, var message:String?, var requestId: String?)
