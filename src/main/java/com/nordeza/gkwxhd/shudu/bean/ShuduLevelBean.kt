package com.nordeza.gkwxhd.shudu.bean

/** 关卡列表中的一关 */
data class ShuduLevelBean(var level: Int = 1)
