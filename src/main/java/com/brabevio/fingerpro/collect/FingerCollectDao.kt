/*
 * Room data access for collection records, supporting lookup by traceId or done state, and cleanup
 * by creation time or traceId.
 */
package com.brabevio.fingerpro.collect

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FingerCollectDao {
    /**
     * 插入采集记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLearnWord(learnWord: FingerCollectBean)

    /**
     * Matches on traceId alone, whatever the done flag is.
     */
    @Query("SELECT * FROM FingerCollectBean where traceId==:traceId ")
    fun getFingerCollectByTraceId2(traceId: String): FingerCollectBean

    /**
     * Returns a row only if both traceId and done match.
     */
    @Query("SELECT * FROM FingerCollectBean where traceId==:traceId and done==:done")
    fun getFingerCollectByTraceId(traceId: String, done: Boolean): FingerCollectBean

    /**
     * Filters by the given done value, so passing false returns unfinished records.
     */
    @Query("SELECT * FROM FingerCollectBean where done==:done")
    fun getFinishFingerCollect(done: Boolean): MutableList<FingerCollectBean>

    /**
     * The bound is inclusive: a row created exactly at time is included.
     */
    @Query("SELECT * FROM FingerCollectBean where createTime<=:time ")
    fun queryByTime(time: Long): MutableList<FingerCollectBean>

    /**
     * Uses the same condition as queryByTime, so both calls cover the same rows if none are
     * inserted in between.
     */
    @Query("delete FROM FingerCollectBean where createTime<=:time ")
    fun deleteByTime(time: Long)

    /**
     * Removes every row in the table.
     */
    @Query("delete FROM FingerCollectBean ")
    fun clearAllData()

    @Query("delete FROM FingerCollectBean where traceId==:traceId ")
    fun deleteByTraceId(traceId: String)
}
