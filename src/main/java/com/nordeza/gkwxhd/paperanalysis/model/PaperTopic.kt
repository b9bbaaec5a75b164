package com.nordeza.gkwxhd.paperanalysis.model

import android.graphics.Bitmap

/** 题目 item 本地实体
 * 一张图包含多道题，在裁切下拉图片时，显示的是整张图
 * 点击进入大图选题状态，可选择裁切的题目*/
data class PaperTopic(
    var imageUrl: String = "",//图片地址，本地地址
    //试卷内用户选择的知识点，非空 -> 不为空的情况，知识点在网络请求后会更新
    var topicKnowledge: String = "",
    var position: Int = 0,//列表中当前 item 的位置
    var mPos: Int = 0,//图片在高清大图中当前自动或手动选题时的位置
    var origKnowledges: MutableList<Final> = ArrayList(),//请求后返回的标签，list
    var checkStatus: Int = 0,//图片的选中状态
    var question: QuestionsEntity? = null,//题目实体，存的是单张图的内容，网络请求后被添加
    var width: Int = 0,//裁切图片的宽 - 手选时，经过放大后的宽
    var height: Int = 0,//裁切图片的高 - 手选时，经过放大后的高
    var minX: Int = 0,//裁切图的x坐标 - 矩形左上
    var minY: Int = 0,//裁切图的y坐标
    var maxX: Int = 0,//裁切图的x坐标 - 矩形右下
    var maxY: Int = 0,//裁切图的y坐标
    var marginLeft: Int = 0,//裁切图距离圈圈中心的距离 - 左偏移
    var marginTop: Int = 0,//裁切图距离圈圈中心的距离 - 上偏移
    var original_width: Int = 0,//原图的宽 - 用于手选的放大计算参数
    var original_height: Int = 0,//原图的高 - 用于手选的放大计算参数
    var bitmap_width: Int = 0,//原图的宽 - 用于自动的放大计算参数
    var bitmap_height: Int = 0,//原图的高 - 用于自动的放大计算参数
    var imageOnlineUrl: String = "",//图片在线地址
    var bitmap: Bitmap? = null,
    var bitmapRtr: Bitmap? = null,
    var bitmapPosition:Int = -1, //审核图片的下标
    var hasAuto:Boolean = false //自动选中
)
