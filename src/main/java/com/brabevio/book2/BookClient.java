/*
 * Declares a book-recognition client. After init is given a Context and UserData, each request
 * sends an image path or bytes, with or without a book id, plus a config of type T and a listener.
 */
package com.brabevio.book2;

import android.content.Context;

import com.brabevio.common.bean.UserData;
import com.brabevio.server.listener.TuringOSClientListener;

public interface BookClient<T> {

    void init(Context context, UserData userData);

    void release();

    void actionBookByPathAndId(String imagePath, long bookId, T config, TuringOSClientListener listener);

    void actionBookByPath(String imagePath, T config, TuringOSClientListener listener);

    void actionBookByBytesAndId(byte[] data, long bookId, T config, TuringOSClientListener listener);

    void actionBookByBytes(byte[] data, T config, TuringOSClientListener listener);

}
