/*
 * Typed MutableLiveData holder whose values are BaseQiniuEntity wrappers around T.
 */
package com.nordeza.android.printer.livedata

import androidx.lifecycle.MutableLiveData

import com.nordeza.android.printer.entity.BaseQiniuEntity

class PrinterQiniuLiveData<T> : MutableLiveData<BaseQiniuEntity<T>>()
