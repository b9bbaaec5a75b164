package com.nordeza.gkwxhd.recite.event

/**
 * @Description: 事件回调
 */
data class PoetryResultCallback (var resultType:Int = 0,var unit_id:Int = 0,var score:Int = 0)
