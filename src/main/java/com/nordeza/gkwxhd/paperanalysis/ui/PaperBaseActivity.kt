/*
 * Generic base activity that sets up a screen's data binding, ViewModel, full-screen mode and
 * shared loading dialogs before handing control to subclass hooks. onCreate runs in a fixed order:
 * setNoFullScreen, window flags, ImmersionBar, the binding from getLayoutId, the ViewModel from
 * getClazz, then initView and initListener. onResume binds the pen helper on matching channels,
 * reports the current page name and re-hides the system bars. Three dialogs are created lazily on
 * first show, reused afterwards and dismissed in onDestroy. Both isFast2Click overloads share one
 * timestamp to reject rapid repeat clicks.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.base.BaseDialog
import com.nordeza.gkwxhd.paperanalysis.utils.getClazz
import com.nordeza.gkwxhd.paperanalysis.views.AnimAiDialog
import com.nordeza.gkwxhd.paperanalysis.views.AnimScanDialog
import com.nordeza.gkwxhd.paperanalysis.views.WaitDialog
import com.gyf.barlibrary.ImmersionBar
import com.hjq.toast.ToastUtils
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.IntentUtils

/***************************************************
 **
 ** Description : activity基类
 **
 ***************************************************/
abstract class PaperBaseActivity<VM : ViewModel, DB : ViewDataBinding> :
    AppCompatActivity() {
    /**
     * Taken from the runtime subclass, so each screen gets its own tag.
     */
    val TAG = this::class.java.simpleName
    lateinit var mViewModel: VM//定义mViewModel
    lateinit var mDatabind: DB//定义Binding
    /**
     * Read by initFullScreen and focusFull; a subclass must set it to false in setNoFullScreen,
     * because onCreate calls that hook before the window flags are applied.
     */
    var isFullScreen = true//是否为全屏
    /**
     * Built once by showLoading and reused. mBuild is kept so a later call can pass new text to
     * the same builder.
     */
    private var mWaitDialog: BaseDialog?=null
    private var mBuild: WaitDialog.Builder? = null

    private var animScanDialog: BaseDialog?=null
    private var animAiDialog: BaseDialog?=null
    /**
     * Time in ms of the last accepted click, shared by both isFast2Click overloads.
     */
    private var last2ClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        IntentUtils.saveIntentData(this, intent)
        super.onCreate(savedInstanceState)
        // Runs before initFullScreen so an override can clear isFullScreen in time.
        setNoFullScreen()
        initFullScreen()//隐藏虚拟按键
        ImmersionBar.with(this).init()
        // mDatabind and mViewModel are lateinit and are assigned only here, so subclasses may use
        // them in initView and initListener but not in setNoFullScreen or initFullScreen.
        initViewDataBinding()//绑定布局
        mViewModel = initViewModel()//初始化viewModel
        initView()//初始化view
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Binding is attempted only while the helper is unbound and the channel starts with
        // "nordezaAiPad"; other channels never bind here.
        if(!BBBPenHelper.isBound){
            val channel = DeviceUtils.getChannel(applicationContext)
            if(channel.startsWith("nordezaAiPad")) {
                BBBPenHelper.bind3Bang()
            }
        }
        // When myBinder is null, the page name is not sent. A RemoteException is printed and not
        // rethrown, so onResume still reaches focusFull.
        BBBPenHelper.myBinder?.apply {
            try {
                setNowPage(localClassName)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        // Re-applies the immersive flags every time the screen returns to the foreground.
        focusFull()
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
        dismissLoading()//释放等待弹窗
        dismissScanLoading()
        dismissAiLoading()
    }

    /**
     * 获取 ViewDataBinding 并绑定
     */
    private fun initViewDataBinding() {
        mDatabind = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData used in the layout follow this activity's lifecycle.
        mDatabind.setLifecycleOwner(this)
    }

    /**
     * 初始化ViewModel
     */
    private fun initViewModel(): VM {
        // Scoped to this activity, so it outlives configuration changes. The class comes from
        // getClazz(this) and is cast unchecked to VM. The AndroidViewModelFactory can build
        // AndroidViewModel subclasses with the application.
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(getClazz(this) as Class<VM>)
    }
    //布局
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化view
     */
    protected abstract fun initView()
    /**
     * 初始化监听器
     */
    protected abstract fun initListener()
    /**
     * 设置非全屏
     */
    open fun setNoFullScreen() {}

    /**
     * 显示等待框
     */
    protected fun showLoading() {
        // The dialog is created only on the first call. Later calls reuse it.
        if (mWaitDialog == null) {
            mBuild = WaitDialog.Builder(this)
            mWaitDialog = mBuild!!.setMessage(getString(R.string.common_loading))
                .setFullscreen(false)
                .create()
        }
        // Skipped while the dialog is already showing, so repeated calls don't stack dialogs.
        if (mWaitDialog != null && !mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    /**
     * 显示等待框
     */
    protected fun showLoading(content:String) {
        if (mWaitDialog == null) {
            mBuild = WaitDialog.Builder(this)
            mWaitDialog = mBuild!!.setMessage(content)
                .setFullscreen(false)
                .create()
        }
        // When the dialog already exists, the new text goes only to the kept builder; the dialog
        // is not rebuilt.
        mBuild?.setMessage(content)
        if (mWaitDialog != null && !mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    /**
     * 隐藏等待框
     */
    protected fun dismissLoading() {
        if (mWaitDialog != null && mWaitDialog!!.isShowing) {
            mWaitDialog!!.dismiss()
        }
    }

    /**
     * 显示等待框scan
     */
    protected fun showScanLoading(width:Int,height:Int) {
        if (animScanDialog == null) {
            animScanDialog = AnimScanDialog.Builder(this)
                .create()
        }
        if (animScanDialog != null && !animScanDialog!!.isShowing) {
            animScanDialog!!.show()
        }
    }
    /**
     * 隐藏等待框scan
     */
    protected fun dismissScanLoading() {
        if (animScanDialog != null && animScanDialog!!.isShowing) {
            animScanDialog!!.dismiss()
        }
    }

    /**
     * 显示等待框ai
     */
    fun showAiLoading() {
        if (animAiDialog == null) {
            animAiDialog = AnimAiDialog.Builder(this)
                .create()
        }
        if (animAiDialog != null && !animAiDialog!!.isShowing) {
            animAiDialog!!.show()
        }
    }
    /**
     * 隐藏等待框ai
     */
    fun dismissAiLoading() {
        if (animAiDialog != null && animAiDialog!!.isShowing) {
            animAiDialog!!.dismiss()
        }
    }

    /**
     * True when under 800 ms have passed since the last accepted click. The timestamp moves only
     * on accepted clicks. Example: clicks at 0, 500 and 900 ms give 500 rejected (500 < 800) and
     * 900 accepted (900 − 0 ≥ 800).
     */
    open fun isFast2Click(): Boolean {
        val time = System.currentTimeMillis()
        if (time - last2ClickTime < 800) {
            return true
        }
        last2ClickTime = time
        return false
    }
    /**
     * Same check with a caller-chosen threshold in ms. It shares last2ClickTime with the 800 ms
     * overload.
     */
    open fun isFast2Click(time1: Long): Boolean {
        val time = System.currentTimeMillis()
        if (time - last2ClickTime < time1) {
            return true
        }
        last2ClickTime = time
        return false
    }

    /*
      *  实现全屏隐藏导航栏
      */
    open fun initFullScreen() {
        //实现全屏（隐藏状态栏）
        if (this.isFullScreen) {
            val params = window.attributes
            // FLAG_FULLSCREEN hides the status bar; FLAG_LAYOUT_NO_LIMITS lets the window extend
            // past the screen decorations.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = params
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reacts only when focus is gained; losing focus changes nothing.
        if (!hasFocus) return
        focusFull()
    }
    /**
     * 页面设置为全屏
     */
    private fun focusFull() {
        if (!this.isFullScreen) return
        // Sticky immersive mode: a swipe shows the bars only briefly. The LAYOUT_* flags keep
        // content laid out as if the bars were hidden, so the content doesn't shift when they
        // appear.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
    }

    //扫描尺寸变化
    protected fun scanSizeChange(width:Int,height:Int){}

    fun toast(str:String){
        ToastUtils.show(str)
    }

}
