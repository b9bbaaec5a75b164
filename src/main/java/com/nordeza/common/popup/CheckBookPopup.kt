/*
 * Asks the user to confirm switching to a book type and reports the answer through BtnClick.click:
 * 0 for cancel, 1 for confirm. If there is no answer, it confirms by itself after a countdown on
 * the confirm button. The instance registers with EventBus when built and unregisters in
 * onDismiss. A CloseCheckPop event can therefore close it from elsewhere, and in that case no
 * answer is reported.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CheckBookPopup(context: Context, bookType: Int) : BaseGKPopupWindow(context) {

    private lateinit var textBack: TextView
    private lateinit var textConnect: TextView
    private lateinit var textInfo: TextView
    private lateinit var textTitle: TextView
    /**
     * Holds the running countdown. It is null when no countdown is running.
     */
    private var disposable: Disposable? = null
    /**
     * The number of seconds shown on the confirm button before it confirms by itself.
     */
    private val timePause = 3
    private var btnClick: BtnClick? = null

    init {
        // Registration happens only here and unregistration only in onDismiss, so an instance that
        // is never dismissed stays subscribed.
        EventBusUtils.register(this)
        contentView = onCreateContentView()
        textBack = findViewById(R.id.text_back)
        textConnect = findViewById(R.id.text_connect)
        textInfo = findViewById(R.id.text_info)
        textTitle = findViewById(R.id.text_title)

        textTitle.text = "切换提示"
        textBack.text = "取消"
        textConnect.text = "是的"

        // Types 5 and 6 share one prompt. Any value not listed, such as 9, 11 or 12, gets the
        // generic prompt.
        textInfo.text =
            when (bookType) {
                1-> "是否要切换到同步书法本？"
                2-> "是否要切换到笔画偏旁本？"
                3-> "是否要切换到一字一练本？"
                4-> "是否要切换到笔记本？"
                5,6-> "是否要切换到语文听写本？"
                7-> "是否要切换到英语听写本？"
                8-> "是否要切换到纠错本？"
                10-> "是否要切换到语文作文本？"
                13-> "是否要切换到英语作文本？"
                14-> "是否要切换到成长手册？"
                15-> "是否要切换到智能教辅？"
                else-> "是否要切换到本子？"
            }

        // The timer is stopped first, so a later tick cannot also send click(1) after a cancel.
        textBack.setOnClickListener {
            stopTime()
            btnClick?.click(0)
            dismiss()
        }

        textConnect.setOnClickListener {
            stopTime()
            btnClick?.click(1)
            dismiss()
        }
        // The countdown starts at construction, not when the popup is shown. The listener must be
        // set through setBtnClick before the countdown ends, or the timeout reports nothing.
        startTime()
    }

    private fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_pen_info_app)
    }

    fun setBtnClick(btnClick: BtnClick?): CheckBookPopup {
        this.btnClick = btnClick
        return this
    }

    private fun startTime() {
        // Any earlier interval is disposed first, so only one countdown runs at a time.
        stopTime()
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The ticks arrive 1 s apart as 0, 1, 2 and 3. The button shows (3), (2) and (1).
                // At tick 3, about 4 s after start, it confirms and closes.
                if (it < timePause){
                    textConnect.text = "是的(${timePause- it})"
                }else{
                    stopTime()
                    btnClick?.click(1)
                    dismiss()
                }
            }
    }
    /**
     * Calling this when no countdown is running does nothing.
     */
    fun stopTime() {
        if (disposable != null) {
            disposable?.dispose()
            disposable = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenDisconnected(event: Event.CloseCheckPop) = run {
        stopTime()
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()

        EventBusUtils.unRegister(this)
    }

    interface BtnClick {
        /**
         * type is 0 for cancel and 1 for confirm, whether the user tapped or the countdown ran
         * out.
         */
        fun click(type: Int)
    }
}
