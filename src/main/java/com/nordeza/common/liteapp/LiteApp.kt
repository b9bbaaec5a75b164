/*
 * Attaches a floating time-limit widget to an activity's content frame and keeps it in step with
 * the server for one module code. create adds the widget. getModuleInfo then chains two RxLiteVM
 * requests for medals and limits. Next, heardUpload sends the first heartbeat, which starts a
 * per-second countdown in settingDown and a repeating heartbeat in initInterval. Views and timer
 * subscriptions sit in maps keyed by the activity's class name, so stopDown and removeView must be
 * called with an activity of the same class to release them.
 */
package com.nordeza.common.liteapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.SizeUtils
import com.nordeza.common.R
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.liteapp.bean.BaseLiteBean
import com.nordeza.common.liteapp.bean.HintMessageBean
import com.nordeza.common.liteapp.bean.LiteHeardBean
import com.nordeza.common.liteapp.bean.LiteModuleBean
import com.nordeza.common.liteapp.bean.PLBResult
import com.nordeza.common.liteapp.popup.HintMessagePopup
import com.nordeza.common.liteapp.popup.LiteModuleLogPopup
import com.nordeza.common.liteapp.popup.LitePopup
import com.nordeza.common.liteapp.popup.LiteSuccessPopup
import com.nordeza.common.liteapp.popup.ModuleNewVersionPopup
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.scheme.SchemeConstant
import com.nordeza.common.utils.scheme.SchemeUtils
import com.cytaren.base.http.GlobalEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.BasePopupWindow.GravityMode

//勋章
object LiteApp {
    /**
     * Module data from the latest successful limits response. It is one value shared by every
     * activity and is handed to LitePopup each time the more button is clicked.
     */
    private var liteModule: LiteModuleBean? = null
    /**
     * Seconds left on the most recent countdown, written on every settingDown tick. heardUpload
     * compares it with the server's remain to detect a changed limit.
     */
    private var nowDownNum = 0L
    /**
     * Countdown subscriptions keyed by activity class name. Starting a new countdown for the same
     * key disposes the previous one first, so at most one runs per class.
     */
    private var downMap: MutableMap<String, Disposable> = HashMap()
    /**
     * An entry here is what create uses to tell that the widget was already added for this
     * activity class.
     */
    private var timeViewMap: MutableMap<String, TextView> = HashMap()
    private var leftViewMap: MutableMap<String, View> = HashMap()
    /**
     * Widget root per activity class, read back by create when it refreshes an existing widget
     * instead of adding a new one.
     */
    private var rootViewMap: MutableMap<String, View> = HashMap()
    /**
     * Repeating heartbeat subscriptions keyed by activity class name, replaced the same way as
     * downMap.
     */
    private var heartbeatMap: MutableMap<String, Disposable> = HashMap()

