/*
 * Maps the book type of a pen point to a ModuleType and, for dictation and notebook types, opens
 * or swaps the matching screen through JumpUtil. Page id, paper type and book type are stored in
 * BBBPenHelper's shared fields for the chosen module. Ruler and mind map types return without
 * touching state, and calligraphy types store state and return early. Every other type first posts
 * Event.ShufaUnSync and then goes through the second `when`. Types that no branch matches end as
 * ModuleType.NULL.
 */
package com.nordeza.common.manager

import android.os.Bundle
import com.dalrilor.bpen.model.PointData
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.support.Event
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil

object PageJumpManager {

    fun jumpActivity(pointData: PointData, bookType: Int): ModuleType {
        when (bookType) {
            // Types 9 and 11 return at once, with no state change and no event posted.
            9 -> {//尺子
                return ModuleType.RULER

            }

            11 -> {//思维导图
                return ModuleType.MINDMAP
            }

            // Calligraphy stores the page state and returns here, so ShufaUnSync below is never
            // posted for these four types.
            1, 2, 3, 16 -> {//书法
                BBBPenHelper.nowPageId = pointData.page_id
                BBBPenHelper.nowSizeType = pointData.paper_type
                BBBPenHelper.bookType = bookType
                return ModuleType.SHUFA
            }
        }

        // Every type outside 1, 2, 3, 9, 11 and 16 reaches this line, unknown ones included; for
        // example, type 12 posts the event and then falls through to NULL.
        EventBusUtils.postEvent(Event.ShufaUnSync())

        when (bookType) {
            5, 6, 7 -> {//听写
                // The state is written before the screen checks, so the BBBPenHelper.bookType
                // compared below already holds the incoming type.
                BBBPenHelper.nowPageId = pointData.page_id
                BBBPenHelper.nowSizeType = pointData.paper_type
                BBBPenHelper.bookType = bookType
                val activity = AppUtil.activity
                if (activity != null) {
                    if (activity.localClassName.contains("Tingxie")) {
                        // Because bookType was just assigned, this tests the new type: with
                        // subjectId "3" and type 5 or 6, the current dictation screen is closed
                        // and reopened with subjectId 1. The next check does the reverse for type
                        // 7 when subjectId is "1". When the subject already matches, nothing is
                        // launched.
                        if (BBBPenHelper.subjectId == "3" && BBBPenHelper.bookType != 7) {
                            activity.finish()
                            val bundle = Bundle().apply { putInt("subjectId", 1) }
                            JumpUtil.jumpActivity(
                                activity,
                                "com.bbbpen.dictation",
                                bundle
                            )
                        }
                        if (BBBPenHelper.subjectId == "1" && BBBPenHelper.bookType == 7) {
                            activity.finish()
                            val bundle = Bundle().apply { putInt("subjectId", 3) }
                            JumpUtil.jumpActivity(
                                activity,
                                "com.bbbpen.dictation",
                                bundle
                            )
                        }
                    } else {
                        // 启动页面跳转逻辑
                        val bundle = Bundle().apply {
                            // Type 7 gives subjectId 3, and types 5 and 6 give 1. If
                            // AppUtil.activity is null, the state is still updated and TINGXIE is
                            // returned with no launch.
                            putInt("subjectId", if (bookType == 7) 3 else 1)
                        }
                        JumpUtil.jumpActivity(
                            activity,
                            "com.bbbpen.dictation",
                            bundle
                        )
                    }
                }
                return ModuleType.TINGXIE
            }

            4, 8, 10, 13, 14, 15 -> {//笔记本
                val activity = AppUtil.activity
                if (activity != null) {
                    // Unlike dictation, this compares against the previous bookType, since it is
                    // not yet assigned, so a different notebook type on the notebook screen still
                    // relaunches.
                    if (activity.localClassName.contains("Bijiben") && BBBPenHelper.bookType == bookType) {
                        // 已经在笔记本页面
                        BBBPenHelper.nowPageId = pointData.page_id
                        BBBPenHelper.nowSizeType = pointData.paper_type
                        BBBPenHelper.bookType = bookType
                    } else {
                        var isCourseVideo = false
                        // isCourseVideo becomes true only for type 4 on the course video screen.
                        if (activity.localClassName.contains("CourseDetailJZVideoActivity")) {
                            if (bookType == 4) {
                                isCourseVideo = true
                            }
                        }
                        val isPenRecord = activity.localClassName.contains("PenRecordActivity")
                        // On the pen record screen, type 4 only updates state; any other type
                        // closes that screen and launches the notebook.
                        if (isPenRecord && bookType == 4) {
                            BBBPenHelper.nowPageId = pointData.page_id
                            BBBPenHelper.nowSizeType = pointData.paper_type
                            BBBPenHelper.bookType = bookType
                        } else {
                            if (isPenRecord) {
                                activity.finish()
                            }
                            // reset() is skipped only in the course video case.
                            if (!isCourseVideo) {
                                BBBPenHelper.reset()
                            }
                            LogUtil.d("---------------page jump----------------------")
                            // 启动笔记本页面
                            BBBPenHelper.isLoadingAct = true
                            val bundle = Bundle().apply {
                                putLong("pageId", pointData.page_id)
                                putInt("sizeType", pointData.paper_type)
                                putInt("bookType", bookType)
                                // isVideo is true only when coming from the course video and
                                // BBBPenHelper.isBigLangdu is false.
                                putBoolean("isVideo", isCourseVideo && !BBBPenHelper.isBigLangdu)
                            }
                            JumpUtil.jumpActivity(
                                activity,
                                "com.bbbpen.bijiben",
                                bundle
                            )
                            // These fields are assigned after reset() and the launch call, so the
                            // incoming page values are the last ones written.
                            BBBPenHelper.nowPageId = pointData.page_id
                            BBBPenHelper.nowSizeType = pointData.paper_type
                            BBBPenHelper.bookType = bookType
                        }
                    }
                }
                return ModuleType.BIJIBEN
            }
        }
        return ModuleType.NULL
    }


}
