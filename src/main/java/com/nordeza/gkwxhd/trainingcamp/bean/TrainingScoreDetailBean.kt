/*
 * One score record of the camp, whose text fields start as null and whose score starts at 0.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingScoreDetailBean (
        //录入时间
        var time:String?=null,
        //可录入的内容
        var typable:String?=null,
        //标题
        var title:String?=null,
        //分数
        var score:Int=0
)
