/*
 * Runs a suspending request block on the IO dispatcher, shows a toast for any server-reported
 * error or thrown exception, then posts the result to the caller's LiveData. Each of the three
 * methods applies this to a different response envelope with its own success test. A result is
 * posted unless the server reported an error; after an exception the empty default entity is
 * posted.
 */
package com.nordeza.android.printer.repository

import com.nordeza.android.printer.entity.BaseApiV3Entity
import com.nordeza.android.printer.entity.BaseEntity
import com.nordeza.android.printer.entity.BaseQiniuEntity
import com.nordeza.android.printer.livedata.PrinterQiniuLiveData
import com.nordeza.android.printer.livedata.PrinterStateLiveData
import com.nordeza.android.printer.livedata.PrinterStateLiveDataV3
import com.nordeza.common.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BasePrinterRepository {

    /**
     * 请求
     */
    suspend fun <T> execute(
        block: suspend () -> BaseEntity<T>,
        liveData: PrinterStateLiveData<T>
    ) {
        // Stays as this empty entity if block throws, and is posted then because flag is still
        // true.
        var entity = BaseEntity<T>()
        // Cleared once the server reports an error, so that result is not posted
        var flag = true
        try {
            entity = withContext(Dispatchers.IO) { block.invoke() }
            if (entity.err != null) {
                flag = false
                ToastUtil.showError(entity.err!!.message)
            }
        } catch (e: Exception) {
            // Exceptions leave flag set, so observers still receive a value.
            ToastUtil.showError(e.message)
        } finally {
            if (flag) {
                liveData.postValue(entity)
            }
        }
    }

    /**
     * 请求 V3
     */
    suspend fun <T> executeV3(
        block: suspend () -> BaseApiV3Entity<T>,
        liveData: PrinterStateLiveDataV3<T>
    ) {
        var entity = BaseApiV3Entity<T>()
        var flag = true
        try {
            entity = withContext(Dispatchers.IO) { block.invoke() }
            // Any status other than 200, such as 404 or 500, suppresses the post and shows msg.
            if (entity.status != 200) {
                flag = false
                ToastUtil.showError(entity.msg)
            }
        } catch (e: Exception) {
            ToastUtil.showError(e.message)
        } finally {
            if (flag) {
                liveData.postValue(entity)
            }
        }
    }


    suspend fun <T> executeQiniu(
        block: suspend () -> BaseQiniuEntity<T>,
        liveData: PrinterQiniuLiveData<T>
    ) {
        var entity = BaseQiniuEntity<T>()
        var flag = true
        try {
            entity = withContext(Dispatchers.IO) { block.invoke() }
            // This envelope counts only code 2 as success; code 0, for example, toasts msg and
            // posts nothing.
            if (entity.code != 2) {
                flag = false
                ToastUtil.showError(entity.msg)
            }
        } catch (e: Exception) {
            ToastUtil.showError(e.message)
        } finally {
            if (flag) {
                liveData.postValue(entity)
            }
        }
    }

}
