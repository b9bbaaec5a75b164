/*
 * Shows a 3-2-1-GO countdown before a reading of typeName. onViewCreated builds a TimerManager
 * whose main-looper handler updates the digit on message 0. On message 1 it shows GO, plays a
 * sound and dismisses a second later. showPopupWindow starts the timer and the countdown sound,
 * and dismiss stops both. Back press and outside touches are blocked, so the timer path is what
 * closes the popup.
 */
package com.nordeza.gkwxhd.recite.popups

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.utils.TimerManager
import com.cytaren.base.rxjava.RxjavaUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * PopupWindow for displaying Chinese Read Start
 */
class ChineseReadStartPopup(
    private var context: Context,
    var typeName: String
) : BasePopupWindow(context) {

    /**
     * Created in onViewCreated; the null-safe calls make show or dismiss do nothing with it before
     * then.
     */
    private var timerManager: TimerManager? = null

    private var audioPlayer: AudioIjkPlayer? = null

    private lateinit var mTvTip: TextView
    private lateinit var mIvCutdownBg: ImageView
    private lateinit var mTvCutdown: TextView

    init {
        setContentView(R.layout.popups_chinese_read_start)
    }


    fun getPopupContext(): Context {
        return context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    private fun initViews(view: View) {
        mTvTip = view.findViewById(R.id.tv_tip)
        mIvCutdownBg = view.findViewById(R.id.iv_cutdown_bg)
        mTvCutdown = view.findViewById(R.id.tv_cutdown)

    }


    override fun onViewCreated(contentView: View) {
        // The main looper makes the text and audio calls run on the UI thread.
        timerManager = TimerManager(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    0 ->                     //每秒跳
                        mTvCutdown.text = (4-msg.arg1).toString()
                    1 -> {
                        mTvCutdown.text = "GO"
                        audioPlayer?.openAssetsMusic("poetry/cutdown_lite_go.mp3")
                        //发放go语音、消失
                        RxjavaUtils.delay(1000) {dismiss() }
                    }
                }
            }
        }, 0, 1000, 4)
        initViews(contentView)
        // Created after the handler, which reaches it through a null-safe call.
        audioPlayer = AudioIjkPlayer(context)
        // "3" is set up front so it shows before the first tick arrives.
        mTvCutdown.text = "3"
        //屏蔽外部dismiss
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
        mTvTip.text = "要开始${typeName}咯！保证周围安静哟！"
    }

    override fun showPopupWindow() {
        // Timer and countdown sound start before the popup is shown.
        timerManager?.startTimer()
        audioPlayer?.openAssetsMusic("poetry/cutdown_3.mp3")
        super.showPopupWindow()
    }

    override fun dismiss() {
        // After the base dismiss, the timer is cancelled so no further ticks arrive, and the
        // player is finished.
        super.dismiss()
        timerManager?.cancelTimer()
        audioPlayer?.finishPlay()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }
}
