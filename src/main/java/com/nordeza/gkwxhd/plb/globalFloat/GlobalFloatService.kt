package com.nordeza.gkwxhd.plb.globalFloat

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.cytaren.base.http.GlobalEvent
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.plb.api.RxPLBVM
import com.nordeza.gkwxhd.plb.bean.Achieve
import com.nordeza.gkwxhd.plb.bean.GlobalBean
import com.nordeza.gkwxhd.plb.bean.PLBCheck
import com.nordeza.gkwxhd.plb.globalFloat.dialog.BigMedalDialog
import com.nordeza.gkwxhd.plb.globalFloat.dialog.SmallYujianDialog
import com.norvono.gkenglishhear.utls.EngBusEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The bound service behind GlobalPopupUtil: its binder hands the service itself to the connection.
 * It receives the medal events of every screen: a medal check (CheckPLB, the English pages' EngYJTips)
 * shows the progress card when the server says so; an event id (GlobalBean, the English EngJFTips)
 * shows the medal and points animation of each achievement its result holds, one after another.
 */
class GlobalFloatService : Service() {

    inner class ImBinder : Binder() {
        val service: GlobalFloatService
            get() = this@GlobalFloatService
    }

    private lateinit var mFloatingWindowHelper: FloatingWindowHelper
    private lateinit var smallYujianDialog: SmallYujianDialog
    private lateinit var bigMedalDialog: BigMedalDialog

    /** The achievements still to show, each with its event's id and result, and the one showing with the event it came from. */
    private val achieveList = mutableListOf<Achieve>()
    private val achieveEvents = mutableListOf<Pair<String, GlobalBean>>()
    private var nowAchieve: Achieve? = null
    private var nowEventID = ""

    /** Set by DelayTime: the next event result waits this long (a result screen plays first). */
    private var delayTime = 0L

    override fun onCreate() {
        super.onCreate()
        mFloatingWindowHelper = FloatingWindowHelper(this)
        smallYujianDialog = SmallYujianDialog(this, mFloatingWindowHelper)
        bigMedalDialog = BigMedalDialog(this, mFloatingWindowHelper)
        bigMedalDialog.setCallBack(object : GlobalCallBack {
            override fun callBack() {
                showNext()
            }

            override fun screenshot(mMid: String, mNowUploadType: Int) {
                uploadMedalResult(mMid, mNowUploadType)
            }
        })
        EventBusUtils.register(this)
    }

    override fun onBind(intent: Intent?): IBinder = ImBinder()

    override fun onDestroy() {
        EventBusUtils.unRegister(this)
        mFloatingWindowHelper.destroy()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckPLB(event: GlobalEvent.CheckPLB) {
        checkPLB(event.eventAction, event.eventProps)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEngYJTips(event: EngBusEvent.EngYJTips) {
        checkPLB(event.eventAction, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalBean(event: GlobalEvent.GlobalBean) {
        getEventResult(event.eventID)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEngJFTips(event: EngBusEvent.EngJFTips) {
        getEventResult(event.messageKey)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelayTime(event: GlobalEvent.DelayTime) {
        delayTime = event.delayTime
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseCheckPLB(event: GlobalEvent.CloseCheckPLB) {
        smallYujianDialog.dismiss(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEngJFStop(event: EngBusEvent.EngJFStop) {
        achieveList.clear()
        achieveEvents.clear()
        if (bigMedalDialog.checkHave()) {
            bigMedalDialog.dismiss()
        }
    }

    private fun checkPLB(action: String, props: Any?) {
        RxPLBVM.handleMedalPreProcessor(action, props, object : DesCallBack<PLBCheck> {
            override fun success(any: PLBCheck) {
                val result = any.result
                if (any.isShow == true && !result.isNullOrEmpty()) {
                    smallYujianDialog.show(result[0], object : GlobalCallBack {
                        override fun callBack() {
                        }

                        override fun screenshot(mMid: String, mNowUploadType: Int) {
                        }
                    })
                }
            }

            override fun failed(e: Throwable) {
                LogUtil.e("GlobalFloatService", "handleMedalPreProcessor: " + e.message)
            }
        })
    }

    private fun getEventResult(eventID: String) {
        RxPLBVM.getEventResult(eventID, object : DesCallBack<GlobalBean> {
            override fun success(any: GlobalBean) {
                val list = any.result?.__PLB
                if (list.isNullOrEmpty()) return
                val delay = delayTime
                delayTime = 0
                ThreadUtils.postDelay(delay) {
                    achieveList.addAll(list)
                    list.forEach { achieveEvents.add(eventID to any) }
                    // A result arriving while one plays waits its turn behind it.
                    if (!bigMedalDialog.checkHave()) {
                        showNext()
                    }
                }
            }

            override fun failed(e: Throwable) {
                LogUtil.e("GlobalFloatService", "getEventResult: " + e.message)
            }
        })
    }

    private fun showNext() {
        if (achieveList.isEmpty()) {
            nowAchieve = null
            bigMedalDialog.dismiss()
            return
        }
        nowAchieve = achieveList.removeAt(0)
        // Each achievement shows its own event's points and uploads with its own event's id.
        val (eventID, result) = achieveEvents.removeAt(0)
        bigMedalDialog.setting(result, result.result?.__PLB?.size ?: 0)
        nowEventID = eventID
        bigMedalDialog.show(nowAchieve)
    }

    private fun uploadMedalResult(mid: String, type: Int) {
        val cover = nowAchieve?.content?.body?.cover ?: ""
        RxPLBVM.uploadMedalResult(nowEventID, cover, mid, type, object : DesCallBack<Any?> {
            override fun success(any: Any?) {
            }

            override fun failed(e: Throwable) {
                LogUtil.e("GlobalFloatService", "uploadMedalResult: " + e.message)
            }
        })
    }
}
