package com.nordeza.gkwxhd.aicard.english.bean

/**
 * Each constant must equal the cardType string a card carries exactly; a misspelled or unknown
 * value matches none of them.
 */
object AICardType {
    /**
     * cardType : en_to_cn
     * en_to_cn
     * cn_to_en
     * ren_du_xue    认读学（跟读）
     * ren_du_ce     认读测
     * kou_yu_xue    口语学（跟念）
     * kou_yu_ce     口语测
     * pin_xie_ce    拼写测
     * endcard_normal（无）   结束卡
     * endcard_modi_test （无） 修订试题 结束卡
     * firstcard_modi_test（无）修订试题 开始卡
     */

    const val en_to_cn = "en_to_cn"
    const val cn_to_en = "cn_to_en"

    const val ren_du_xue = "ren_du_xue"
    const val ren_du_ce = "ren_du_ce"
    const val kou_yu_xue = "kou_yu_xue"
    const val kou_yu_ce = "kou_yu_ce"
    const val pin_xie_ce = "pin_xie_ce"

    const val endcard_normal = "endcard_normal"
    const val endcard_modi_test = "endcard_modi_test"
    const val firstcard_modi_test = "firstcard_modi_test"
}
