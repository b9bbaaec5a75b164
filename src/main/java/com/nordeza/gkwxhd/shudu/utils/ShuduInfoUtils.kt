/*
 * Holds one shared, nullable user level record for the whole process and answers progress
 * questions from it. Each getter falls back to a fixed default when nothing has been set: 4 for
 * both stage sizes, 30 for the max level, 1 for the level and false for today's race. Until
 * setUserCurrentLevelInfo is called, callers only ever see these defaults.
 */
package com.nordeza.gkwxhd.shudu.utils

import com.nordeza.gkwxhd.shudu.bean.UserLevelInfo

object ShuduInfoUtils {
    private var userCurrentLevelInfo: UserLevelInfo? = null

    fun getUserCurrentLevelInfo() = userCurrentLevelInfo

    fun setUserCurrentLevelInfo(info: UserLevelInfo?) {
        userCurrentLevelInfo = info
    }

    fun getUserCurrentGridNumber(): Int {
        return userCurrentLevelInfo?.currentStage ?: 4
    }

    fun getUserCurrentRaceGridNumber(): Int {
        return userCurrentLevelInfo?.currentRaceStage ?: 4
    }

    fun getUserCurrentGridNumberMaxLevel(): Int {
        return userCurrentLevelInfo?.currentStageMaxLevel ?: 30
    }

    fun getUserCurrentLevel(): Int {
        return userCurrentLevelInfo?.currentLevel ?: 1
    }

    /**
     * A size counts as passed if it is smaller than the current stage size, or if the current
     * level has reached that stage's max level; with no info set, size 4 gives false because 4 is
     * not below 4 and level 1 is not 30.
     */
    fun isGridNumberPass(gridNumber: Int): Boolean {
        if (gridNumber < getUserCurrentGridNumber()) {
            return true
        }
        if (getUserCurrentLevel() == getUserCurrentGridNumberMaxLevel()) {
            return true
        }
        return false
    }

    /**
     * 今日热榜是否完成过，true代表当前时间点完成了热榜，返回false表示没有完成热榜
     */
    fun isTodayRankComplete(): Boolean {
        return userCurrentLevelInfo?.todayRaceCompleted ?: false
    }
}
