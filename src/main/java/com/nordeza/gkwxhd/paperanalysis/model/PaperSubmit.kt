package com.nordeza.gkwxhd.paperanalysis.model

/**
 *  @description : 上传做错的题目  这里上传专题
 */

data class PaperSubmit(val printresult: Int = 1, val type: Int = 1, val subject_id: Int, val gradePhase: Int
, var pic_infos: MutableList<PaperSubmitPic>, var knowpoint_infos:MutableList<KnowledgeBean>, var uploadwrongOnServer: Int = 1)
