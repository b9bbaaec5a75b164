package com.nordeza.gkwxhd.recite.bean

/**
 * 朗读测评结果详情
 */
data class TestResult(
    /**
     * 时间偏移量, 从求取本次测评结果集开始到求取本项结束之间使用的时间, 单位毫秒
     */
    var delaytime: Int = 0,

    /**
     * 打分的维度详情
     */
    var details: List<TestDetail>? = null,

    /**
     * 流利度[0-100]
     */
    var fluency: Double = 0.0,

    /**
     * 离线说话人信息,没有说话内容时该字段不存在
     */
    var info: TestInfo? = null,

    /**
     * 完整度[0-100]
     */
    var integrity: Double = 0.0,

    /**
     * 整词总得分[0-100]
     */
    var overall: Double = 0.0,

    /**
     * 准确度[0-100]
     */
    var precision: Double = 0.0,

    /**
     * 语音预处理时间, 从开始请求到云端完成语音预处理之间使用的时间, 单位毫秒
     */
    var pretime: Int = 0,

    /**
     * 发音[0-100]
     */
    var pron: Double = 0.0,

    var rank: Int = 0,

    /**
     * 资源编号
     */
    var res: String? = null,

    /**
     * 性能测试时间(包括: 数据传输时间、 评测时间、 申请的服务器开启电源到等待用户输入之间的时间), 使用引擎接口调用的方式记录, 调用引擎函数前一刻为该段时间调用的起始时间, 调用完成后一刻为该段时间调用的结束时间, 单位毫秒
     */
    var systime: Int = 0,

    /**
     * 版本号
     */
    var version: String? = null,

    /**
     * 音频传输时间, 从完成云端语音预处理到请求结束之间使用的时间, 单位毫秒
     */
    var wavetime: Int = 0
)
