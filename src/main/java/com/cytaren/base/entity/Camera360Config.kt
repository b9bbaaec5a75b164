package com.cytaren.base.entity

/**
 * 拍摄的基本配置类
 */
data class Camera360Config(
    var nowPage: Int = 0,//现在是第几页
    var maxPaper: Int = 1,//最多允许拍几页
    var sizeType: String? = "A4",//拍的照片最后需要调整成的尺寸限制
    var needCrop: Boolean = false,//拍摄完成后是否进行裁剪
    var fromType: String = "web",//进入拍摄界面的入口
    var maxSize: Long = 921600L//最大尺寸界限
)
