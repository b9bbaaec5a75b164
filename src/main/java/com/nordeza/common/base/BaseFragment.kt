/*
 * Base fragment that nests a subclass's view binding inside a shared container layout and offers a
 * loading dialog, toasts and a click-rate limiter. onAttach stores the context and onCreateView
 * inflates both bindings. onViewCreated then creates the dialog before calling initData. Because
 * the dialog and context are lateinit, showLoading and dismissLoading work only after
 * onViewCreated has run, which includes code inside initData.
 */
package com.nordeza.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.nordeza.common.databinding.BaseFragmentLayoutBinding
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.widget.LoadingDialog
import com.kingja.loadsir.core.LoadService

abstract class BaseFragment<ViewBinder:ViewBinding> : Fragment() {

    abstract fun getLayoutId():Int

    val TAG: String = javaClass.name

    private var lastClickTime: Long = 0

    private lateinit var mContext: Context

    private lateinit var mLoadingDialog: LoadingDialog

    private var mBaseContainBinding: BaseFragmentLayoutBinding ? = null
    @JvmField
    var mBinding:ViewBinder ? = null;

    fun getMBinding(): ViewBinder? {
        return mBinding
    }

    fun setMBinding(mBinding: ViewBinder?) {
        this.mBinding = mBinding
    }
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBaseContainBinding = BaseFragmentLayoutBinding.inflate(inflater)
        // The subclass binding is inflated through ViewBindingUtil from this fragment and added
        // into baseContainer; the container's root, not the binding's, becomes the fragment's
        // view.
        mBinding = ViewBindingUtil.inflateWithGeneric(this,inflater)
        mBaseContainBinding?.baseContainer?.addView(mBinding?.root)
        return mBaseContainBinding?.root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from the view's context just before initData, so subclasses may call showLoading
        // from initData.
        mLoadingDialog = LoadingDialog(view.context, false)
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    fun showLoading() {
        mLoadingDialog.showDialog(mContext, false)
    }

    fun dismissLoading() {
        mLoadingDialog.dismissDialog()
    }

    fun showToast(msg: String?){
        ToastUtil.show(msg)
    }

    fun getLastClickTime(): Long {
        return lastClickTime
    }

    fun setLastClickTime(lastClickTime: Long) {
        this.lastClickTime = lastClickTime
    }

    /**
     * 是否快速点击
     */
    protected open  fun isFastClick(): Boolean {
        // The first call passes unless setLastClickTime moved the reference, since lastClickTime
        // starts at 0. Only accepted clicks update it: after one accepted at T, a tap at T+600
        // returns true and leaves the reference at T, so a tap at T+1100 returns false and becomes
        // the new reference.
        val current = System.currentTimeMillis()
        val timeD = current - lastClickTime
        if (timeD < 1000) {
            return true
        }
        lastClickTime = current
        return false
    }

    /**
     * 是否快速点击
     */
    protected open  fun isFastClick(min: Int): Boolean {
        // Same rule with a caller-chosen window in milliseconds; both overloads share
        // lastClickTime, so a click accepted by one shortens the other's next window.
        val current = System.currentTimeMillis()
        val timeD = current - lastClickTime
        if (timeD < min) {
            return true
        }
        lastClickTime = current
        return false
    }

    /** 页面是否在显示  */
    protected var pageVisible = false

    private var time = 0L
    private var loadService: LoadService<Any>? = null //状态布局
    private var oldMsg: String? = null

    //判断页面可见状态
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Holds only what setUserVisibleHint receives and stays false if the host never calls it.
        pageVisible = isVisibleToUser
    }


}
