package com.nordeza.common.router

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter behind a small builder: build(path), its extras through bundleBuilder(), then
 * navigation(context).
 */
object RouterUtils {

    // The app declares no interceptors, so routes go by ARouter's green channel: the interceptor service is
    // found only through the routes index that ARouter's class scan or register plugin builds, which this
    // build has neither of.
    fun build(path: String): RouterBuilder = RouterBuilder(ARouter.getInstance().build(path).greenChannel())

    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }

    class RouterBuilder(private val postcard: Postcard) {
        private val bundleBuilder by lazy { BundleBuilder(this) }

        fun bundleBuilder(): BundleBuilder = bundleBuilder

        fun navigation(context: Context?): Any? {
            postcard.with(bundleBuilder.bundle)
            return postcard.navigation(context)
        }
    }

    class BundleBuilder(private val routerBuilder: RouterBuilder) {
        internal val bundle = Bundle()

        fun putInt(key: String, value: Int) = apply { bundle.putInt(key, value) }

        fun putString(key: String, value: String?) = apply { bundle.putString(key, value) }

        fun putBundle(extras: Bundle) = apply { bundle.putAll(extras) }

        fun routerBuilder(): RouterBuilder = routerBuilder

        fun navigation(context: Context?): Any? = routerBuilder.navigation(context)
    }
}
