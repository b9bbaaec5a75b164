/*
 * Holds the application context set by init; reading context or getContext before init throws,
 * since the property is lateinit.
 */
package com.nordeza.android.printer

import android.content.Context
import com.landarix.printkit.QuinApi

object PrinterApp {

    @JvmStatic
    fun init(context: Context) {
        PrinterApp.context = context.applicationContext
        QuinApi.init(context)
    }

    @get:JvmName("context")
    lateinit var context: Context

    fun getContext(): Context = context
}
