/*
 * Runs a screen-recording session over a pen handwriting canvas. On start it reads a page id and
 * size type from the launching intent, binds a CameraX preview into a floating view, registers a
 * broadcast receiver, connects the FullDraw canvas listener and shows a start popup. Recording
 * begins only after a countdown of about three seconds, when a ScreenRecordHelper is created. The
 * helper's callbacks and the pause, resume and end methods move screenRecordType between 1
 * (recording), 2 (paused) and 3 (ended), and the controls check this value before acting.
 * On-screen buttons and pen commands delivered through forBookFunc reach the same transitions,
 * while pen color and thickness are shared through BBBPenHelper.
 */
package com.nordeza.bijiben.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.nordeza.bijiben.PathUtils
import com.nordeza.bijiben.R
import com.nordeza.bijiben.databinding.ActivityPenRecordBinding
import com.nordeza.bijiben.popup.SRClearPopup
import com.nordeza.bijiben.popup.SRSaveEditPopup
import com.nordeza.bijiben.popup.SRStartPopup
import com.nordeza.bijiben.weight.record.ScreenRecordHelper
import com.nordeza.common.R as CommonR
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.draw.FullDraw
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.popup.BackPopup
import com.nordeza.common.popup.BijiColorPopup
import com.nordeza.common.popup.BijiCuxiPopup
import com.nordeza.common.popup.ClearHandwritingPopup
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ViewUtil
import com.nordeza.common.utils.scheme.SchemeConstant
import com.nordeza.common.utils.scheme.SchemeUtils
import java.text.SimpleDateFormat
import java.util.Date
import razerdp.basepopup.BasePopupWindow

/**
 * The activity is its own click listener, so every control registered in initTouch is handled by
 * the single onClick dispatcher, which switches on view id.
 */
class PenRecordActivity : BaseVmActivity<ActivityPenRecordBinding>(),View.OnClickListener{
    /**
     * Assigned in initData just before it is registered; onDestroy unregisters it, so initData
     * must have run before the activity is destroyed.
     */
    lateinit var srReceiver: SRReceiver

    /**
     * Stays null until the countdown finishes and startRecord creates it; the pause, resume, end,
     * share and preview paths use it as already created.
     */
    var screenRecordHelper: ScreenRecordHelper? = null
    /**
     * Set to 1 by onStartRecord and onVideoResume, 2 by onVideoPause, and 3 by onVideoEnd and
     * onEndRecord; pen commands and the timer button ignore further input once it is 3.
     */
    private var screenRecordType = -1 //-1:初始化，1:录制ing，2：录制暂停，3：录制结束

    /**
     * Both values come from the intent extras in initData and go to fullDraw.setData; a missing
     * key leaves them at 0.
     */
    var pageId = 0L
    var sizeType = 0
    /**
     * True while the floating camera preview fills its parent; image_zoom flips it on each click.
     */
    private var isMatch = false

    /**
     * 3300 ms total with 1000 ms ticks, so the remaining time read by onTick runs about 3300,
     * 2300, 1300 and the overlay shows 3, 2, 1; the extra 300 ms makes the first value 3.
     */
    private val timer  = object : CountDownTimer(3300, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 2300 ms remaining shows "2".
            getMBinding()?.textCountdown?.text = (millisUntilFinished / 1000).toString() + ""
        }

