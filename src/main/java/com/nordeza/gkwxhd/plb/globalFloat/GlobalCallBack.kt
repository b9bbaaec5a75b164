/*
 * Declares callbacks, including one to request a screenshot with an ID and upload type.
 */
package com.nordeza.gkwxhd.plb.globalFloat

interface GlobalCallBack {
    fun callBack()
    fun screenshot(mMid: String, mNowUploadType: Int)
}
