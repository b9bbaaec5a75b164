/*
 * Wraps a single mutable, nullable img string that has no default value.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class ReqRtr(var img:String?)
