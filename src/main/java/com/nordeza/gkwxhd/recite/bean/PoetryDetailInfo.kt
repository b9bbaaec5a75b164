/*
 * Describes one poem with its body text, audio links, author, dynasty and unit.
 */
package com.nordeza.gkwxhd.recite.bean

/**
 * Every field is nullable except unit_id, which defaults to zero.
 */
data class PoetryDetailInfo(

    var appreciation:String?=null,//赏析
    var appreciationAudioUrl:String?=null,//赏析解读音频
    var audioUrl:String?=null,//（原文）朗读音频
    var author:String?=null,
    var authorDetail:String?=null,
    var dynasty:String?=null,

    var mainBody:List<PoetryMainBody>? = null, //正文
    var title:String?=null,
    var unit_id:Int=0
    )
