package com.nordeza.aishufa.v2.bean

/**
 * 书法首页的一个入口：标题、图、说明与主色
 */
class MainV2Bean(val name: String, val img: Int, val info: String, val color: String)
