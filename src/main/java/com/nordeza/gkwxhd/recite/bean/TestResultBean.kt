package com.nordeza.gkwxhd.recite.bean

/**
 * 朗读测评结果
 */
data class TestResultBean(
    /**
     * 课程编号
     */
    var applicationId: String? = null,

    /**
     * 音频url, 用于播放原音频
     */
    var audioUrl: String? = null,

    /**
     * 云平台编号
     */
    var cloud_platform: CloudPlatform? = CloudPlatform(),

    /**
     * 引擎返回的时间, unix时间戳
     */
    var dtLastResponse: String? = null,

    /**
     * 录音编号, 可通过该id在后台查找录音
     */
    var recordId: String? = null,

    /**
     * 云端请求编号
     */
    var request_id: String? = null,

    /**
     * 测评结果
     */
    var result: TestResult? = TestResult()
)
