/*
 * Runs suspend network calls and reports what they return, either by posting a response object to
 * a LiveData or by turning a fetched response into a ResState value. The LiveData helpers run the
 * given block and tag the result with a BaseJson.DataState or an error list. They then post it,
 * mostly in a finally block, so observers get a value even when the block throws.
 * executeReqWithFlow also posts a loading value before the request starts. The ResState overloads
 * take a response already in hand and run optional success or error callbacks in the caller's
 * scope. None of the helpers share state across calls.
 */
package com.nordeza.common.base

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.network.BasePenResp
import com.nordeza.common.network.ResState
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.GkApiOtherLiveData
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.network.net.QueryStateLiveData
import com.nordeza.common.network.net.StateLiveData
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.ToastUtil
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * Open so repositories can extend it and call these helpers directly; apart from the TAG constant
 * it holds no state.
 */
open class BaseRepository {
    /**
     * 以流的方式请求网络返回结果
     */
    suspend fun <T : Any> executeReqWithFlow(
        block: suspend () -> BaseJson<T>,
        stateLiveData: StateLiveData<T>
    ) {
        try {
            // The Ref holds one response object that the flow body, onStart and catch all change.
            // It starts as an empty BaseJson, so onStart and catch have an object to tag before
            // block has returned anything.
            val baseResp = Ref.ObjectRef<BaseJson<T>?>()
            baseResp.element = BaseJson()
            val response = flow {
                val resp = block()
                baseResp.element = resp
                Log.d(TAG, "executeReqWithFlow: ${baseResp.element}")
                // A response that isSuccess() rejects is still posted, marked STATE_FAILED rather
                // than STATE_ERROR, so observers can tell a server refusal from a thrown
                // exception.
                baseResp.element!!.dataState = if (resp.isSuccess()) BaseJson.DataState.STATE_SUCCESS else BaseJson.DataState.STATE_FAILED
                stateLiveData.postValue(baseResp.element)
                emit(resp)
            }.flowOn(Dispatchers.IO)
                .onStart {
                    // onStart runs before the block, so the first post is the empty placeholder
                    // marked loading. flowOn only moves the upstream body to IO, so onStart,
                    // onEmpty and catch run in the collector's context.
                    baseResp.element!!.dataState = BaseJson.DataState.STATE_LOADING
                    stateLiveData.postValue(baseResp.element)
                }
                .onEmpty {
                    baseResp.element!!.dataState = BaseJson.DataState.STATE_EMPTY
                    stateLiveData.postValue(baseResp.element)
                }
                .catch {
                    // If block throws, baseResp.element is still the placeholder, so the error is
                    // attached to that object and posted.
                    Log.d(TAG, "executeReqWithFlow:code  ${baseResp.element!!.code}")
                    it.printStackTrace()
                    baseResp.element!!.dataState = BaseJson.DataState.STATE_ERROR
                    baseResp.element!!.error = it
                    stateLiveData.postValue(baseResp.element)
                }
            // Nothing runs until collect is called; it suspends until the request finishes or
            // catch has handled the error.
            response.collect {
                //请求成功结束
                Log.d(TAG, "executeReqWithFlow:code  ${baseResp.element!!.code}")
            }

        } catch (throwable: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of posting the cancellation
            // as a request error.
            if (throwable is CancellationException) throw throwable
            // A new object is built here because baseResp was declared inside the try block and is
            // out of scope.
            val errorResp = BaseJson<T>()
            errorResp.dataState = BaseJson.DataState.STATE_ERROR
            errorResp.error = throwable
            stateLiveData.postValue(errorResp)
        }
    }

    /**
     * 以协程的方式请求网络返回结果
     */
    suspend fun <T : Any> executeResp(
        block: suspend () -> BaseJson<T>,
        stateLiveData: StateLiveData<T>
    ) {
        // Created up front so the finally block can post an object even when block throws before
        // returning.
        var baseResp = BaseJson<T>()
        try {
            baseResp.dataState = BaseJson.DataState.STATE_LOADING
            baseResp = block()
            baseResp.run {
                // The state is chosen like this: success with emptyList() gives EMPTY, success
                // with listOf(x) or any non-list data gives SUCCESS, success with null data gives
                // EMPTY, and any unsuccessful response gives FAILED.
                if (isSuccess()) {
                    if (baseResp.data != null) {
                        if (baseResp.data is List<*>) {
                            if ((baseResp.data as List<*>).size == 0) {
                                baseResp.dataState = BaseJson.DataState.STATE_EMPTY
                            } else {
                                baseResp.dataState = BaseJson.DataState.STATE_SUCCESS
                            }
                        } else {
                            baseResp.dataState = BaseJson.DataState.STATE_SUCCESS
                        }
                    } else {
                        baseResp.dataState = BaseJson.DataState.STATE_EMPTY
                    }
                } else {
                    baseResp.dataState = BaseJson.DataState.STATE_FAILED
                }
            }
        } catch (throwable: Exception) {
            // Reached only when block throws, so the error is attached to the default object
            // created above.
            baseResp!!.dataState = BaseJson.DataState.STATE_ERROR
            baseResp.error = throwable
        } finally {
            // The post sits in finally, so each call posts exactly one value, whether it succeeded
            // or failed.
            stateLiveData.postValue(baseResp)
        }

    }

    companion object {
        private const val TAG = "BaseRepository"
    }

