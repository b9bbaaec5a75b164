/*
 * Declares the MVP contract for the timetable screen. The presenter loads the format and config,
 * adds, renames, deletes and lists subjects, and edits or clears the schedule. The view receives
 * the results through its fresh* callbacks. scheduleModify has two overloads: one places a subject
 * in a single day and period, the other applies a whole ScheduleReq.
 */
package com.nordeza.gkwxhd.util.timetable

import android.app.Activity

import com.cytaren.base.entity.ScheduleBean
import com.cytaren.base.entity.ScheduleConfig
import com.cytaren.base.entity.ScheduleReq
import com.cytaren.base.entity.ScheduleSubject
import com.cytaren.base.mvp.base.BasePresenter
import com.cytaren.base.mvp.base.IBaseView

interface TimeTableContract {
    //Presenter
    interface Presenter : BasePresenter {
        fun getFormat(showLoading: Boolean)

        fun initLoad(act: Activity)

        fun subjectAdd(name: String)

        fun subjectDelete(position: Int, user_subject_id: Int)

        fun subjectList()

        fun subjectDelList()

        fun subjectModify(id: Int, name: String)

        fun scheduleModify(startDay: Int, week: Int, user_subject_id: Int, isNecessary: Boolean)

        fun scheduleClear()

        //总的调整课表配置
        fun scheduleModify(isSaCome: Boolean, modify: ScheduleReq)
         //Loading dimiss in presenter
        fun dismissLoading()
    }

    //View
    interface View : IBaseView {
        //获取课表
        fun freshConfig(data: ScheduleConfig)

        //获取课表
        fun freshCourseList(list: List<ScheduleSubject>?)

        //获取已删除课表
        fun freshDelList(list: List<ScheduleSubject>)

        //单个操作
        fun freshAdd(data: ScheduleSubject)

        /**
         * Position is the list index of the removed subject, as passed to subjectDelete.
         */
        fun freshDelete(position: Int)


        fun freshData(data: ScheduleBean)
    }

}
