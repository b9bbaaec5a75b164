/*
 * Records one component action with its study time, score, score level and study count; score and
 * count default to zero.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ComponentAction(
    /**
     * 组件类型
     */
    var action: String? = null,
    /**
     * 学习时间
     */
    var lastStudyTime: String? = null,
    /**
     * 得分
     */
    var score: Int = 0,
    /**
     * 等级
     */
    var scoreLevel: String? = null,
    /**
     * 学习次数
     */
    var studyCount: Int = 0
    )
