/*
 * Drives upload of offline pen data. showPop shows a confirm popup; its button opens a progress
 * popup and converts the points in BBBPenHelper.local into strokes stored through DbManager. Each
 * postProgress call moves the progress bar by one step against the stroke count.
 * BBBPenHelper.mLocalUpload carries the state: while it is 2 showPop does nothing, showPop sets it
 * to 1, and the finish runnable resets it to 0. Popups are created on the UI thread of
 * AppUtil.getActivity() and close one second after the last postProgress call.
 */
package com.nordeza.common.manager

import android.os.Handler
import com.dalrilor.bpen.model.PointData
import com.blankj.utilcode.util.ToastUtils
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.bbb.database.DbManager
import com.nordeza.common.popup.PenLocalDataPopup
import com.nordeza.common.popup.UploadLocalPopup
import com.nordeza.common.utils.AppUtil

class LocalDataManager {

    /**
     * The no-argument Handler binds to the creating thread's Looper, so this class must be built
     * on a thread that has one.
     */
    private val handler = Handler()

    private var uploadLocalPopup: UploadLocalPopup? = null

    private var penLocalDataPopup: PenLocalDataPopup? = null

    /**
     * Number of strokes stored by the last uploadLocalData run; used as the divisor for progress.
     */
    private var numSize = 0


    /**
     * Number of postProgress calls since the last uploadLocalData run reset it.
     */
    private var popShowSize = 0

    /**
     * Runs only once postProgress calls have stopped for a full second; if the upload popup is
     * still showing it closes it, toasts and resets mLocalUpload to 0.
     */
    private val uploadRunnable = Runnable {
        uploadLocalPopup?.let {
            if (it.isShowing) {
                it.dismiss()
                ToastUtils.showShort("离线数据已上传完成")
                BBBPenHelper.mLocalUpload = 0
            }
        }
    }

    fun showPop() {
        if (BBBPenHelper.mLocalUpload == 2) return
        AppUtil.getActivity()?.apply {
            runOnUiThread {
                // If either popup is already visible, a flow is in progress and no second confirm
                // popup is stacked.
                if (penLocalDataPopup != null && penLocalDataPopup!!.isShowing) {
                    return@runOnUiThread
                }
                if (uploadLocalPopup != null && uploadLocalPopup!!.isShowing) {
                    return@runOnUiThread
                }
                // Set before the popup shows; showProgress uploads only while the value is still
                // 1.
                BBBPenHelper.mLocalUpload = 1
                penLocalDataPopup = PenLocalDataPopup(this)
                penLocalDataPopup?.apply {
                    setBtnClick {
                        showProgress()
                    }
                    // Outside touches and the back key can't close it, so the user must press its
                    // button.
                    setOutSideDismiss(false)
                    setBackPressEnable(false)
                    showPopupWindow()
                }
            }
        }
    }

    /**
     * Walks the points in order and groups them into strokes; each stored list ends with a
     * PenSettingBean marker. Example: A(start), B, C(end), D(start), E stores [A, B, C, marker]
     * and leaves numSize at 1; D and E are never stored, because no end point arrives before the
     * loop finishes.
     */
    private fun uploadLocalData(pointDrawArray: List<PointData>) {
        var penSettingBeans: ArrayList<Any?>? = null
        numSize = 0
        popShowSize = 0

        var i = 0
        while (i < pointDrawArray.size) {
            val paper_id = pointDrawArray[i].page_id.toInt()
            val paper_type = pointDrawArray[i].paper_type
            // A start point while a stroke is still open closes that stroke with the same marker
            // before a new one begins; only this path clears BBBPenHelper.mRealTimeDots.
            if (pointDrawArray[i].isStroke_start) {
                if (penSettingBeans != null) {
                    //添加笔迹结束标记
                    penSettingBeans.add(PenSettingBean("#000000", 1.5, 0))
                    numSize++
                    DbManager.getInstance().addStroke(paper_type, paper_id, penSettingBeans)
                    penSettingBeans = null
                    BBBPenHelper.mRealTimeDots = null
                }
            }
            if (penSettingBeans == null) {
                penSettingBeans = ArrayList<Any?>()
            }
            penSettingBeans.add(
                BBBPenHelper.formatCoordinate(
                    pointDrawArray[i].get_x(), pointDrawArray[i].get_y()
                )
            )
            if (pointDrawArray[i].isStroke_end) {
                penSettingBeans.add(PenSettingBean("#000000", 1.5, 0))
                DbManager.getInstance().addStroke(paper_type, paper_id, penSettingBeans)
                penSettingBeans = null
                numSize++
            }
            i++
        }
    }

    fun postProgress() {
        popShowSize++
        if (uploadLocalPopup != null && uploadLocalPopup!!.isShowing) {
            // Integer percentage: 3 of 8 strokes gives 37. The value is capped at 100 once the
            // calls outnumber numSize.
            val progress = popShowSize * 100 / numSize
            uploadLocalPopup?.setProgress(if (progress > 100) 100 else progress)
        }
        // Removing and then reposting makes the finish runnable fire only after the last call.
        handler.removeCallbacks(uploadRunnable)
        handler.postDelayed(uploadRunnable, 1000)
    }

    private fun showProgress() {
        AppUtil.getActivity()?.apply {
            runOnUiThread {
                if (uploadLocalPopup != null && uploadLocalPopup!!.isShowing) {
                    return@runOnUiThread
                }
                // A fresh instance is built whenever the previous one isn't showing.
                uploadLocalPopup = UploadLocalPopup(this)
                // Upload proceeds only while the state set by showPop is still 1; otherwise the
                // popup is built but never shown.
                if (BBBPenHelper.mLocalUpload == 1) {
                    uploadLocalPopup?.setOutSideDismiss(false)
                    uploadLocalPopup?.setBackPressEnable(false)
                    uploadLocalPopup?.showPopupWindow()
                    //上传离线数据
                    if (BBBPenHelper.mLocalDataLoadSuccess) {
                        uploadLocalData(BBBPenHelper.local)
                    }
                }
            }
        }
    }

    /**
     * Each call converts the whole local list again and resets both counters, so strokes already
     * stored are added again.
     */
    fun startUpload() {
        uploadLocalPopup?.let {
            if (it.isShowing) {
                //上传离线数据
                if (BBBPenHelper.mLocalDataLoadSuccess) {
                    uploadLocalData(BBBPenHelper.local)
                }
            }
        }
    }
}
