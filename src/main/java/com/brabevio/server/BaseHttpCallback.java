/*
 * Callback pair that receives a response body on success and an error text on failure.
 */
package com.brabevio.server;

public interface BaseHttpCallback {
    void onHttpSuccess(String result);

    void onHttpError(String result);
}
