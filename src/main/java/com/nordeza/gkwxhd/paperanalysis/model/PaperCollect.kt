package com.nordeza.gkwxhd.paperanalysis.model

//扫描列表
data class PaperCollect(
    var url: String,//拍摄原图
    var imgQiniu: String? = null,

    val img_base64: String,
    var paperStatus: Int,//0正在分析 1分析成功 -1 失败
    var angle: Int = 0,
    var index: Int = 0,

    var height: Int = 0,//图片在屏幕中的高度
    var width: Int = 0,//图片在屏幕中的宽度
    var original_height: Int = 0,//原图高度
    var original_width: Int = 0,//原图宽度

    var bitmap_width: Int = 0,//放大后的图片宽度
    var bitmap_height: Int = 0,//放大后的图片高度

    var list: MutableList<PaperTopic> = mutableListOf(), //分析接口的题目列表

    var urlRtr: String = "",
    var urlRtrQiniu: String = "",

    var urlWord: String = "",
    var urlWordQiniu: String = "",

    var localSplitType: Int = 0, // 题目分割类型,本地缓存
)
