/*
 * Observer of String emissions that passes each onNext value to the result function; subscription,
 * completion and errors are only logged, so errors never reach result.
 */
package com.nordeza.gkphotosearch.aar.manager

import android.util.Log

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class RunBackObserver(private val result:(String)->Unit) : Observer<String> {
    override fun onSubscribe(d: Disposable) {
        Log.d("----", "onSubscribe")
    }

    override fun onNext(t: String) {
        Log.d("----", "onNext " + t)
        result(t)
    }

    override fun onError(e: Throwable) {
        Log.d("----", "" + e.toString())
    }

    override fun onComplete() {
        Log.d("----", "onComplete")
    }

}
