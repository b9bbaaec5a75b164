/*
 * Data holder with an index, a finish scheme string and a normal-change flag, all defaulted.
 */
package com.nordeza.gkwxhd.recite.event

data class OnStartFinishAndJumpEvent (var index:Int=0, var finishScheme:String="", var isNormalChangeEvent:Boolean= false)
