/*
 * Declares a helper class that keeps a reference to TimeTableActivity.
 */
package com.nordeza.gkwxhd.util.timetable

class TimeTableHelper(private val mContext: TimeTableActivity)
