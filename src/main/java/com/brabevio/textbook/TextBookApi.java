/*
 * Contract for text-book recognition: set up with context and user data, register a listener, then
 * query parameters or recognize a path or bytes with a T config.
 */
package com.brabevio.textbook;

import android.content.Context;

import com.brabevio.common.bean.UserData;
import com.brabevio.server.listener.TuringOSClientListener;

public interface TextBookApi<T> {
    void release();

    void registerListener(TuringOSClientListener listener);

    void initialize(Context ctx, UserData userData);

    void getParameter(int type, TuringOSClientListener listener);

    void recognizeString(String path, T config);
    void recognizeBytes(byte[] engineByts, T config);
}
