/*
 * Backs the device debug screen: it collects device, account and permission details into titled
 * sections for display, and runs a pad check against the server. padCheck fetches a check result
 * and keeps padCheckUniqid, which getPadCheckReport and upPadCheckReport then send, so padCheck
 * must succeed first or they send an empty id. upPadCheckReport uploads the check bean as JSON
 * with an image string and, on success, gives the view a report URL. Each request shows loading
 * while it runs, hides it on either outcome, and delivers results on the main thread.
 */
package com.nordeza.gkwxhd.util.debugtools

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import androidx.core.widget.NestedScrollView

import com.nordeza.gkwxhd.WeApplication
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.api.ApiManager
import com.cytaren.base.common.data.HdConfig
import com.cytaren.base.entity.BaseJson
import com.cytaren.base.entity.DebugInfoBean
import com.cytaren.base.entity.PadCheckBean
import com.cytaren.base.entity.TwoBean
import com.cytaren.base.http.ApiSubscriberCallBack
import com.cytaren.base.mvp.base.BaseApplication
import com.cytaren.base.mvp.base.BasePresenterImpl
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.RxHelper
import com.cytaren.base.utils.SPUtils
import com.cytaren.base.utils.SystemSwitchUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GkDebugPresenter(private val view: GkDebugContract.View) : BasePresenterImpl<GkDebugContract.View>(view), GkDebugContract.Presenter {
    /**
     * Token and user id are read from SPUtils once, when the presenter is built, so later changes
     * in storage are not seen by this instance.
     */
    val mContext: Context = BaseApplication.getContext()
    val UserToken: String = SPUtils.getInstance(mContext).auth_token
    val UserId: String = SPUtils.getInstance(mContext).userId
    /**
     * Empty until padCheck succeeds; reused as the check id by both report calls and by the URL
     * passed to upSuccess.
     */
    var padCheckUniqid = ""
    var device_sn = SPUtils.getInstance(mContext).getString("device_sn")

    override fun padCheck() {
        val map = LinkedHashMap<String, Any>()
        map["token"] = UserToken
        // Fall back to the activation code stored with the account info
        if (device_sn.isNullOrEmpty()) {
            HdConfig.getAccountInfo()?.apply {
                if (!device_sn . isNullOrEmpty()){
                    // Inside apply the unqualified device_sn is the account info's, so this copies
                    // it into the presenter's field, which upPadCheckReport also sends.
                    this@GkDebugPresenter.device_sn = device_sn
                }
            }
        }
        map["activecode"] = device_sn
        // Runs on a new thread, shows loading on subscribe, switches to the main thread for
        // callbacks and hides loading after success or error.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .padCheck("padCheck", map)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe { mRootview.showLoading("") }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootview.hideLoading() }
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseJson<PadCheckBean>>() {
                    override fun onSuccess(baseJson: BaseJson<PadCheckBean>) {
                        // Stops before any view call when checkNull returns true.
                        if (checkNull()) return
                        // A server-side failure only shows its message; "" + msg gives the text
                        // "null" when msg is null instead of throwing.
                        if (!baseJson.isSuccess) {
                            mRootview.showMessage("" + baseJson.msg)
                            return
                        }
                        // With null data nothing is stored and the view is not refreshed.
                        baseJson.data?.apply {
                            val bean = baseJson.data
                            this@GkDebugPresenter.padCheckUniqid = padCheckUniqid
                            mRootview.freshPad(bean)
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }

    override fun getPadCheckReport() {
        val map = LinkedHashMap<String, Any>()
        map["token"] = UserToken
        map["padCheckUniqid"] = padCheckUniqid
        // Sends model "api", while the URL built after an upload asks for model "html".
        map["model"] = "api"
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getPadCheckReport("getPadCheckReport", map)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe { mRootview.showLoading("") }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootview.hideLoading() }
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(object : ApiSubscriberCallBack<Any>() {
                    override fun onSuccess(baseJson: Any) {
                        if (checkNull()) return
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }

    override fun upPadCheckReport(check_img: String, data: PadCheckBean) {
        // The whole bean travels as one JSON string, next to the image, check id, device_sn and
        // channel.
        val s = GsonUtils.toJson(data)
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .upPadCheckReport(UserToken, s, check_img, padCheckUniqid, device_sn, DeviceUtils.getChannel(mContext))
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe { mRootview.showLoading("") }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootview.hideLoading() }
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseJson<Any>>() {
                    override fun onSuccess(baseJson: BaseJson<Any>) {
                        if (checkNull()) return
                        if (!baseJson.isSuccess) {
                            mRootview.showMessage("" + baseJson.msg)
                            return
                        }
                        // With padCheckUniqid "abc" the view gets BASEURL +
                        // "getPadCheckReport?padCheckUniqid=abc&model=html".
                        mRootview.upSuccess(ApiConfig.BASEURL + "getPadCheckReport?padCheckUniqid=" + padCheckUniqid + "&model=html")
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }

    /**
     * Renders the scroll view's full content, not just its visible part, into an RGB_565 bitmap
     * whose height is the sum of its children's heights; each child's background is left set to
     * white afterwards.
     */
    override fun viewToBitmap(view: NestedScrollView): Bitmap {
        var h = 0
        var bitmap: Bitmap
        // 获取scrollview实际高度
        for (i in 0 until view.childCount) {
            // Two children of 800 and 1200 px give a bitmap 2000 px high at the view's width.
            h += view.getChildAt(i).height
            // RGB_565 keeps no alpha, so the white backgrounds give the capture an opaque white
            // ground.
            view.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(view.width, h, Bitmap.Config.RGB_565)

        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Rebuilds the caller's list in place, in this fixed order: device, account, classroom
     * permissions, app permissions; a section whose source returns no rows is left out, not shown
     * empty.
     */
    override fun freshInfo(list: MutableList<DebugInfoBean>, act: Activity) {
        list.clear()
        val padRows = freshPad(act)
        if (padRows.isNotEmpty()) {
            list.add(DebugInfoBean("0", "设备信息", "", "", padRows))
        }
        val accountRows = freshAccountInfo()
        if (accountRows.isNotEmpty()) {
            list.add(DebugInfoBean("0", "账号信息", "", "", accountRows))
        }
        val launcherRows = freshLauncher()
        if (launcherRows.isNotEmpty()) {
            list.add(DebugInfoBean("0", "智慧课堂（权限）", "", "", launcherRows))
        }
        val nordezaRows = freshNordeza(act)
        if (nordezaRows.isNotEmpty()) {
            list.add(DebugInfoBean("0", "赶考状元（权限）", "", "", nordezaRows))
        }
    }

    private fun freshAccountInfo(): MutableList<TwoBean> {
        val rows = mutableListOf<TwoBean>()
        HdConfig.getAccountInfo()?.let {
            rows.add(TwoBean("UID", it.user_id))
            rows.add(TwoBean("激活码", it.device_sn))
            rows.add(TwoBean("设备号", it.uuid))
            rows.add(TwoBean("家长手机号", it.parent_mobile))
            rows.add(TwoBean("版本号", it.app_version))
            rows.add(TwoBean("uniqueId", it.robotKey))
            // Three states for that package: not installed, installed and running ("在线"), or
            // installed but not running ("正常").
            val imState = if (SystemSwitchUtils.checkAppInstalled(BaseApplication.getContext(), "com.linspirer.sheepmie")) {
                if (SystemSwitchUtils.isAppAlive(BaseApplication.getContext(), "com.linspirer.sheepmie")) {
                    "在线"
                } else {
                    "正常"
                }
            } else {
                "未安装"
            }
            rows.add(TwoBean("IM", imState))
        }
        return rows
    }

    private fun freshLauncher(): MutableList<TwoBean> {
        val rows = mutableListOf<TwoBean>()
        HdConfig.getLauncher()?.let {
            // Each permission row reads "true" only when its field is 0; PadAdapter paints "false"
            // red.
            rows.add(TwoBean("相机", "${it.CAMERA == 0}"))
            rows.add(TwoBean("电话", "${it.READ_PHONE_STATE == 0}"))
            rows.add(TwoBean("存储", "${it.WRITE_EXTERNAL_STORAGE == 0}"))
            rows.add(TwoBean("麦克风", "${it.RECORD_AUDIO == 0}"))
            // Location counts as granted only when both coarse and fine are 0.
            rows.add(TwoBean("位置信息", "${it.ACCESS_COARSE_LOCATION == 0 && it.ACCESS_FINE_LOCATION == 0}"))
            rows.add(TwoBean("悬浮窗", "${it.SYSTEM_ALERT_WINDOW == 0}"))
        }
        return rows
    }

    private fun freshNordeza(act: Activity): MutableList<TwoBean> {
        val rows = mutableListOf<TwoBean>()
        HdConfig.getNordeza(act)?.let {
            rows.add(TwoBean("相机", "${it.CAMERA == 0}"))
            rows.add(TwoBean("电话", "${it.READ_PHONE_STATE == 0}"))
            rows.add(TwoBean("存储", "${it.WRITE_EXTERNAL_STORAGE == 0}"))
            rows.add(TwoBean("麦克风", "${it.RECORD_AUDIO == 0}"))
            rows.add(TwoBean("位置信息", "${it.ACCESS_COARSE_LOCATION == 0 && it.ACCESS_FINE_LOCATION == 0}"))
            rows.add(TwoBean("悬浮窗", "${it.SYSTEM_ALERT_WINDOW == 0}"))
            // Only this section has the install-other-apps row.
            rows.add(TwoBean("应用内安装其他应用", "${it.canRequestPackageInstalls == 0}"))
        }
        return rows
    }

    private fun freshPad(act: Activity): MutableList<TwoBean> {
        val rows = mutableListOf<TwoBean>()
        HdConfig.getPadInfo(act)?.let {
            rows.add(TwoBean("剩余内存", "${it.sd_card_remain}GB"))
            // 0 shows as unavailable (painted red by PadAdapter), 1 as on, any other value as off.
            val bluetoothState = when (it.blueTooth) {
                0 -> "不可用"
                1 -> "开启"
                else -> "关闭"
            }
            rows.add(TwoBean("蓝牙", bluetoothState))
            rows.add(TwoBean("自动旋转", "${if (it.rotation){
                "开启"
            }else{
                "关闭"
            }}"))
            rows.add(TwoBean("GPS", "${if (it.gps){
                "开启"
            }else{
                "关闭"
            }}"))
            rows.add(TwoBean("前置摄像头", "${if (it.frontCamera){
                "正常"
            }else{
                "不可用"
            }}"))
            rows.add(TwoBean("后置摄像头","${if (it.backCamera){
                "正常"
            }else{
                "不可用"
            }}"))
            rows.add(TwoBean("设备型号", it.model))
            rows.add(TwoBean("设备类型", it.modelType))
            rows.add(TwoBean("Android版本", it.android_version))
            rows.add(TwoBean("CPU架构", it.cpu_abi))
        }
        return rows
    }

}
