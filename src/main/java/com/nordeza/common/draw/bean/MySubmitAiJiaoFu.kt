/*
 * Bundles request parameters, URLs, a timestamp, returned data and chosen chapters; every field is
 * nullable.
 */
package com.nordeza.common.draw.bean

data class MySubmitAiJiaoFu(val reqParams: ReqParams?,val reqTikuUrl: String?,
val resultUrl: String?, val submitTimeStamp: Any?,val tiKuReturn: TiKuReturn?,val selectChapters:List<SelectChaptersModel>?){}
