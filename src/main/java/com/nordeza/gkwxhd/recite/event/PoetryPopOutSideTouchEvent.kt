package com.nordeza.gkwxhd.recite.event

/**
@Description:古诗宫格弹框，外部点击事件
 */
data class PoetryPopOutSideTouchEvent (var isTouch:Boolean=false)
