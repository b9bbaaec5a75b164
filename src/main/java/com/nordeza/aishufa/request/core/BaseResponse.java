/*
 * Gets the parsed data on success, or only the request when requestAsync gave null.
 */
package com.nordeza.aishufa.request.core;

/**
 * BaseRequest.request() 的结果，在主线程回调
 */
public interface BaseResponse<D> {
    void onResponse(BaseRequest<?, ?> request, D data);

    void onResponseError(BaseRequest<?, ?> request);
}
