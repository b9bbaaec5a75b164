/*
 * Maps a knowledge-point source key to that source's settings, taken from a fixed list: a search
 * key, a provider id and a colour. Every lookup goes through findItem, and each getter falls back
 * to its own default when the key is unknown. findSubjectId separately remaps one subject id.
 */
package com.nordeza.common.support

import com.nordeza.common.entity.GkKnowPoint

object GkKnowledgeHelper {

    val KNOWLEDGE_TYPE_JYW = "jingyouwang"
    val KNOWLEDGE_TYPE_AFT = "afanti"
    val KNOWLEDGE_TYPE_PZ = "paizhao"
    val KNOWLEDGE_TYPE_JTY = "jintaiyang"
    val KNOWLEDGE_TYPE_GK = "nordeza"
    val KNOWLEDGE_TYPE_JCB = "jiucuoben"
    val KNOWLEDGE_TYPE_XKW = "xkw"

    /**
     * from 知识点请求需要的接口
     * fromSearch 对应竞优网请求时候需要转为jingyou
     *
     */
    val gkKnowPointList =
            mutableListOf<GkKnowPoint>(
                    GkKnowPoint(from = KNOWLEDGE_TYPE_JYW, fromSearch = "jingyou", providerId = 3,
                            from_cn = "菁优网"
                            , rgbStr = "#01a8ef"),
                    GkKnowPoint(from = KNOWLEDGE_TYPE_AFT, fromSearch = "afanti", providerId = 9, from_cn = "阿凡题"
                            , rgbStr = "#ff0000"),
                    GkKnowPoint(from = KNOWLEDGE_TYPE_XKW, fromSearch = "xkw", providerId = 7, from_cn = "学科网"
                            , rgbStr = "#f5c246"),
                    GkKnowPoint(from = KNOWLEDGE_TYPE_JTY, fromSearch = "jintaiyang", providerId = 5, from_cn = "金太阳",
                            rgbStr = "#888887"),
                    GkKnowPoint(from = KNOWLEDGE_TYPE_GK, fromSearch = "nordeza", providerId = 0
                            , from_cn = "赶考状元", rgbStr = "#bc36f5"),
                    GkKnowPoint(from = KNOWLEDGE_TYPE_PZ, fromSearch = "paizhao", providerId = 0
                            , from_cn = "拍照上传"),
                    GkKnowPoint(from = KNOWLEDGE_TYPE_JCB, fromSearch = "jiucuoben", providerId = 0, from_cn = "AI纠错本")
            )

    val testKp = "{\"result\":[[{\"Id\":\"121412\",\"Name\":\"含字母式子的求值\",\"id\":\"121412\",\"name\":\"含字母式子的求值\"}]],\"questions\":[{\"question\":\"2.二次函数图象与x轴的交点坐标是\"}]}"

    /**
     * This is a linear scan that returns the first entry whose from matches exactly, or null if
     * none does. Entries added later to the mutable list are found too.
     */
    fun findItem( from: String):  GkKnowPoint? {
        for (kpItem in gkKnowPointList) {
            if (kpItem.from == from) {
                return kpItem
            }
        }
        return null;
    }

    public fun searchFrom( from: String):String{
        val kpItem = findItem( from);
        // An unknown key is returned unchanged. For example "jingyouwang" gives "jingyou", while
        // "other" gives "other".
        return  kpItem?.fromSearch?:from
    }
    public  fun findProviderId( from: String):Int{
        val kpItem = findItem( from);
        // Unknown sources get 0, the same id the nordeza, paizhao and jiucuoben entries use.
        return  kpItem?.providerId?:0
    }
    fun findRgbStr(from: String): String {
        val kpItem = findItem( from);
        // Unknown keys get the same colour as the jingyouwang entry.
        return  kpItem?.rgbStr?:"#01a8ef"
    }



    /**
     * 27 代数 ,赶考状元接口为初中的 代数为9
     */
    public fun  findSubjectId(subject_id: Int):Int{
        // For example 27 gives 9, and any other id, such as 5, is returned as is.
        if(subject_id==27)
        return 9
        return  subject_id
    }
}
