package com.nordeza.gkwxhd.shudu.bean

/**用户当前数独Level排行榜竞速信息 */
data class UserLevelInfo(
    var list : ArrayList<UserLevelBean>? = null,//不同难度数独关卡的解题信息
    var currentLevel : Int = 1, //当前所在关卡
    var currentStage : Int = 4, //当前所在数独难度
    var currentStageMaxLevel : Int = 30, //当前难度数独总关卡数
    var currentRaceStage : Int = 4, //当前的竞速等级
    var todayRaceCompleted : Boolean = false,//今天是否完成了竞速
    var todayRaceDuration : Int = 0,//今天的竞速时长
    var todayRaceRank : Int = 0,//今天的竞速排行榜名次
)
