/*
 * Typed MutableLiveData holder whose values are BaseApiV3Entity wrappers around T.
 */
package com.nordeza.android.printer.livedata

import androidx.lifecycle.MutableLiveData

import com.nordeza.android.printer.entity.BaseApiV3Entity

class PrinterStateLiveDataV3<T> : MutableLiveData<BaseApiV3Entity<T>>()
