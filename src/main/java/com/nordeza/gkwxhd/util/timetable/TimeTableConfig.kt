/*
 * Keeps the timetable state shared between screens: the grid size, the current cell list as
 * LiveData, the fetched ScheduleConfig and the ScheduleReq built from it. modify() rebuilds param
 * from config and leaves param unchanged when config is null. The remaining functions build
 * weekday and period labels and turn a (day, level) pair into a flat list index, row by row, with
 * hCount + 1 columns.
 */
package com.nordeza.gkwxhd.util.timetable

import androidx.lifecycle.MutableLiveData

import com.cytaren.base.entity.ScheduleConfig
import com.cytaren.base.entity.ScheduleParam
import com.cytaren.base.entity.ScheduleReq
import com.cytaren.base.entity.TimeTableBean

import java.util.Calendar
import java.util.TimeZone

object TimeTableConfig {
    //0 横坐标
    var hCount = 5
    //0 纵坐标
    var vCount = 8
    //中间
    var vCenter = hCount

    /**
     * Observers receive each new list of grid cells posted here.
     */
    val scheduleList = MutableLiveData<List<TimeTableBean>>()

    //详细参数
    var config: ScheduleConfig? = null
    var param: ScheduleReq? = null

    //来源壁纸
    val type_wall_paper_1 = "1"
    val type_wall_paper_2 = "2"
    val type_wall_paper_3 = "3"
    //来源打印
    val type_print = "type_print"


    fun isTypePrint(type: String ): Boolean {
        return type == TimeTableConfig.type_print
    }

    //刷新整个课表可以调用
    fun modify() {
        config?.run {
            param = ScheduleReq(
                    ScheduleParam(
                            this.afternoonCourseCount,
                            this.morningCourseCount,
                            this.name,
                            this.saturdayAvailable,
                            this.sundayAvailable,
                            this.screenLock,
                            this.userLockScreen))
        }
    }

    //处理周
    fun dayName(index: Int, isSa: Boolean): String {
        // Index 6 means Saturday only when isSa is true and Sunday otherwise; 0, 7 and any other
        // value also give Sunday.
        val name = when (index) {
            1 -> {
                "一"
            }
            2 -> {
                "二"
            }
            3 -> {
                "三"
            }
            4 -> {
                "四"
            }
            5 -> {
                "五"
            }
            6 -> {
                if (isSa) "六" else "日"
            }
            else -> {
                "日"
            }
        }
        return "周$name"
    }

    //处理课时
    fun dayLevel(index: Int): String {
        // For example, 3 gives "第3节".
        return "第$index" + "节"
    }


    //今天周
    fun todayWeek(): String {
        val calendar: Calendar = Calendar.getInstance()
        // A fixed UTC+8 zone makes the weekday independent of the device's own time zone.
        calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 maps Sunday to 0 and Saturday to 6.
        return when (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
            0 -> {
                "周日"
            }
            1 -> {
                "周一"
            }
            2 -> {
                "周二"
            }
            3 -> {
                "周三"
            }
            4 -> {
                "周四"
            }
            5 -> {
                "周五"
            }
            else -> {
                "周六"
            }
        }
    }

    fun findIndex(day: Int, level: Int, hCount: Int): Int {
        // For example, with hCount 5 there are 6 columns, so day 2 at level 3 gives 3 * 6 + 2 =
        // 20.
        return level * (hCount + 1) + day
    }
}
