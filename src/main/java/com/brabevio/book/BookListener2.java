/*
 * Callbacks a caller implements: a start notice, an error with code and message, and a result with
 * a response bean and text.
 */
package com.brabevio.book;

import com.brabevio.server.config.BaseResp;

public interface BookListener2 {
    void startOcr();
    void onError(int stateCode, String message);
    void onResult(int stateCode, String message, BaseResp baseResp, String ocrResult);
}
