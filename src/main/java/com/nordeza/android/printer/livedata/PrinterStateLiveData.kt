/*
 * Typed MutableLiveData holder whose values are BaseEntity wrappers around T.
 */
package com.nordeza.android.printer.livedata

import androidx.lifecycle.MutableLiveData

import com.nordeza.android.printer.entity.BaseEntity

class PrinterStateLiveData<T> : MutableLiveData<BaseEntity<T>>()