        // The end of the countdown is the only place startRecord is called, so every start path
        // goes through this timer.
        override fun onFinish() {
            getMBinding()?.linearCountdown?.visibility = View.GONE
            this.cancel()
            startRecord()
        }
    }


    /**
     * Kept as fields so closeOtherPop can dismiss them when the canvas asks for it.
     */
    private var bijiCuxiPopup: BijiCuxiPopup? = null
    private var bijiColorPopup: BijiColorPopup? = null
    /**
     * Request code for the album pick; onActivityResult uses it to tell the pick result apart from
     * ScreenRecordHelper.REQUEST_CODE.
     */
    val REQUEST_CODE_PICK_IMAGE = 104

    override fun getLayoutId(): Int {
        return R.layout.activity_pen_record
    }

    /**
     * The extras are read before fullDraw.setData, which needs pageId and sizeType. The receiver
     * is registered before the start popup can begin a recording, and changePenSetting runs last
     * so the icons match the current shared pen state.
     */
    override fun initData() {
        if (intent.extras != null) {
            val bundle = intent.extras
            bundle?.let {
                pageId = it.getLong("pageId")
                sizeType = it.getInt("sizeType")
            }
        }

        // Binding is asynchronous the first time; the preview appears once the provider future
        // completes.
        startCamera()

        srReceiver = SRReceiver()
        val filter = IntentFilter()
        filter.addAction("com.nordeza.pen.SR")
        // NOT_EXPORTED means only broadcasts from this app with action "com.nordeza.pen.SR" reach
        // srReceiver. It is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, srReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Attaches click handling before the canvas listener is set up and before the start popup
        // is shown.
        initTouch()

        getMBinding()?.apply {
            fullDraw.setOnDrawLineListener(object : FullDraw.FunctionListener {
                // Only the color and thickness popups are dismissed here; the start popup and the
                // confirmation popups are not touched.
                override fun closeAllDialogWithPop() {
                    closeOtherPop()
                }

                // Color and thickness changes both call changePenSetting, which re-reads both
                // values from BBBPenHelper and refreshes both icons.
                override fun changeColorImg() {
                    changePenSetting()
                }

                override fun changeCuxiImg() {
                    changePenSetting()
                }

                override fun showActLoading() {
                    showLoading()
                }

                override fun dismissActLoading() {
                    dismissLoading()
                }

                override fun forTopFunc() {

                }

                // Handles commands sent from the pen side. Each command maps to the same
                // transition as its on-screen button, and every command is ignored once the
                // session has ended.
                override fun forBookFunc(command: String, value: String) {
                    // When AppUtil.getActivity() returns an activity whose class name does not
                    // contain "Record", the command is dropped. When it returns null, the check is
                    // skipped and the command is handled.
                    AppUtil.getActivity()?.let{
                        if (!it.localClassName.contains("Record")) return
                    }
                    getMBinding()?.let {
                        when(command) {
                            "Record" -> {
                                // Record starts the countdown only when no session is running or
                                // paused, and it also closes the start popup.
                                if (screenRecordType == 3) return
                                if (screenRecordType == 1 || screenRecordType == 2){

                                }else{
                                    it.linearCountdown.visibility = View.VISIBLE
                                    timer.start()
                                    srStartPopup?.dismiss()
                                }
                            }
                            "RecordPause" -> {
                                // RecordPause works as a toggle: 1 pauses, 2 resumes, and -1 does
                                // nothing.
                                if (screenRecordType == 3) return
                                if (screenRecordType == 1) onVideoPause() else if (screenRecordType == 2) onVideoResume()
                            }
                            "RecordEnd" -> {
                                // Ending is only possible from recording or paused, so a RecordEnd
                                // before any start is ignored.
                                if (screenRecordType == 3) return
                                if (screenRecordType == 1 || screenRecordType == 2) onVideoEnd()
                            }
                            "Camera" -> {
                                // Camera shows or hides the floating camera preview; the camera
                                // binding itself stays active.
                                if (screenRecordType == 3) return
                                onChangeCamera()
                            }
                        }
                    }
                }

                override fun onShowPointPopup(area: String) {

                }

                override fun share() {

                }

                override fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: MutableList<MyGetJiuCuoAreaBindInfo>) {
                    
                }

                override fun checkBook() {

                }

                override fun playBackState(bbbPageId: Int) {

                }

                override fun showImageList() {

                }

                override fun showBannerPopup() {

                }

                override fun setLightTouchVideo(penSettingBean: PenSettingBean) {

                }

                override fun setNowPageBean(pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean) {

                }
            })
            fullDraw.hideTopBar()
            fullDraw.changeSize()
            // The third argument, 4, is the same value that onResume stores in
            // BBBPenHelper.bookType.
            fullDraw.setData(pageId, sizeType, 4)
        }
        // The start popup's button is the on-screen way to begin the countdown when the screen
        // opens.
        showIsStartPop()
        changePenSetting()
    }

    //修改画笔配置情况
    fun changePenSetting() {
        // Colors are compared as exact strings, so only these four upper-case hex values change
        // the icon; any other value leaves the previous icon. Thickness 1 maps to thin and 2 to
        // medium, and every other value, including 0, maps to thick.
        getMBinding()?.apply {

            if (BBBPenHelper.drawColor == "#000000") {
                imageSrColor.setImageResource(CommonR.mipmap.icon_draw_color_black)
            } else if (BBBPenHelper.drawColor == "#58DA6C") {
                imageSrColor.setImageResource(CommonR.mipmap.icon_draw_color_green)
            } else if (BBBPenHelper.drawColor == "#FA3514") {
                imageSrColor.setImageResource(CommonR.mipmap.icon_draw_color_red)
            } else if (BBBPenHelper.drawColor == "#5BB0FC") {
                imageSrColor.setImageResource(CommonR.mipmap.icon_draw_color_blue)
            }

            if (BBBPenHelper.thickness == 1) {
                imageSrCuxi.setImageResource(CommonR.mipmap.icon_draw_biji_xi)
            } else if (BBBPenHelper.thickness == 2) {
                imageSrCuxi.setImageResource(CommonR.mipmap.icon_draw_biji_zhong)
            } else {
                imageSrCuxi.setImageResource(CommonR.mipmap.icon_draw_biji_cu)
            }
        }
    }

    /**
     * Starts on the front camera; switchCamera flips it and rebinds through startPreview.
     */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    /**
     * Cached after the first asynchronous fetch so later startPreview calls skip the future.
     * onDestroy shuts it down.
     */
    private var cameraProvider : ProcessCameraProvider? = null
    /**
     * The listener runs on the main executor after the future completes, so get() returns at once
     * and startPreview runs on the main thread.
     */
    private fun startCamera() {
        if (cameraProvider == null) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

            cameraProviderFuture.addListener({
                cameraProvider = cameraProviderFuture.get()
                startPreview()
            }, ContextCompat.getMainExecutor(this))
        } else {
            startPreview()
        }
    }

    /**
     * Lazy without synchronization because they are only touched from main-thread calls; the same
     * use cases are reused each time the camera is rebound.
     */
    private val preview: Preview by lazy(LazyThreadSafetyMode.NONE) { Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build() }
    private val imageCapture: ImageCapture by lazy(LazyThreadSafetyMode.NONE) {  ImageCapture.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build() }

    /**
     * unbindAll comes first so that binding with a new selector does not clash with the previous
     * binding. The binding follows this activity's lifecycle, and any exception, such as a missing
     * camera, is only printed.
     */
    private fun startPreview() {
        try {
            cameraProvider?.unbindAll()

            cameraProvider?.bindToLifecycle(this,cameraSelector, preview, imageCapture)

            // The surface provider is attached after binding, and it is attached again each time
            // the camera switches.
            preview.setSurfaceProvider(getMBinding()?.previewView?.getSurfaceProvider())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 切换摄像头
    fun switchCamera() {
        // Any selector other than the default back camera switches to the back camera, and the
        // back camera switches to the front camera.
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        startPreview()
    }

    /**
     * Every control here goes to onClick. ViewUtil.onTouchClick is applied to most of them, but
     * imageCheck, imageZoom and textShareYuanyuzhou only get the click listener.
     */
    private fun initTouch() {
        getMBinding()?.apply {
            ViewUtil.onTouchClick(imageClose)
            ViewUtil.onTouchClick(imageSetting)
            ViewUtil.onTouchClick(imageSrCamera)
            ViewUtil.onTouchClick(imageSrCha)
            ViewUtil.onTouchClick(imageSrClear)
            ViewUtil.onTouchClick(imageSrImg)
            ViewUtil.onTouchClick(imageSrSound)
            ViewUtil.onTouchClick(imageSrWithdraw)
            ViewUtil.onTouchClick(imageStart)
            ViewUtil.onTouchClick(imageStop)
            ViewUtil.onTouchClick(imageSwitch)
            ViewUtil.onTouchClick(frameSrCuxi)
            ViewUtil.onTouchClick(frameSrColor)
            ViewUtil.onTouchClick(textPreview)
            ViewUtil.onTouchClick(textSaveAndUpload)
            ViewUtil.onTouchClick(textBack)
            ViewUtil.onTouchClick(textStopPreview)
            ViewUtil.onTouchClick(linearTimer)

            imageClose.setOnClickListener(this@PenRecordActivity)
            imageSetting.setOnClickListener(this@PenRecordActivity)
            imageSrCamera.setOnClickListener(this@PenRecordActivity)
            imageSrCha.setOnClickListener(this@PenRecordActivity)
            imageSrClear.setOnClickListener(this@PenRecordActivity)
            imageSrImg.setOnClickListener(this@PenRecordActivity)
            imageSrSound.setOnClickListener(this@PenRecordActivity)
            imageSrWithdraw.setOnClickListener(this@PenRecordActivity)
            imageStart.setOnClickListener(this@PenRecordActivity)
            imageStop.setOnClickListener(this@PenRecordActivity)
            imageSwitch.setOnClickListener(this@PenRecordActivity)
            imageCheck.setOnClickListener(this@PenRecordActivity)
            imageZoom.setOnClickListener(this@PenRecordActivity)
            frameSrCuxi.setOnClickListener(this@PenRecordActivity)
            frameSrColor.setOnClickListener(this@PenRecordActivity)
            textPreview.setOnClickListener(this@PenRecordActivity)
            textSaveAndUpload.setOnClickListener(this@PenRecordActivity)
            textBack.setOnClickListener(this@PenRecordActivity)
            textStopPreview.setOnClickListener(this@PenRecordActivity)
            linearTimer.setOnClickListener(this@PenRecordActivity)
            textShareYuanyuzhou.setOnClickListener(this@PenRecordActivity)

            // Same thickness-to-icon mapping as changePenSetting and showBijiCuxiPopup; keep the
            // three in step when adding a size.
            when (BBBPenHelper.thickness) {
                1 -> imageSrCuxi.setImageResource(CommonR.mipmap.icon_draw_biji_xi)
                2 -> imageSrCuxi.setImageResource(CommonR.mipmap.icon_draw_biji_zhong)
                else -> imageSrCuxi.setImageResource(CommonR.mipmap.icon_draw_biji_cu)
            }
        }
    }

    /**
     * Fetched the first time the sound button is used while a helper exists.
     */
    val audioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Kept so that every path starting the countdown can dismiss it.
     */
    private var srStartPopup: SRStartPopup? = null
    private fun showIsStartPop() {
        // Its button starts the countdown unless a session is recording or paused, which matches
        // the Record pen command.
        srStartPopup = SRStartPopup(this).setBtnClick{
            if (screenRecordType == 1 || screenRecordType == 2) {

            } else {
                getMBinding()?.linearCountdown?.visibility = View.VISIBLE
                timer.start()
                srStartPopup?.dismiss()
            }
        }
        srStartPopup?.showPopupWindow()
    }

    /**
     * Rapid repeated taps are dropped by isFastClick before any id is checked, so a double tap
     * cannot start two countdowns or toggle pause twice.
     */
    override fun onClick(v: View?) {
        if (isFastClick()) return
        getMBinding()?.apply {
            when (v!!.id) {
                R.id.image_zoom -> {
                    // Collapsing restores the 150 by 95 dp window at (2, 2); expanding fills the
                    // parent at (0, 0). Starting from false, one click makes it full size and sets
                    // isMatch to true.
                    if (isMatch) {
                        val lp = preFloat.layoutParams
                        lp.width = SizeUtils.dp2px(150f)
                        lp.height = SizeUtils.dp2px(95f)
                        preFloat.layoutParams = lp
                        preFloat.x = 2f
                        preFloat.y = 2f
                    } else {
                        val lp = preFloat.layoutParams
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                        preFloat.layoutParams = lp
                        preFloat.x = 0f
                        preFloat.y = 0f
                    }
                    isMatch = !isMatch
                }
                R.id.image_full_zoom -> {
                }
                R.id.image_check -> {
                    // Switches to the other camera even when the floating preview is hidden.
                    switchCamera()
                }
                R.id.image_full_check -> {
                }
                R.id.image_sr_withdraw -> {
                    // BBBPenHelper.allDrawData holds the strokes; with none, a toast is shown
                    // instead of undoing.
                    if (BBBPenHelper.allDrawData.size == 0) {
                        ToastUtil.show("暂无笔迹哦")
                        return
                    }
                    getMBinding()?.fullDraw?.revocation()
                }
                R.id.image_sr_clear -> {
                    // Same empty check as undo; when strokes exist, clearing still needs
                    // confirmation in showClearPopup.
                    if (BBBPenHelper.allDrawData.size == 0) {
                        ToastUtil.show("暂无笔迹哦")
                        return
                    }
                    showClearPopup()
                }
                R.id.frame_sr_color, R.id.image_sr_color -> {
                    // The popup is anchored to the frame whichever of the frame or the image was
                    // tapped.
                    showBijColorPopup(frameSrColor)
                }
                R.id.frame_sr_cuxi, R.id.image_sr_cuxi -> {
                    // Same anchoring as the color popup, using the thickness frame.
                    showBijiCuxiPopup(frameSrCuxi)
                }
                R.id.image_close -> {
                    showFinishPop()
                }
                R.id.image_sr_sound -> {
                    // Does nothing until startRecord has created a helper. It toggles the helper's
                    // audio and the system-wide microphone mute together, with the icon showing
                    // which one is active.
                    screenRecordHelper?.let{
                        if (it.getNowIsAudio()) {
                            it.changeCloseAudio()
                            audioManager.isMicrophoneMute = true
                            imageSrSound.setImageResource(CommonR.mipmap.icon_sr_sound_c)
                        } else {
                            it.changeOpenAudio()
                            audioManager.isMicrophoneMute = false
                            imageSrSound.setImageResource(CommonR.mipmap.icon_sr_sound)
                        }
                    }
                }
                R.id.image_sr_camera -> {
                    // Shares onChangeCamera with the Camera pen command.
                    onChangeCamera()
                }
                R.id.image_start -> {
                    // Starts the countdown from any state other than recording or paused. This
                    // includes state 3, because onVideoEnd shows this button again.
                    if (screenRecordType == 1 || screenRecordType == 2) {

                    } else {
                        getMBinding()?.linearCountdown?.visibility = View.VISIBLE
                        timer.start()
                        srStartPopup?.dismiss()
                    }
                }
                R.id.linear_timer -> {
                    // Acts as a toggle: 1 pauses, 2 resumes, -1 starts the countdown, and 3 is
                    // ignored.
                    if (screenRecordType == 3) return
                    if (screenRecordType == 1 || screenRecordType == 2) {
                        if (screenRecordType == 1) onVideoPause() else onVideoResume()
                    } else {
                        getMBinding()?.linearCountdown?.visibility = View.VISIBLE
                        timer.start()
                        srStartPopup?.dismiss()
                    }
                }
                R.id.image_switch -> {
                    // State 1 pauses and every other state resumes. The button is only shown from
                    // onStartRecord until onVideoEnd hides it.
                    if (screenRecordType == 1) onVideoPause() else onVideoResume()
                }
                R.id.image_stop -> {
                    // Ending is only allowed from recording or paused.
                    if (screenRecordType == 1 || screenRecordType == 2) onVideoEnd()
                }
                R.id.textPreview -> {
                    // Playback only works once a helper exists; see playVideo.
                    playVideo()
                }
                R.id.textStopPreview -> {
                    closeVideo()
                }
                R.id.textSaveAndUpload -> {
                    // The save popup renames the recording and closes the screen.
                    showSavePopup()
                }
                R.id.textBack -> {
                    // Asks for confirmation, then discards the recording and leaves.
                    showBackPopup()
                }
                R.id.image_sr_img -> {
                    getImageFromAlbum()
                }
                R.id.image_sr_cha -> {
                    // Removing the picked image puts back the default icon and hides this remove
                    // button until another image is picked.
                    mBinding?.imageSrImg?.let {
                        Glide.with(this@PenRecordActivity).load(CommonR.mipmap.icon_sr_img).into(it)
                    }
                    mBinding?.imageSrCha?.visibility = View.GONE
                }
                R.id.textShareYuanyuzhou -> {
                    val currentTime = System.currentTimeMillis()
                    // Builds a default name from the current local time, and updateName returns
                    // the path used as the videoPath query value for the short-video page.
                    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(currentTime.toString().toLong())) // 将时间戳转换为日期
                    var path = screenRecordHelper!!.updateName("录屏$timeFormat")

                    val link = SchemeConstant.GK_SHORT_VIDEO + SchemeConstant.SHORT_VIDEO_SCREEN_RECORD + "?tag=micro_course&videoPath=$path"
                    SchemeUtils.jumpToPage(link, this@PenRecordActivity)
                }
            }
        }
    }

    private fun showFinishPop() {
        // Confirming exit discards the latest recording through removeLast when a helper exists,
        // then closes the activity.
        BackPopup(this, "退出提示", "录屏内容将会丢失哦，确认退出吗？", "继续录屏", "确认退出")
            .setBtnClick(object : BackPopup.BtnClick {
                override fun click() {
                    if (screenRecordHelper != null) {
                        screenRecordHelper?.removeLast()
                        finish()
                    }
                    finish()
                }
            }).showPopupWindow()
    }

    private fun onChangeCamera() {
        getMBinding()?.let {

            // Any state other than VISIBLE becomes VISIBLE, so the INVISIBLE state set by
            // onVideoEnd shows again on the next toggle; the icon follows the new state.
            it.preFloat.visibility = if (it.preFloat.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            it.imageSrCamera.setImageResource(
                if (it.preFloat.visibility == View.VISIBLE) CommonR.mipmap.icon_sr_camera else CommonR.mipmap.icon_sr_camera_c
            )
        }
    }

    private fun onVideoPause() {
        // Wrapped in runOnUiThread so it can be called from any thread.
        runOnUiThread {
            // The helper is only paused on Android N (API 24) and later; on older devices only the
            // state, timer and icons change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                screenRecordHelper!!.pause()
            }
            screenRecordType = 2
            getMBinding()?.apply {
                textTimer.pauseTimer()
                imageTimer.setImageResource(CommonR.mipmap.icon_sr_timer)
                imageSwitch.setImageResource(CommonR.mipmap.icon_sr_pause)
                // Shows the end panel while paused; onVideoResume hides it again.
                if (constEnd.visibility == View.GONE) {
                    constEnd.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onVideoResume() {
        runOnUiThread {
            // Mirrors onVideoPause, with the same API 24 check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                screenRecordHelper!!.resume()
            }
            // Resuming restarts the on-screen timer from where pauseTimer left it.
            screenRecordType = 1
            getMBinding()?.apply {
                textTimer.resumeTimer()
                imageTimer.setImageResource(CommonR.mipmap.icon_sr_timer_s)
                imageSwitch.setImageResource(CommonR.mipmap.icon_sr_play)
                if (constEnd.visibility == View.VISIBLE) {
                    constEnd.visibility = View.GONE
                }
            }
        }
    }

    private fun onVideoEnd() {
        runOnUiThread {
            val b: Boolean = screenRecordHelper!!.isRecording()
            // State 3 is set before the helper is stopped, so controls checked during the stop
            // already treat the session as ended.
            screenRecordType = 3
            screenRecordHelper!!.stopNull()
            getMBinding()?.apply {
                // The total-time label copies the timer's current text, so it shows whatever the
                // running timer displayed at the moment of ending.
                textSumTime.text = ("总时长:" + textTimer.text)
                constOver.visibility = View.VISIBLE
                constFunc.visibility = View.GONE
                imageTimer.setImageResource(CommonR.mipmap.icon_sr_timer_s)
                imageStart.visibility = View.VISIBLE
                imageStop.visibility = View.GONE
                imageSwitch.visibility = View.GONE
                if (constEnd.visibility == View.GONE) {
                    constEnd.visibility = View.VISIBLE
                }
                //停止录屏后关闭摄像头
                if (preFloat.visibility == View.VISIBLE) {
                    // The camera window is made INVISIBLE rather than GONE, and the icon switches
                    // to the off image.
                    preFloat.visibility = View.INVISIBLE
                    imageSrCamera.setImageResource(CommonR.mipmap.icon_sr_camera_c)
                }
            }
        }
    }

    private fun startRecord() {
        // The start time in milliseconds becomes part of the file name, "lp" followed by the
        // number, in the "nanchen" folder under external storage.
        val startTime = System.currentTimeMillis()
        // Each call builds a new helper and replaces any earlier one; its callbacks update
        // screenRecordType directly and post view changes to the UI thread.
        getMBinding()?.let {binding ->
            screenRecordHelper = ScreenRecordHelper(this,
                object : ScreenRecordHelper.OnVideoRecordListener {
                    // Only logs; no state changes before recording starts.
                    override fun onBeforeRecord() {
                        LogUtil.i("ScreenRecordHelper", "onBeforeRecord")
                    }

                    override fun onStartRecord() {
                        // State 1 is set before the UI update is posted, so checks made right
                        // after this callback already see recording.
                        screenRecordType = 1
                        runOnUiThread {
                            binding.linearTimer.visibility = View.VISIBLE
                            binding.textTimer.startTimer()
                            binding.imageSwitch.visibility = View.VISIBLE
                            binding.imageStop.visibility = View.VISIBLE
                            binding.imageStart.visibility = View.GONE
                            binding.imageSwitch.setImageResource(CommonR.mipmap.icon_sr_play)
                            if (binding.constEnd.visibility == View.VISIBLE) {
                                binding.constEnd.visibility = View.GONE
                            }
                        }
                    }

                    override fun onEndRecord() {
                        // The helper reporting an end also sets state 3 and stops the on-screen
                        // timer, whether or not onVideoEnd ran.
                        screenRecordType = 3
                        runOnUiThread {
                            binding.textTimer.stopTimer()
                            binding.linearTimer.visibility = View.GONE
                        }
                    }

                    override fun onCancelRecord() {

                    }
                }, PathUtils.getExternalStoragePath() + "/nanchen", "lp" + startTime
            )
            screenRecordHelper?.let{
                // Audio is enabled before the helper starts, and it is only started when the
                // helper reports it is not already recording.
                if (!it.isRecording()) {
                    LogUtil.w("useNativeFunc", "screenRecordHelper" + it.isRecording())
                    it.setRecordAudio(true)
                    it.startRecord()
                }
            }
        }

    }

    /**
     * Two request codes are handled. A successful helper result is forwarded to it, and a picked
     * image becomes the thumbnail.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.i("ScreenRecordHelper", "onActivityResult rcode:$requestCode rscode:$resultCode")
        if (requestCode == ScreenRecordHelper.REQUEST_CODE && resultCode == RESULT_OK) {
            // Only RESULT_OK results for the helper's code are forwarded; other results for that
            // code go to super only.
            screenRecordHelper!!.onActivityResult(requestCode, resultCode, data!!)
        }
        if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // An OK result without a URI shows a failure toast and does not reach super.
            if (data.data == null) {
                ToastUtil.show("获取照片失败!请重试");
                return
            }
            mBinding?.let {
                mBinding?.imageSrImg?.let {
                    // The picked image is scaled to 45 dp for the thumbnail, and the remove button
                    // appears so the user can put back the default icon.
                    Glide.with(this).load(data.data)
                        .override(SizeUtils.dp2px(45f))
                        .into(it)
                }
                mBinding?.imageSrCha?.visibility = View.VISIBLE
            }
            // A handled pick returns here, so super.onActivityResult runs for every other case.
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun getImageFromAlbum() {//获取相册照片
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    private fun showSavePopup() {
        val currentTime = System.currentTimeMillis()
        // The default name is "录屏" followed by the local date and time in yyyy-MM-dd HH:mm:ss, and
        // the user can edit it in the popup.
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(currentTime.toString().toLong())) // 将时间戳转换为日期

        // On confirm, the recording is renamed to the chosen name, a toast is shown and the screen
        // closes, but only when a helper exists.
        val srSaveEditPopup = SRSaveEditPopup(this, "录屏$timeFormat").setBtnClick{ name,isUp->
            if (screenRecordHelper != null) {
                screenRecordHelper?.updateName(name)
                ToastUtil.show("录屏已保存到本地！请到'我的小微课'中查看")
                finish()
            }
        }
        // Outside taps and the back key cannot close this popup, so it only goes away through its
        // own buttons.
        srSaveEditPopup.setOutSideDismiss(false)
        srSaveEditPopup.setBackPressEnable(false)
        srSaveEditPopup.showPopupWindow()
    }

    private fun showBackPopup() {
        // Confirming discards the latest recording and closes the screen, but only when a helper
        // exists; otherwise confirming does nothing.
        SRClearPopup(this).setBtnClick{
            if (screenRecordHelper != null) {
                screenRecordHelper?.removeLast()
                finish()
            }
        }.showPopupWindow()
    }

    private fun showClearPopup() {
        // Confirming wipes the canvas through fullDraw.clear(); onClick already checked that
        // strokes exist.
        ClearHandwritingPopup(this).setBtnClick(object : ClearHandwritingPopup.BtnClick {
            override fun click() {
                getMBinding()?.fullDraw?.clear();
            }
        }).showPopupWindow()
    }

    private fun showBijColorPopup(view: View) {
        // The chosen color is written to the shared BBBPenHelper, which changePenSetting also
        // reads, and the popup supplies the matching icon resource.
        bijiColorPopup = BijiColorPopup(this).setBtnClick{ color, res ->
            BBBPenHelper.drawColor = color!!
            getMBinding()?.imageSrColor?.setImageResource(res)
        }
        // Opens to the start side of the anchor, vertically centered, with a transparent
        // background.
        bijiColorPopup?.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.START or Gravity.CENTER_VERTICAL)?.setBackgroundColor(Color.TRANSPARENT)?.showPopupWindow(view)
    }

    private fun showBijiCuxiPopup(view: View) {
        // The thickness value itself is stored, and the icon is derived locally rather than taken
        // from res.
        bijiCuxiPopup = BijiCuxiPopup(this).setBtnClick { text, res ->
            BBBPenHelper.thickness = text
            val id = when (text) {
                1 -> {
                    CommonR.mipmap.icon_draw_biji_xi
                }
                2 -> {
                    CommonR.mipmap.icon_draw_biji_zhong
                }
                else -> {
                    CommonR.mipmap.icon_draw_biji_cu
                }
            }
            getMBinding()?.imageSrCuxi?.setImageResource(id)
        }
        bijiCuxiPopup?.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.START or Gravity.CENTER_VERTICAL)?.setBackgroundColor(Color.TRANSPARENT)?.showPopupWindow(view)
    }

    private fun playVideo() {
        // Does nothing before a helper exists. It swaps the end panel for the preview frame and
        // plays the helper's MP4 file as a local video with an empty title.
        if (screenRecordHelper != null) {
            getMBinding()?.apply {

                framePreview.visibility = View.VISIBLE
                constOver.visibility = View.GONE
                jzDrawVideo.visibility = View.VISIBLE
                jzDrawVideo.isLocalVideo = true
                jzDrawVideo.setUp(screenRecordHelper!!.getMp4Path(), "", 0)
                jzDrawVideo.startVideo()
            }
        }
    }

    private fun closeVideo() {
        // Reverses playVideo's view changes, releases every Jzvd player and clears saved playback
        // progress.
        getMBinding()?.apply {
            framePreview.visibility = View.GONE
            constOver.visibility = View.VISIBLE
            jzDrawVideo.visibility = View.GONE
            Jzvd.goOnPlayOnPause()
            Jzvd.releaseAllVideos()
            JZUtils.clearSavedProgress(applicationContext, null);

            jzDrawVideo.onStatePause()
        }
    }

    override fun onResume() {
        // Re-applied on every resume, so the shared pen state names this screen as the active
        // page, book type 4 and the BIJIBEN module.
        super.onResume()
        BBBPenHelper.nowActPageType = 1
        BBBPenHelper.bookType = 4
        BBBPenHelper.moduleType = ModuleType.BIJIBEN
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while recording pauses the session, so the user returns to state 2.
        if (screenRecordType == 1) onVideoPause()

        mBinding?.apply {
            // 正在播放时暂停
            if (jzDrawVideo.state == 5) {
                // Clicking the player's start button while it is playing pauses it.
                jzDrawVideo.startButton.performClick()
            }

            // 全屏时退出全屏
            if (jzDrawVideo.screen == 1) {
                LogUtil.d( "当前处在全屏状态")
                // Clicking the back button leaves full screen before the players are released.
                jzDrawVideo.backButton.performClick()
            }

            // All Jzvd players are released on every pause, so a preview must be started again
            // after returning.
            Jzvd.releaseAllVideos()
        }
    }

    override fun onDestroy() {
        // Resets the shared pen flags before super, and the camera provider is shut down after
        // super.
        BBBPenHelper.nowActPageType = 0
        BBBPenHelper.isNotePlayBack = 0
        // Pairs with the registration in initData.
        unregisterReceiver(srReceiver)
        super.onDestroy()

        cameraProvider?.shutdownAsync()
    }

    private fun closeOtherPop() {
        // Only popups that are currently showing are dismissed; a popup that was never created is
        // skipped by the null check.
        bijiCuxiPopup?.let{
            if (it.isShowing) it.dismiss()
        }
        bijiColorPopup?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * An inner class so it can reach screenRecordHelper. Broadcasts that arrive before startRecord
     * has created a helper are ignored.
     */
    inner class SRReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let{
                // A missing "code" extra is passed as -1, and the whole intent goes along with it.
                screenRecordHelper?.startRecording(it.getIntExtra("code", -1),it)
            }
        }
    }
}
