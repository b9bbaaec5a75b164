package com.nordeza.gkwxhd.recite.bean

/**
 * 随机
 */
data class RandomPoetryData(var poetryInfo: RandomPoetryInfo? = null)
