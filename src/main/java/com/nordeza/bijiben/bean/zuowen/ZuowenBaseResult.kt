/*
 * Wraps one MyZuoWenPiGaiBaseInfoBean with three lists: posts as plain strings, gradeList entries
 * holding a name, a value and a WordObjBean, and englishGradeList entries holding an int id and a
 * name.
 */
package com.nordeza.bijiben.bean.zuowen

data class ZuowenBaseResult(
    val my_zuoWenPiGaiBaseInfo: MyZuoWenPiGaiBaseInfoBean
) {
    data class MyZuoWenPiGaiBaseInfoBean(
        val posts: List<String>,
        val gradeList: List<GradeListBean>,
        val englishGradeList: List<EnglishGradeListBean>
    ) {
        data class GradeListBean(
            val name: String,
            val value: String,
            val wordObj: WordObjBean
        )

        data class WordObjBean(
            val name: String
        )

        data class EnglishGradeListBean(
            val id: Int,
            val name: String
        )
    }
}
