package com.nordeza.common.utils

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.cytaren.base.entity.FileInfoBean
import com.cytaren.base.entity.FileListBean
import com.nordeza.common.popup.WxUploadPopup

/**
 * Upload from the phone's WeChat: shows the upload page and turns its result into files.
 */
object WxUploadUtil {

    fun interface IRxNext {
        fun doNext(obj: Any?)
    }

    /**
     * onResult gets the page's raw result string. onCancel, when given, runs if the popup closes
     * without a result.
     */
    @JvmStatic
    fun showWxUploadPop(activity: Activity, onResult: IRxNext) = showWxUploadPop(activity, onResult, null)

    @JvmStatic
    fun showWxUploadPop(activity: Activity, onResult: IRxNext, onCancel: IRxNext?) {
        val popup = WxUploadPopup(activity)
        popup.setBtnClick { result -> onResult.doNext(result) }
        popup.setOnDismissListener(object : razerdp.basepopup.BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (popup.isCancel) {
                    onCancel?.doNext(null)
                }
            }
        })
        popup.showPopupWindow()
    }

    /**
     * The result is {"filelist":[{filename, filesize, fileurl}]}; next gets the list of
     * FileInfoBean with each url cleaned by ViewUtil.gkWxFile (empty when nothing came back).
     */
    @JvmStatic
    fun dealResult(activity: Activity, result: String?, next: IRxNext) {
        val list = ArrayList<FileInfoBean>()
        try {
            val bean = GsonUtils.fromJson(result, FileListBean::class.java)
            bean?.filelist?.forEach {
                if (!it.fileurl.isNullOrEmpty()) {
                    it.fileurl = ViewUtil.gkWxFile(it.fileurl)
                }
                list.add(it)
            }
        } catch (e: Exception) {
            LogUtil.e("WxUploadUtil", "dealResult: " + e.message)
        }
        activity.runOnUiThread { next.doNext(list) }
    }
}
