/*
 * Lazy-loading fragment base that inflates its view binding only when LazyFragment calls
 * onCreateViewLazy, wrapping inflation with before and after hooks. onCreate keeps the inherited
 * mActivity as mAppCompatActivity only if it is an AppCompatActivity; otherwise that field stays
 * null.
 */
package com.nordeza.common.binding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.nordeza.common.base.ViewBindingUtil

abstract class BindingLazyFragment<ViewBinder : ViewBinding> : LazyFragment() {
    lateinit var binding: ViewBinder

    protected var mAppCompatActivity: AppCompatActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mActivity = mActivity
        if (mActivity is AppCompatActivity){
            mAppCompatActivity = mActivity
        }

    }

    /**
     * 初始化根布局
     */
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        beforeOnCreateView(savedInstanceState)
        // binding stays uninitialized until this runs, so it cannot be read earlier in the
        // lifecycle.
        binding = ViewBindingUtil.inflateWithGeneric(this, this.inflater, container, false)
        setContentView(binding.root)
        afterOnCreateView(binding.root)
    }

    protected abstract fun beforeOnCreateView(savedInstanceState: Bundle?)
    protected abstract fun afterOnCreateView(rootView: View)
}
