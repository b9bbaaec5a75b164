// Stand-in for the netlibrary OkHttp wrapper's DisposeDataListener (com.archie.netlibrary.okhttp.listener):
// onSuccess gets the response body (a String, or an object of the handle's class), onFailure the error.
package com.archie.netlibrary.okhttp.listener;

public interface DisposeDataListener {
    void onSuccess(Object responseObj);

    void onFailure(Object reasonObj);
}
