/*
 * Carries two nullable results of one shared type, and either may be absent.
 */
package com.nordeza.common.draw.bean

data class AiTeachingSubmitResult(
    val my_submitAiJiaoFu: MySubmitAiJiaoFu?,
    val my_submitAiJiaoFuBySubChapter: MySubmitAiJiaoFu?
)
