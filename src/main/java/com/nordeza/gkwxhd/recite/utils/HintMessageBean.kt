package com.nordeza.gkwxhd.recite.utils

data class HintMessageBean(
    var title: String? = null,// 标题
    var message: String? = null,// 提示信息
    var image: String? = null,// 图像
    var link: String? = null,// 跳转链接
    var showduration: Int = 3,// 显示时长
)
