/*
 * Holds the training camp endpoint paths and base URLs, and supplies TrainingCampService through
 * BaseApi's initApi. getResult and getData each pass a Single, together with an extractor for its
 * wrapper type, to the four-argument getData. The extractor for TrainingResponse takes result, and
 * the one for TrainingDataResponse takes result.data. Success and error callbacks are passed on
 * unchanged.
 */
package com.nordeza.gkwxhd.trainingcamp.api

import com.nordeza.common.api.BaseApi
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingDataResponse
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResponse
import com.cytaren.base.api.ApiConfig
import io.reactivex.Single

object TrainingCampApi : BaseApi<TrainingCampService>() {
    private const val API_PATH = "api-yunying/"
    val TRAINING_CAMP_BASE_URL = ApiConfig.API + API_PATH
    const val TRAINING_BASE_URL_V3 = "https://apiv3.service.example/"
    val TRAINING_CAMP_POSTER_URL = ApiConfig.API_WEB + "p-miniapp/clockin/posters/clockin"
    /**
     * Declared var, so any code can replace the task type label and day limit for everything that
     * reads them later.
     */
    var TASK_TYPE = "七天习惯养成营"
    var MAX_DAY = 7

    //报名
    const val SIGN_UP = "gktraining/joinTerm"

    //当日任务列表
    const val TASK_LIST_FOR_DAY = "gktraining/getTasksByDay"

    //当月任务列表
    const val TASK_LIST_FOR_TERM = "gktraining/getTasksByTerm"

    //生成分享任务图二维码
    const val TASK_SHARE_QRCODE = "gktraining/getQRCode"

    //打卡类型任务完成接口
    const val TASK_COMPLETE = "gktraining/verifyTask"

    //全部任务完成接口
    const val TASK_ALL_COMPLETE = "gktraining/verifyAllStudyTasks"

    //获取阶段入口信息
    const val MAIN_INFO = "gktraining/mainTermInfo"

    //获取任务完成进度
    const val TASK_PROGRESS = "gktraining/getTaskProgress"

    //获取任务描述
    const val TASK_DESCRIPTION = "gktraining/taskDescription"

    //一堆背景图片
    const val TITLE_IMAGES = "gktraining/getGlobalImages"

    //跑马灯
    const val POETRY_VIEW_FLIPPER = "gktraining/getRecitePoemHistory"

    //通用上传记录
    const val UPLOAD_RECORD = "gktraining/createRecord"

    //积分详情
    const val SCORE_DETAIL = "gktraining/scoreStatistics"

    /**
     * initApi receives only the path segment. The relative endpoint constants above are resolved
     * against whatever base that call sets up.
     */
    override fun getApi(): TrainingCampService = initApi(API_PATH)

    /** 年级课表 */
    const val SUBJECT_CLASS_LIST = "https://apiv3.service.example/printer/getZoneEneranceModulesForPartner"

    /** 获取验证码 */
    const val verifyCode = "https://api.service.example/api-msg/gkverify/requestSmsCode"

    /**
     * The extractor gives null when the response itself or its result is null.
     */
    fun <T> getResult(
        single: Single<TrainingResponse<T>>,
        onSuccess: ((T?) -> Unit),
        onError: (Throwable) -> Unit
    ) {
        getData(single, {
            it?.result
        }, onSuccess, onError)
    }

    /**
     * Unwraps one level deeper than getResult: a null response, result or data all give null from
     * the extractor.
     */
    fun <T> getData(
        single: Single<TrainingDataResponse<T>>,
        onSuccess: ((T?) -> Unit),
        onError: (Throwable) -> Unit
    ) {
        getData(single, {
            it?.result?.data
        }, onSuccess, onError)
    }
}
