package com.nordeza.gkwxhd.idioms.game

//关卡数据
data class IdiomsLevelInfoData(

    //当前关卡的初始成语
    val matrix: String? = null,

    //当前关卡的id
    var id: Int = 1,

    //关卡名称
    var name: String? = "第一关",

    // 解题顺序
    var sort: Int = 1,

    // 关卡等级
    var level: Int = 1,

    //积分
    var pkPoints: Int = 1,

    //关卡是否完成标记
    var success: Boolean = false,

    //当前关卡的带空格的成语
    var matrix_space: String? = null,

    //积分选项列表
    var points: ArrayList<IdiomsLevelScoreChoseBean>? = null,

    //关卡是否已解锁
    var isUnlock: Boolean = false,
)
