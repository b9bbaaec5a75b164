/*
 * Base activity that exposes the binding held by BaseVmActivity, runs subclass hooks around
 * super.onCreate, and listens for home, recent-apps and connectivity broadcasts. onCreate calls
 * beforeOnCreate before super.onCreate. It then copies mBinding into binding, registers the home
 * receiver and calls afterOnCreate. Only after that does it register the network receiver;
 * onDestroy unregisters both receivers. One LoadingPops is created on first use and reused,
 * refreshed with each call's message and timeout. Every resume may bind the pen helper and reports
 * the local class name as the current page.
 */
package com.nordeza.common.binding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.nordeza.common.api.NetStateReceiver
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.popup.loading.LoadingPops
import com.cytaren.base.utils.DeviceUtils

/**
 * 子类继承该类，将自动判定【ViewBinding】。
 */
abstract class BindingActivity<ViewBinder : ViewBinding> : BaseVmActivity<ViewBinder>() {

    lateinit var baseActivity: BindingActivity<ViewBinder>

    lateinit var binding: ViewBinder

    lateinit var mActivity: AppCompatActivity

    private var homeReceiver: HomeReceiver? = null

    private var loadingDialog: LoadingPops? = null

    private var netWorkReceiver: NetStateReceiver? = null
    /**
     * Returned from cancelFullScreen; it starts true and setFullScreen only ever sets it to true.
     */
    private var fullScreenAble: Boolean = true
    /**
     * Keeps the first connectivity report from reaching the hooks; either state clears it, so only
     * later reports call onNetWorkConnected or onNetWorkDisConnected.
     */
    private var isFirstRegister = true
    protected abstract fun beforeOnCreate(saveInstanceState: Bundle?)
    protected abstract fun afterOnCreate()
    override fun getLayoutId(): Int = 0

    /**
     * 请在 ‘afterOnCreate()’ 中继续操作。 不要创建 ’initData()‘ 方法
     */
    @Deprecated("请在 ‘afterOnCreate()’ 中继续操作。 不要创建 ’initData()‘ 方法")
    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeOnCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        mActivity = this
        baseActivity = this
        // Throws if mBinding is still null after super.onCreate; binding must be set before
        // afterOnCreate reads it.
        binding = mBinding!!
        homeReceiver = HomeReceiver()
        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(homeReceiver, intentFilter)
        afterOnCreate()
        // Each broadcast reports one state, and exactly one of the two branches runs. For example,
        // a first report of connected only clears the flag; a later disconnected report calls
        // onNetWorkDisConnected.
        netWorkReceiver = NetStateReceiver { isConnected ->
            if (isConnected) {
                if (!isFirstRegister) {
                    onNetWorkConnected()
                }
                isFirstRegister = false
            }
            if (!isConnected) {
                if (!isFirstRegister) {
                    onNetWorkDisConnected()
                }
                isFirstRegister = false
            }
        }
        val intentWorkFilter = IntentFilter()
        intentWorkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(netWorkReceiver, intentWorkFilter)
    }

    /**
     * Does nothing while finishing. The first call builds the popup with msg and timeOut, and the
     * refresh calls apply them again. Later calls therefore update and reshow that same instance
     * instead of creating another.
     */
    open fun showLoadingDialog(msg: String, timeOut: Long = 0) {
        if (!isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = LoadingPops(this, msg, timeOut)
            }
            loadingDialog?.refreshMessage(msg)
            loadingDialog?.refreshTimeOut(timeOut)
            loadingDialog?.showPopupWindow()
        }
    }

    open fun hideLoadingDialog() {
        loadingDialog?.dismiss(false)
    }

    /**
     * Dismisses any open popup before the activity finishes.
     */
    override fun finish() {
        loadingDialog?.dismiss(false)
        super.finish()
    }

    open fun onNetWorkConnected() {
    }

    open fun onNetWorkDisConnected() {
    }

    override fun onDestroy() {
        // Both receivers were registered in onCreate, so each is unregistered here before
        // super.onDestroy.
        homeReceiver?.let { unregisterReceiver(it) }

        netWorkReceiver?.let { unregisterReceiver(it) }

        super.onDestroy()
    }

    /**
     * 监听home键广播
     */
    inner class HomeReceiver : BroadcastReceiver() {
        /**
         * Extra key and the two reason values read from ACTION_CLOSE_SYSTEM_DIALOGS broadcasts.
         */
        val SYSTEM_DIALOG_REASON_KEY = "reason"
        val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                // A null or any other reason matches no branch and is ignored.
                when (reason) {
                    SYSTEM_DIALOG_REASON_HOME_KEY -> onHomePressed()
                    SYSTEM_DIALOG_REASON_RECENT_APPS -> onRecentAppsPressed()
                }

            }
        }
    }

    /**
     * By default pressing Home finishes this activity; override to keep it open.
     */
    open fun onHomePressed() {
        finish()
    }

    open fun onRecentAppsPressed() {
    }

    /**
     * Reports fullScreenAble as is, true unless a subclass changes it.
     */
    override fun cancelFullScreen(): Boolean {
        return fullScreenAble
    }

    /**
     * 禁止全屏
     */
    open fun setFullScreen() {
        fullScreenAble = true
    }

    override fun onResume() {
        super.onResume()
        // Automatic binding is limited to channels starting with "nordezaAiPad"; on others, an
        // unbound helper stays unbound.
        if(!BBBPenHelper.isBound){
            val channel = DeviceUtils.getChannel(applicationContext)
            if (channel.startsWith("nordezaAiPad")){
                BBBPenHelper.bind3Bang()
            }
        }
        // Tells the bound pen service which page is showing; a RemoteException is only printed, so
        // onResume still completes.
        if(BBBPenHelper.myBinder != null){
            try {
                BBBPenHelper.myBinder!!.setNowPage(this.getLocalClassName())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }
}
