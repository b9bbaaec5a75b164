package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * 训练营使用的图片bean
 */
data class TrainingPics(
        var isAIEnglishWords: Boolean = false,//是否是ai英语评测营
        var showTaskBar: Boolean = true,//ai英语评测营需要加上底部导航栏
        var home_background: String? = null,//训练营页 最上面部分的背景
        var home_background_bottom: String? = null,//跟训练营主页的背景icon和底部的icon
        var home_background_decoration: String? = null,//底部导航栏的背景
        var letter_cover: String? = null,//公测消息书页
        var task_top: String? = null,//公测消息里面的上半部分背景
        var signup_start: String? = null,//报名状态
        var signup_success: String? = null,//报名成功状态
        var signup_over: String? = null,//报名结束状态
        var signup_next: String? = null,//报名下一期状态
        var endWords: String? = null//文字底部背景
)
