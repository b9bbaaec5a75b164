/*
 * Extension functions let activities, fragments, views, or any caller holding a Context, show a
 * toast through ToastUtil.show. The receiver and the context are never used, and each Long variant
 * calls the same method as its short variant.
 */
package com.nordeza.common.utils

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

fun Activity.toast(str: String) {
    ToastUtil.show(str)
}

fun Activity.toast(strId: Int) {
    ToastUtil.show(strId)
}

fun Activity.toastLong(str: String) {
    ToastUtil.show(str)
}

fun Activity.toastLong(strId: Int) {
    ToastUtil.show(strId)
}


fun Fragment.toast(str: String) {
    ToastUtil.show(str)
}


fun Fragment.toastLong(str: String) {
    ToastUtil.show(str)
}

fun View.toast(str: String) {
    ToastUtil.show(str)
}

fun View.toastLong(str: String) {
    ToastUtil.show(str)
}

fun toast(context: Context?, str: String) {
    ToastUtil.show(str)
}

fun toastLong(context: Context?, str: String) {
    ToastUtil.show(str)
}
