/*
 * onCreateView returns an empty FrameLayout and keeps the inflater, container and saved state. On
 * the next onResume, onCreateViewLazy runs once, and the subclass passes its view to
 * setContentView, which replaces the frame's children.
 */
package com.nordeza.common.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fragment whose content is built only the first time it is resumed (shown), in
 * onCreateViewLazy; until then an empty frame stands in for it.
 */
open class LazyFragment : Fragment() {
    protected lateinit var mActivity: FragmentActivity
    protected lateinit var inflater: LayoutInflater
    protected var container: ViewGroup? = null
    private var rootLayout: FrameLayout? = null
    private var savedState: Bundle? = null
    private var isInit = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not a FragmentActivity.
        mActivity = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.inflater = inflater
        this.container = container
        savedState = savedInstanceState
        // Reset for each new view, so a view recreated after onDestroyView is built again on its
        // next resume.
        isInit = false
        rootLayout = FrameLayout(inflater.context)
        return rootLayout
    }

    override fun onResume() {
        super.onResume()
        if (!isInit) {
            isInit = true
            onCreateViewLazy(savedState)
        }
    }

    protected open fun onCreateViewLazy(savedInstanceState: Bundle?) {
    }

    protected fun setContentView(view: View) {
        rootLayout?.removeAllViews()
        rootLayout?.addView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setContentView does nothing until onCreateView makes a new frame.
        rootLayout = null
    }
}
