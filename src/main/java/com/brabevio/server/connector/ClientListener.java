/*
 * Callbacks a connection uses to report open, close, error and resend events, and results as a
 * BaseResp or raw bytes.
 */
package com.brabevio.server.connector;

import com.brabevio.server.config.BaseResp;

import java.nio.ByteBuffer;

public interface ClientListener {
    void onClosed(int code, String reason, boolean boo);

    void onConnected();

    void onError(int code, String msg);

    void onResend();

    void onResult(int code, String msg, BaseResp baseResp);

    void onResult(ByteBuffer bb);
}
