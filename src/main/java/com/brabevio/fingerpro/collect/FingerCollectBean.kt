/*
 * Room entity for one collection record, holding paths to a log file and bitmaps, retry counters,
 * timing fields and a done flag.
 */
package com.brabevio.fingerpro.collect

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * traceId is the primary key, so the dao's REPLACE insert overwrites any row with the same
 * traceId.
 */
@Entity
data class FingerCollectBean(
    @PrimaryKey
    val traceId: String,
    var globalId: String,
//  判断 file属于哪个 后期识别log 和 Bmp文件
    var type: Int,
    var logPath: String,
    var ldBmp1: String = "",
    var ldBmp2: String = "",
    var hdBmp:String="",
    var apiKey: String,
    var deviceId: String,
    var createTime: Long,
    var done: Boolean = false,
    var appmode: Int = 1,
    var tryCount: Int = 0,
    var tryTotalCount: Int,
    var tryLastTime: Long,
    var freeze: Boolean,
    var endTime: Long
)
