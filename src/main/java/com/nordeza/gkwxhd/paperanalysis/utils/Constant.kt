/*
 * Global mutable state and fixed lookup tables: a serial number, the current paper configuration,
 * and SparseArrays that map integer ids to display names for grades, subjects and test types.
 */
package com.nordeza.gkwxhd.paperanalysis.utils

import android.util.SparseArray
import com.nordeza.gkwxhd.paperanalysis.model.PaperConfig

/**
 * 整体数据源
 */
object Constant {
    var uuid = "0"//流水号
    var paperConfig: PaperConfig? = null

    /**
     * False when paperConfig is null, and also when show_clear_pic holds any value other than 1.
     */
    fun showRtr() = paperConfig?.show_clear_pic == 1

    /**
     * 年级类型
     */
    val gradeList = SparseArray<String>().apply {
        // This table is separate from the gradeList inside paperConfig that CommonUtil searches.
        put(1, "一年级");
        put(2, "二年级");
        put(3, "三年级");
        put(4, "四年级");
        put(5, "五年级");
        put(6, "六年级");
        put(7, "七年级");
        put(8, "八年级");
        put(9, "九年级");
        put(10, "高一");
        put(11, "高二");
        put(12, "高三");
    }


    /**
     * 科目类型
     */
    val subjectList = SparseArray<String>().apply {
        put(1, "语文");
        put(2, "数学");
        put(3, "英语");
        put(4, "物理");
        put(5, "化学");
        put(6, "生物");
        put(7, "历史");
        put(8, "政治");
        put(9, "地理");
        // The keys jump from 9 to 30, so ids 10 to 29 return null from get.
        put(30, "道德与法治");
    }

    /**
     * 测试类型
     */
    val typeList = SparseArray<String>().apply {
        put(1, "同步练习");
        put(2, "小测验");
        put(3, "月考");
        put(4, "期中");
        put(5, "期末");
        put(6, "假期作业");
        put(7, "模拟卷");
        put(8, "真题卷");
    }
}
