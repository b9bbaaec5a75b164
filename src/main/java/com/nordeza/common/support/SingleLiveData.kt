/*
 * Delivers each setValue at most once. setValue raises the mPending flag, and the wrapping
 * observer clears it before passing the value on, so re-delivery when a lifecycle restarts is
 * dropped. When several observers are registered, only the first wrapper to run sees each value.
 */
package com.nordeza.common.support

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData默认情况下会在LiveData关联的生命周期处于 onStart 或者 onResume 时通知数据的更新；
当 LiveData 观察者所关联的 LifecycleOwner 处于非活跃状态时，
 有多少次LiveData的值的更新(setValue，postValue)就会出发多少次 onChange();
 回调，但是恢复活跃的时候，只会收到最后更新的那条数据。

 */
open class SingleLiveData<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleLiveData"
    }

    private val mPending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "多个观察者存在的时候，只会有一个被通知到数据更新")
        }
        // Observe the internal MutableLiveData
        super.observe(owner, Observer {
            // compareAndSet lets exactly one wrapper win per set, even with several observers.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }

    fun call() {
        // Sends null through setValue, so observers get a one-time event that carries no data.
        value = null
    }
}
