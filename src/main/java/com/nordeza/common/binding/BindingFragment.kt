/*
 * Base fragment that inflates its view binding from the generic type argument and brackets
 * inflation with subclass hooks. onCreate caches the host activity and keeps it as baseActivity
 * only when it is a BindingActivity, otherwise leaving null. onCreateView calls beforeOnCreateView
 * and then inflates. onViewCreated then passes the root to afterOnCreateView, so binding is ready
 * there.
 */
package com.nordeza.common.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.nordeza.common.base.ViewBindingUtil

abstract class BindingFragment<ViewBinder : ViewBinding> : Fragment() {
    lateinit var mActivity: AppCompatActivity
    var baseActivity: BindingActivity<*>? = null

    lateinit var binding: ViewBinder

    abstract fun beforeOnCreateView(savedInstanceState: Bundle?)
    abstract fun afterOnCreateView(rootView: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not an AppCompatActivity.
        mActivity = requireActivity() as AppCompatActivity
        if (requireActivity() is BindingActivity<*>) {
            baseActivity = requireActivity() as BindingActivity<*>
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        beforeOnCreateView(savedInstanceState)
        binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterOnCreateView(view)
    }

    /**
     * Searches only under the binding root, so it needs onCreateView to have run. The cast to T is
     * unchecked, so a wrong T fails where the result is used.
     */
    fun <T : View> findViewById(id: Int): T {
        return this.binding.root.findViewById<View>(id) as T
    }
}
