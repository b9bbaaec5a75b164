package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * Every field has a default, so an instance can be created with no arguments.
 */
data class TrainingCampTaskExtra(
    /**
     * 任务的id
     */
    var id: Int=0,
    /**
     * 视频的id
     */
    var video_id: String? = null,

    //签到和分享特有
    var created_at: String? = null,

    /**希沃互动课堂跳转schem
     * action为schema时使用*/
    var schema: String? = null,

    /**
     * sign: 签到  writing:词语练习  detail：仅仅只是点击跳转
     * expression:表达训练
     * video:视频训练视频
     * stat:学积分页面（写死入口）
     */
    var action: String? = null

)