    /**
     * Inflates with no parent, so the view can be added to any container. The Gravity.END params
     * set here are replaced by the params create passes to addView.
     */
    private fun initLiteRes(context: FragmentActivity): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_lite_app, null)
        val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.END)
        rootView.layoutParams = params
        return rootView
    }

    /**
     * Registers the widget's time and left views for this activity class, starts the module-info
     * request, and wires the more and close buttons.
     */
    private fun initLiteView(
        context: FragmentActivity,
        mCode: String,
        rootView: View,
        checkPLB: GlobalEvent.CheckPLB? = null
    ) {
        val timeView = rootView.findViewById<TextView>(R.id.textTime)
        val leftView = rootView.findViewById<View>(R.id.viewLeft)
        val moreView = rootView.findViewById<FrameLayout>(R.id.imageMore)
        val closeView = rootView.findViewById<FrameLayout>(R.id.imageClose)
        timeViewMap[context.javaClass.name] = timeView
        leftViewMap[context.javaClass.name] = leftView
        // The views are put in the maps before this call because heardUpload, reached from the
        // request callbacks, looks the time view up in timeViewMap.
        getModuleInfo(context, mCode, rootView, checkPLB)
        // The popup reports a button type. Type 1 starts the screenshot relay, 2 shows the success
        // popup, 3 opens url in a log popup anchored to the widget, and 4 starts screen recording.
        // Any other type does nothing.
        FastClickHelper.clicks(moreView) {
            LitePopup(context, liteModule)
                .setBtnClick(object : LitePopup.BtnClick {
                    override fun click(type: Int, url: String?, litePopup: LitePopup?) {
                        when (type) {
                            2 -> {
                                showSuccessPopup(context, rootView)
                            }
                            3 -> {
                                showWebPopup(context, url, rootView, litePopup)
                            }
                            1 -> {
                                registerBroadcast(context)
                            }
                            4 -> {
                                recordStart(context)
                            }
                        }
                    }
                })
                .showPopupWindow(rootView)
        }
        // The close button finishes the whole activity, not just the widget.
        FastClickHelper.clicks(closeView) {
            context.finish()
        }
    }

    /**
     * Requests medal info, and only on its success requests the module limits. It then stores the
     * module, sends the first heartbeat, and either shows the newest version log or posts checkPLB
     * right away. checkPLB is posted exactly once on each path that reaches the limits callback.
     */
    private fun getModuleInfo(
        context: FragmentActivity,
        mCode: String,
        rootView: View,
        checkPLB: GlobalEvent.CheckPLB? = null
    ) {
        RxLiteVM.getMedalInfoByMCode(mCode, object : DesCallBack<PLBResult> {
            override fun success(obj: PLBResult) {
                RxLiteVM.getModuleLimitSeconds(
                    mCode,
                    object : DesCallBack<BaseLiteBean<LiteModuleBean>> {
                        override fun failed(e: Throwable) {
                            if (checkPLB != null) {
                                EventBusUtils.postEvent(checkPLB)
                            }
                        }

                        override fun success(any: BaseLiteBean<LiteModuleBean>) {
                            liteModule = any.result
                            // Medals are copied only when the first result entry has a non-empty
                            // values list. Otherwise nowMedals keeps whatever the limits response
                            // set.
                            if (obj != null && obj.result.size > 0 && obj.result[0].values != null && obj.result[0].values!!.isNotEmpty()) {
                                liteModule?.nowMedals = obj.result[0].values
                            }
                            // isFirst = true makes the heartbeat response start the countdown and
                            // the repeating heartbeat.
                            heardUpload(context, mCode, timeViewMap[context.javaClass.name], true)
                            if (any.result!!.newVersionLogs != null && any.result!!.newVersionLogs!!.size > 0) {
                                var url = ""
                                // Keeps the url of the last item whose name equals the fixed
                                // label, or an empty string if none matches.
                                for (item in any.result!!.items!!) {
                                    if (item.name == "更新日志") {
                                        url = item.url
                                    }
                                }
                                // Only the first new-version log is shown. In this branch checkPLB
                                // is posted when that popup is dismissed, not immediately.
                                requestModuleVersionInfoPopup(
                                    context,
                                    any.result!!.newVersionLogs!![0],
                                    url,
                                    rootView,
                                    checkPLB
                                )
                            } else {
                                if (checkPLB != null) {
                                    EventBusUtils.postEvent(checkPLB)
                                }
                            }
                        }

                    })
            }

            // If the medal request fails, the limits request never runs, no heartbeat starts, and
            // checkPLB is not posted.
            override fun failed(e: Throwable) {

            }
        })
    }

    /**
     * Restarts the per-activity countdown from limit seconds, writing mm:ss into timeView each
     * second. When it runs out it disposes itself and sends one more heartbeat.
     */
    private fun settingDown(
        context: FragmentActivity,
        mCode: String,
        timeView: TextView?,
        limit: Int,
    ) {
        nowDownNum = 0
        if (downMap.containsKey(context.javaClass.name)) {
            val disposable = downMap[context.javaClass.name]
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            downMap.remove(context.javaClass.name)
        }
        // interval(0, 1) emits 0 at once, then 1, 2, ... each second. The display therefore starts
        // at the full limit without waiting a second.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    downMap[context.javaClass.name] = d
                }

                override fun onNext(number: Long) {
                    nowDownNum = limit - number
                    // With limit = 90, tick 0 shows 01:30 and tick 90 shows 00:00. Tick 91 is the
                    // first to exceed the limit, so it stops the timer and asks the server again.
                    // nowDownNum is then -1.
                    if (number > limit * 1L) {
                        downMap[context.javaClass.name]!!.dispose()
                        heardUpload(context, mCode, timeViewMap[context.javaClass.name])
                    } else {
                        val minute: Long = nowDownNum * 1L / 60
                        val second: Long = nowDownNum * 1L % 60
                        val time = String.format("%02d:%02d", minute, second)
                        timeView?.text = time
                    }
                }

                override fun onError(e: Throwable) {

                }

            })
    }


    /**
     * Replaces any running heartbeat for this activity class with one that calls heardUpload every
     * interval seconds.
     */
    private fun initInterval(context: FragmentActivity, mCode: String, interval: Long) {
        if (heartbeatMap.containsKey(context.javaClass.name)) {
            val disposable = heartbeatMap[context.javaClass.name]
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            heartbeatMap.remove(context.javaClass.name)
        }
        // Unlike the countdown, the first emission comes only after one full interval. With
        // interval = 60, the first repeat heartbeat is sent 60 seconds after the initial one.
        Observable.interval(interval, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onNext(t: Long) {
                    heardUpload(context, mCode, timeViewMap[context.javaClass.name])
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    heartbeatMap[context.javaClass.name] = d
                }

            })
    }


    /**
     * Sends a heartbeat via RxLiteVM.heartBeat and acts on the reply. It opens the
     * com.common.model route on an error or a negative max_usage. On the first call it sets up the
     * countdown and heartbeat. On later calls it resyncs only when the server's remaining time has
     * drifted.
     */
    private fun heardUpload(
        context: FragmentActivity,
        mCode: String,
        timeView: TextView?,
        isFirst: Boolean = false
    ) {
        LogUtil.e("timeView:${timeView == null}")
        timeView?.let {
            LogUtil.e("timeView:${timeView}")
        }
        RxLiteVM.heartBeat(mCode, isFirst, object : DesCallBack<BaseLiteBean<LiteHeardBean>> {
            override fun success(any: BaseLiteBean<LiteHeardBean>) {
                // Both blocking cases open the same route with mCode, isCanExchanged = true and
                // time = 300.
                if (any.err != null && any.err != null) {
                    val bundle = Bundle()
                    bundle.putString("mCode", mCode)
                    bundle.putBoolean("isCanExchanged", true)
                    bundle.putInt("time", 300)
                    JumpUtil.jumpActivity(context, "com.common.model", bundle)
                } else if (any.result != null && any.result!!.max_usage < 0) {
                    val bundle = Bundle()
                    bundle.putString("mCode", mCode)
                    bundle.putBoolean("isCanExchanged", true)
                    bundle.putInt("time", 300)
                    JumpUtil.jumpActivity(context, "com.common.model", bundle)
                } else if (any.result != null) {
                    // On the first heartbeat the timer and left views are shown only if time
                    // remains. The repeating heartbeat starts either way.
                    if (isFirst) {
                        if (any.result!!.remain > 0) {
                            timeView?.visibility = View.VISIBLE
                            leftViewMap[context.javaClass.name]?.visibility = View.VISIBLE
                            settingDown(
                                context,
                                mCode,
                                timeView,
                                any.result!!.remain
                            )
                        } else {
                            timeView?.visibility = View.GONE
                            leftViewMap[context.javaClass.name]?.visibility = View.GONE
                        }
                        initInterval(context, mCode, any.result!!.interval * 1L)
                    } else {
                        // Small drift is ignored, so normal timing gaps do not restart the
                        // countdown. For example, nowDownNum = 100 and remain = 140 differ by 40,
                        // which is more than 30. The countdown restarts at 140 and the toast
                        // reports 140 / 60 = 2 minutes.
                        if (abs(nowDownNum - any.result!!.remain) > 30) {
                            settingDown(
                                context,
                                mCode,
                                timeView,
                                any.result!!.remain
                            )
                            val minute = any.result!!.remain / 60
                            ToastUtil.show("家长管控刚调整了本栏目的限时，你还有${minute}分钟哦")
                        }
                    }
                }
            }

            override fun failed(e: Throwable) {

            }

        })
    }



    /**
     * Registers a short-lived receiver for the screenshot response, then broadcasts the screenshot
     * request to a fixed package. Any path that comes back is forwarded to another fixed package
     * as picPath.
     */
    private fun registerBroadcast(activity: FragmentActivity) {
        val mPlbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // Responses without a screenshot_path extra are dropped without forwarding.
                if (intent != null) {
                    val picPath = intent.getStringExtra("screenshot_path")
                    LogUtil.e("当前图片路径：$picPath")
                    if (picPath == null) {
                        return
                    }
                    val captureIntent = Intent()
                    captureIntent.setPackage("alauncher.cn.xplauncher")
                    captureIntent.action = "alauncher.cn.xplauncher.screen.capture"
                    captureIntent.putExtra("picPath", picPath)
                    activity.sendBroadcast(captureIntent)
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.linspirer.child_screenshot_response")
        activity.registerReceiver(mPlbReceiver, filter)
        val intent = Intent()
        intent.setPackage("com.linspirer.sheepmie")
        intent.action = "com.linspirer.sheepmie_screenshot"
        activity.sendBroadcast(intent)
        LogUtil.e("发送了截屏广播----")
        // The receiver is unregistered after RxTimerUtil's 1000 delay, so only a response that
        // arrives within that window is relayed.
        RxTimerUtil.delay(1000) {
            activity.unregisterReceiver(mPlbReceiver)
        }
    }

    /**
     * Shows the log popup with url below the anchor, aligned to its right edge. litePopup is
     * passed through so the log popup can refer to the popup that opened it.
     */
    private fun showWebPopup(
        context: FragmentActivity,
        url: String?,
        view: View,
        litePopup: LitePopup? = null
    ) {
        LiteModuleLogPopup(context, url, litePopup)
            .setPopupGravityMode(
                GravityMode.ALIGN_TO_ANCHOR_SIDE,
                GravityMode.RELATIVE_TO_ANCHOR
            )
            .setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            .showPopupWindow(view)
    }

    /**
     * Shows the success popup in the same bottom-right position relative to the widget.
     */
    private fun showSuccessPopup(context: FragmentActivity, view: View) {
        LiteSuccessPopup(context)
            .setPopupGravityMode(
                GravityMode.ALIGN_TO_ANCHOR_SIDE,
                GravityMode.RELATIVE_TO_ANCHOR
            )
            .setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            .showPopupWindow(view)
    }

    /**
     * Entry point for each activity. It shows a hint popup if the launch intent carries hintKey,
     * then either refreshes module info for an existing widget or builds and adds a new one.
     * Activities whose class name contains ModelUsedActivity get neither.
     */
    fun create(
        context: FragmentActivity,
        mCode: String,
        intent: Intent? = null,
        checkPLB: GlobalEvent.CheckPLB? = null
    ) {
        val name: String = context.javaClass.name
        if (name.contains("ModelUsedActivity")) { //本页面忽略
            return
        }
        // The hint popup is requested independently of the widget and is not skipped on the
        // refresh path.
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                val hintKey = uri.getQueryParameter("hintKey")
                if (hintKey != null) {
                    requestHintKeyPopup(hintKey, context)
                }
            }
        }
        //判断是否展示过了
        if (timeViewMap.containsKey(context.javaClass.name)) {
            // The widget is already present for this activity class. Only the module info and
            // first heartbeat are re-requested, and no second view is added.
            val rootView = rootViewMap[context.javaClass.name]!!
            getModuleInfo(context, mCode, rootView, checkPLB)
            return
        }
        //真正添加
        val fl = context.findViewById<FrameLayout>(android.R.id.content)
        // The widget is placed in the activity's content frame, top-right, 30dp from the top and
        // 25dp from the right.
        val rootView = initLiteRes(context)
        // addView rejects a view that already has a parent, so any existing parent is detached
        // first.
        if (rootView.parent != null) {
            val viewGroup = rootView.parent as ViewGroup
            viewGroup.removeView(rootView)
        }
        val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.END)
        params.topMargin = SizeUtils.dp2px(30f)
        params.rightMargin = SizeUtils.dp2px(25f)
        // initLiteView runs before the view is attached and fills timeViewMap, so a second create
        // call for this class takes the refresh path.
        initLiteView(context, mCode, rootView, checkPLB)
        fl.addView(rootView, params)
        rootViewMap[context.javaClass.name] = rootView
    }

    /**
     * Disposes and forgets both the countdown and the heartbeat for this activity class. Views and
     * module data are left untouched.
     */
    fun stopDown(context: FragmentActivity) {
        if (downMap.containsKey(context.javaClass.name)) {
            val disposable = downMap[context.javaClass.name]
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            downMap.remove(context.javaClass.name)
        }
        if (heartbeatMap.containsKey(context.javaClass.name)) {
            val disposable = heartbeatMap[context.javaClass.name]
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            heartbeatMap.remove(context.javaClass.name)
        }
    }

    /**
     * Drops the stored view references for this activity class, so the next create builds a fresh
     * widget. It does not detach the view from its layout or stop timers.
     */
    fun removeView(context: FragmentActivity) {
        if (timeViewMap.containsKey(context.javaClass.name)) {
            timeViewMap.remove(context.javaClass.name)
        }
        if (leftViewMap.containsKey(context.javaClass.name)) {
            leftViewMap.remove(context.javaClass.name)
        }
        if (rootViewMap.containsKey(context.javaClass.name)) {
            rootViewMap.remove(context.javaClass.name)
        }
    }

    /**
     * Fetches the message for hintKey and shows it in a popup. Nothing is shown if the request
     * fails.
     */
    fun requestHintKeyPopup(hintKey: String, activity: FragmentActivity) {
        RxLiteVM.getHintMessage(hintKey, object : DesCallBack<HintMessageBean> {
            override fun success(any: HintMessageBean) {
                HintMessagePopup(activity, any).showPopupWindow()
            }

            override fun failed(e: Throwable) {

            }

        })
    }

    /**
     * Shows the version-log popup for bean and url anchored on rootView. checkPLB is posted once
     * the user dismisses it.
     */
    fun requestModuleVersionInfoPopup(
        activity: FragmentActivity,
        bean: LiteModuleBean.NewVersionLogsDTO,
        url: String,
        rootView: View,
        checkPLB: GlobalEvent.CheckPLB? = null
    ) {
        ModuleNewVersionPopup(activity, bean, url, rootView)
            .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    if (checkPLB != null) {
                        EventBusUtils.postEvent(checkPLB)
                    }
                }
            })
            .showPopupWindow()
    }

    /**
     * Opens the short-video screen-record page through a scheme link tagged screen_record.
     */
    fun recordStart(activity: FragmentActivity) {
        //跳转至拍摄页面，并开始录制
        SchemeUtils.jumpToPage(
            SchemeConstant.GK_SHORT_VIDEO + SchemeConstant.SHORT_VIDEO_SCREEN_RECORD + "?tag=screen_record",
            activity
        )
    }

    /**
     * Sends the stop action as a broadcast restricted to a single package. Nothing here waits for
     * or checks a reply.
     */
    fun recordStop(activity: FragmentActivity) {
        val intent = Intent()
        intent.setPackage("com.nordeza.short.video")
        intent.action = "com.nordeza.short.video.screen.record.stop"
        activity.sendBroadcast(intent)
        LogUtil.e("----发送了停止录屏的广播----")
    }
}
