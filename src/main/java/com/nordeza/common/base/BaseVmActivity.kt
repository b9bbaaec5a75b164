/*
 * Base activity that inflates a generic view binding, applies status-bar and full-screen window
 * setup and registers on the event bus in onCreate before calling initData. It also drives the pen
 * connection flow. A prompt popup leads to a permission request, then to Bluetooth and location
 * checks, then to a device search popup. The chosen device is checked against the server on a
 * background thread before the bound pen service is told to connect. onResume binds that service
 * on matching channels and reports the current page to it, and a HomeButton event dismisses
 * whichever of the three pen popups is showing.
 */
package com.nordeza.common.base

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.draw.repo.UploadApi
import com.nordeza.common.entity.WhiteMacBean
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.popup.NativePenSearchPopup
import com.nordeza.common.popup.PenConnectPopup
import com.nordeza.common.popup.PenInfoPopup
import com.nordeza.common.support.StatusBar
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.PermissionUtil
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.intent.CommonIntentUtils
import com.nordeza.common.widget.LoadingDialog
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.http.GlobalEvent
import com.cytaren.base.mvp.base.HomeButton
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.IntentUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseVmActivity<ViewBinder : ViewBinding> : AppCompatActivity() {


    fun getMBinding(): ViewBinder? {
        return mBinding
    }

    fun setMBinding(mBinding: ViewBinder?) {
        this.mBinding = mBinding
    }

    /**
     * 布局Id
     */
    abstract fun getLayoutId(): Int

    abstract fun initData()

    open fun cancelFullScreen() = true

    /**
     * 过滤点击事件时间(毫秒）
     **/
    private val CLICK_DELAY_TIME = 800

    /**
     * 过滤重复点击间隔时间
     **/
    private var lastClickTime: Long = 0

    val TAG: String = javaClass.name

    /**
     * 弹框
     */
    private var penInfoPopup: PenInfoPopup? = null
    private var searchPopup: NativePenSearchPopup? = null
    private var penStartPopup: PenConnectPopup? = null
    /**
     * Set true by showSearchPopup and searchPopup and not reset anywhere in this class; subclasses
     * can read it to know the search flow has started.
     */
    protected var popupShowAndBluetooth = false

    @JvmField
    var mBinding: ViewBinder? = null


    /**
     * 进度条dialog
     */
    private lateinit var mLoadingDialog: LoadingDialog


    //是否是全屏
    var isFullScreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        IntentUtils.saveIntentData(this, intent)
        super.onCreate(savedInstanceState)
        // 保存跳转入参
        CommonIntentUtils.saveIntentData(this, intent)

        // enableSlowWholeDocumentDraw exists from API 21 and only takes effect if called before
        // any WebView is created, which is why it runs ahead of setContentView.
        val build = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        if (build) {
            WebView.enableSlowWholeDocumentDraw()
        }
        //注册事件
        EventBusUtils.register(this)
        StatusBar().fitSystemBar(this)

        //初始化加载等待框
        mLoadingDialog = LoadingDialog(this, false)

        //设置全屏
        initFullScreen()
        // initFullScreen has already applied the window flags before the content is attached.
        // ARouter inject then fills annotated fields, so initData can read them.
        val mInflater = LayoutInflater.from(this)
        mBinding = ViewBindingUtil.inflateWithGeneric(this,mInflater)
        setContentView(mBinding?.root)
        // ARouter fills route-injected fields here, and initData below depends on them being set.
        ARouter.getInstance().inject(this)
        initData()
    }

    fun showToast(msg:String?){
        ToastUtil.show(msg)
    }

    override fun onDestroy() {
        // Balances the register call in onCreate, so @Subscribe methods stop receiving events once
        // the activity is destroyed.
        super.onDestroy()
        //解绑事件总线
        EventBusUtils.unRegister(this)
    }

    /**
     * 保持屏幕常亮
     */
    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    //设置全屏
    private fun initFullScreen() {
        // Runs once from onCreate, so a subclass must set isFullScreen to false before that, for
        // example in its initializer, to skip these flags; onWindowFocusChanged checks the same
        // field.
        if (!isFullScreen) {
            return
        }

        //设置全屏
        val params = window.attributes
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen's decor insets.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = params
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!isFullScreen) {
            return
        }
        // Reapplied on every focus gain because the system can clear these visibility flags while
        // another window has focus. With IMMERSIVE_STICKY, a swipe shows the bars only
        // temporarily.
        if (hasFocus) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Requires onCreate to have run, since mLoadingDialog is lateinit.
     */
    fun showLoading() {
        mLoadingDialog.showDialog(this, false)
    }

    fun dismissLoading() {
        mLoadingDialog.dismissDialog()
    }

    /**
     * 设置Toolbar标题
     */
    protected fun setToolbarTitle(view: TextView, title: String) {
        view.text = title
    }


    /**
     * 设置toolbar返回标志
     */
    protected fun setToolbarBackIcon(view: ImageView, id: Int) {
        view.setBackgroundResource(id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(test: String) {
        LogUtil.d(test)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(test: HomeButton) {

        // A popup that was never created stays null and is skipped; one that exists is dismissed
        // only if currently showing.
        if (penStartPopup != null) {
            if (penStartPopup!!.isShowing) {
                penStartPopup!!.dismiss()
            }
        }

        if (searchPopup != null) {
            if (searchPopup!!.isShowing) {
                searchPopup!!.dismiss()
            }
        }

        if (penInfoPopup != null) {
            if (penInfoPopup!!.isShowing) {
                penInfoPopup!!.dismiss()
            }
        }

    }

    /**
     * Same filter as the fragment but with an 800 ms window: after a click accepted at T, a tap at
     * T+500 returns true and one at T+900 returns false.
     */
    open fun isFastClick(): Boolean {
        val current = System.currentTimeMillis()
        val timeD = current - lastClickTime
        if (timeD < CLICK_DELAY_TIME) {
            return true
        }
        lastClickTime = current
        return false
    }


    /**
     * 提示连笔
     */
    protected fun showConnectPopup() {
        //判断当前处于哪个界面
        val pageName = this.javaClass.simpleName
        // Shows nothing unless this activity's simple class name equals that of
        // AppUtil.getActivity(), so an instance that is not the current page does not open the
        // prompt.
        if (pageName != AppUtil.getActivity()!!.javaClass.simpleName) {  //当对比的时候验证不一致
            return
        }

        penStartPopup = PenConnectPopup(this).setBtnClick(object : PenConnectPopup.BtnClick {
            override fun click() {
                //请求权限
                requestPenPermissions()
            }
        })
        penStartPopup?.showPopupWindow()
    }

    private fun requestPenPermissions() {
        // The flow continues to showSearchPopup only when every requested permission is granted
        // (all is true); a partial grant stops silently. On denial, the app's permission settings
        // page opens using the application context.
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        showSearchPopup()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // 如果是被拒绝的，那么就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(BaseApp.application, permissions)
                }
            })
    }

    /**
     * 弹窗
     */
    protected fun showSearchPopup() {
        popupShowAndBluetooth = true
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        // The list always holds two entries, so this check passes. Missing either location
        // permission triggers a system request with code 1001, which onRequestPermissionsResult
        // resumes.
        if (permissions.size > 0) {
            if (PermissionUtil.lacksPermissions(this, permissions)) { //没有授权权限 申请授权
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 1001)
            } else { //已授权权限 开启蓝牙搜索的交互
                searchPopup()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // isGranted turns true as soon as any result is PERMISSION_DENIED, and the flow then ends.
        // searchPopup runs only when every result is granted or the results array is empty.
        when (requestCode) {
            1001 -> {
                // Check if access permission granted
                var isGranted = false
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        isGranted = true
                        break
                    }
                }
                //没有授权权限
                if (isGranted) {
                    return
                }
                //等待授权完成后参入交互
                searchPopup()
            }
        }
    }

    private fun searchPopup() {
        popupShowAndBluetooth = true
        //判断蓝牙是否开启
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // There are three outcomes. If the adapter is on but location is off, location settings
        // open and the flow stops. If the adapter is missing or off, enabling is attempted and the
        // flow stops, so the user has to start again. Otherwise the search popup is shown.
        if (null != bluetoothAdapter && bluetoothAdapter.isEnabled) {
            //判断gps定位是否开启
            if (!isGpsEnable) {
                //开启gps定位
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivity(intent)
                return
            }
        } else {
            bluetoothAdapter?.enable()
            return
        }
        //弹出蓝牙搜索框
        searchPopup = NativePenSearchPopup(this).setBtnClick { device ->
            //验证设备
            val uploadApi =
                RetrofitManager.initRetrofit(ApiConfig.BASEURL).getService(
                    UploadApi::class.java
                )

            // Call.execute is synchronous, so the check against the server runs on a new thread
            // rather than on the main thread.
            Thread {
                val call = uploadApi.checkMac(
                    device.address)

                try {
                    val execute = call.execute()


                    if (execute == null || execute.body() == null) { //验证不通过

                    } else { //验证通过 连接

                        val jsonObject = execute.body()!!.string()
                        // The body is parsed as BaseJson<WhiteMacBean>. The pen connects only when
                        // data is present and isFlag is true; otherwise the response's error field
                        // is shown as a toast.
                        val json = GsonUtils.fromJson<BaseJson<WhiteMacBean>>(
                            jsonObject,
                            object : TypeToken<BaseJson<WhiteMacBean>>() {}.type
                        )
                        if (json == null || json.data == null || json.data.isFlag == false) { //非白名单设备 禁止连接
                            ToastUtil.show(json?.error?.toString())

                        } else { //白名单设备  进行大白连接
                            try {
                                Log.w("blueDelegate", "callback myBinder.connect")

                                // If myBinder is null, the exception from !! is not a
                                // RemoteException. It escapes the inner catch, is swallowed by the
                                // outer Exception catch, and no connection is made.
                                BBBPenHelper.myBinder!!.connect(device.address)
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 校验请求失败时忽略
                }
            }.start()



        }
        // With outside taps and back press disabled, the popup closes only through its own
        // controls or the HomeButton event handler.
        searchPopup?.setOutSideDismiss(false)
        searchPopup?.setBackPressEnable(false)
        searchPopup?.showPopupWindow()
    }

    protected fun showInfoPopup() {

        penInfoPopup = PenInfoPopup(this).setBtnClick(object : PenInfoPopup.BtnClick {
            override fun click() {
                try {
                    Log.w("blueDelegate", "callback myBinder.connect")

                    BBBPenHelper.myBinder!!.disconnect()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        })
        penInfoPopup?.showPopupWindow()
    }

    override fun onResume() {
        super.onResume()
        //监听上报 当前页面
            if (!BBBPenHelper.isBound) {
                //检测大白AIDL service是否绑定了。

                //非安卓平板不执行 绑定动作
                val channel = DeviceUtils.getChannel(applicationContext)
                // Only channels starting with "nordezaAiPad" bind the pen service. Other devices
                // skip binding.
                if (channel.startsWith("nordezaAiPad")) {
                    BBBPenHelper.bind3Bang()
                }
            }

        val pageName = localClassName
        if (pageName.contains("Bijiben")){
        }
        // Every resume reports this activity's localClassName to the pen service, but only once a
        // binder is available.
        if (BBBPenHelper.myBinder != null) {
            try {
                BBBPenHelper.myBinder!!.setNowPage(localClassName)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Location counts as enabled when either the GPS or the network provider is on. searchPopup
     * uses this to decide whether to send the user to location settings.
     */
    private val isGpsEnable: Boolean
        private get() {
            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return gps || network
        }


    override fun onPause() {
        super.onPause()
        // Posted on every pause, so subscribers to CloseCheckPLB are notified whenever any page
        // built on this class leaves the foreground.
        EventBusUtils.postEvent(GlobalEvent.CloseCheckPLB())
    }

}
