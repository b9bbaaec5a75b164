package com.nordeza.gkwxhd.paperanalysis.model

/*学校类型：1 小学，2 中学，3 大学*/
data class KpBody(val school_type: Int, val subject_id: Int, val img_base64: String)
