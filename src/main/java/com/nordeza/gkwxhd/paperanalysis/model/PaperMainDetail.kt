package com.nordeza.gkwxhd.paperanalysis.model

import com.cytaren.base.entity.AiStudentKnowPointBoruoBean
import java.io.Serializable

/**
 *  @description : 试卷总分析返回的试卷信息
 */
data class PaperMainDetail(val knowpoints_mastery: List<KnowpointItem>, val paper: Paper, val pic_infos: List<PicInfo>, val masterySetting: AiStudentKnowPointBoruoBean.Result.MasterySetting) : Serializable