    /**
     * 处理返回值 请求结果
     *
     * @param successBlock 成功的块
     * @param errorBlock   错误块
     * @param resp         RESP
     * @return ResState<out T>
     */
    suspend fun <T : Any> executeResp(
        resp: BaseJson<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): ResState<out T> {
        // coroutineScope lets the callbacks start child coroutines and waits for them to finish
        // before the ResState is returned.
        return coroutineScope {
            // A successful resp without data gives Empty. errorBlock runs before the Error is
            // returned, and it carries resp.msg.
            if (resp.isSuccess()) {
                successBlock?.let { it() }
                resp.data?.let { ResState.Success(it) } ?: ResState.Empty
            } else {
                Log.d(TAG, "executeResp: error")
                errorBlock?.let { it() }
                ResState.Error(IOException(resp.msg))
            }
        }
    }

    suspend fun <T : Any> executeResp(
        resp: BasePenResp<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): ResState<out T> {
        // For BasePenResp, success depends only on data being non-null. An exception thrown by a
        // callback becomes ResState.Error instead of reaching the caller.
        return try {
            coroutineScope {
                if (resp.data != null) {
                    successBlock?.let { it() }
                    ResState.Success(resp.data!!)
                } else {
                    Log.d(TAG, "executeResp: error")
                    errorBlock?.let { it() }
                    // This error carries an empty message, so callers cannot tell why data was
                    // missing.
                    ResState.Error(IOException(""))
                }
            }
        } catch (e: Exception) {
           ResState.Error(e)
        }

    }

    /**
     * 不过滤请求结果
     * @param block 请求体
     * @param stateLiveData 接收结果的 LiveData
     */
    suspend fun <T> executeResp1(
        block: suspend () -> BaseKouyuJson<T>,
        stateLiveData: PenStateLiveData<T>
    ) {
        // Same pattern as executeResp above: the default object is posted if block throws before
        // it returns.
        var baseResp = BaseKouyuJson<T>()
        try {
            baseResp = block()
            // A userStatusCode of 503 shows a toast saying the account is logged in on another
            // device, but the response is still posted as normal.
            if (baseResp.userStatusCode == 503) {
                ToastUtil.showError("账号已在其他设备登录")
            }
            // Only the first server error is shown as a toast; the full list is still posted.
            if (baseResp.errors != null && !baseResp.errors.isEmpty()) {
                ToastUtil.showError(baseResp.errors[0].message)
            }

        } catch (throwable: Exception) {
            // The exception message is wrapped in an ErrorsBean and added to errors, so observers
            // read a thrown failure the same way as a server-reported error.
            val errorsBean = BaseKouyuJson.ErrorsBean()
            errorsBean.message = throwable.message
            if (baseResp.errors == null || baseResp.errors.isEmpty()) {
                baseResp.errors = ArrayList()
            }
            baseResp.errors.add(errorsBean)
        } finally {
            // The whole response is logged as JSON before it is posted.
            LogUtil.e("baseResp:" + GsonUtils.toJson(baseResp))
            stateLiveData.postValue(baseResp)
        }
    }

     /**
      * Works like executeResp1 but shows no toasts and posts to a QueryStateLiveData.
      */
     suspend fun <T> executeQuery(
        block: suspend () -> BaseKouyuJson<T>,
        stateLiveData: QueryStateLiveData<T>
    ) {
        var baseResp = BaseKouyuJson<T>()
        try {
            baseResp = block()

            if (baseResp.errors != null && baseResp.errors.isEmpty()) {
            }
        } catch (throwable: Exception) {
            val errorsBean = BaseKouyuJson.ErrorsBean()
            errorsBean.message = throwable.message
            if (baseResp.errors == null || baseResp.errors.isEmpty()) {
                baseResp.errors = ArrayList()
            }
            baseResp.errors.add(errorsBean)
        } finally {
            LogUtil.e("baseResp:" + GsonUtils.toJson(baseResp))
            stateLiveData.postValue(baseResp)
        }
    }

    /**
     * 不过滤请求结果
     * @param block 请求体
     * @param stateLiveData 接收结果的 LiveData，失败时收到 null
     */
    suspend fun <T> executeRespCom(block: suspend () -> T, stateLiveData: CommonLiveData<T>) {
        try {
            // The block's raw value is posted as it is, with no state tagging.
            stateLiveData.postValue(block())
        } catch (throwable: Exception) {
            stateLiveData.postValue(null)
            LogUtil.e("-----------------------e:" + throwable.message)
        }
    }

    /**
     * 不过滤请求结果
     * @param block 请求体
     * @param stateLiveData 接收结果的 LiveData
     */
    suspend fun <T> executeRespApiV3(
        block: suspend () -> BaseJson<T>,
        stateLiveData: GkApiV3LiveData<T>
    ) {
        var baseResp = BaseJson<T>()
        try {
            baseResp = block()

            // Unlike executeResp1, the 503 check reads code rather than userStatusCode. On
            // success, dataState is left as block returned it.
            if (baseResp.code == 503) {
                ToastUtil.showError("账号已在其他设备登录")
            }
        } catch (throwable: Exception) {
            // Reached only when block throws, so the error is stored on the default BaseJson
            // created before the try.
            baseResp!!.dataState = BaseJson.DataState.STATE_ERROR
            baseResp.error = throwable
        } finally {
            LogUtil.e("baseResp:" + GsonUtils.toJson(baseResp))
            stateLiveData.postValue(baseResp)
        }
    }

    /**
     * 不过滤请求结果
     * @param block 请求体
     * @param stateLiveData 接收结果的 LiveData，失败时收到空结果
     */
     suspend fun <T> executeRespApiOhter(
        block: suspend () -> BaseOtherJson<T>,
        stateLiveData: GkApiOtherLiveData<T>
    ) {
        var baseResp = BaseOtherJson<T>()
        try {
            baseResp = block()
        } catch (throwable: Exception) {
        } finally {
            // The exception is swallowed above, so a failed call posts the default BaseOtherJson
            // created before the try, with no error attached.
            LogUtil.e("baseResp:" + GsonUtils.toJson(baseResp))
            stateLiveData.postValue(baseResp)
        }
    }
}
