/*
 * Gives static access to one shared book client. getInstance checks its arguments, creates the
 * shared manager lazily, and on every call passes the Context and UserData on to the static
 * client. Each request method, init and release forward to that static client and do nothing when
 * it is null. Building a manager replaces the static client with a new PicBookClient, so the real
 * state lives in the two static fields, not in the instance.
 */
package com.brabevio.book2;

import android.content.Context;

import com.brabevio.common.bean.UserData;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.BookRequestConfig;
import com.brabevio.server.listener.TuringOSClientListener;

public class BookClientManager implements BookClient<BookRequestConfig> {
    public static BookClientManager instance;
    public static BookClient client;

    /**
     * Both null checks run before the instance check, so a null argument throws
     * NullPointerException even after an instance exists. initClient runs on every call, not only
     * the first, so the newest Context and UserData replace those given earlier.
     */
    public static BookClientManager getInstance(Context context, UserData userData) {
        if (context == null) {
            Logger2.logError("BookClientManager", "Context is null!");
            throw new NullPointerException("BookClientManager getInstance Context is null!");
        }
        if (userData == null) {
            Logger2.logError("BookClientManager", "com.brabevio.os.init.UserData is null!");
            throw new NullPointerException("BookClientManager getInstance UserData is null!");
        }
        if (instance == null) {
            // The second null check inside the lock stops two racing threads from each building a
            // manager, which would also replace the shared client twice.
            synchronized (BookClientManager.class) {
                if (instance == null) {
                    instance = new BookClientManager();
                }
            }
        }
        // 初始化client
        initClient(context, userData);
        return instance;
    }

    public BookClientManager() {
        // This assigns the static field, so every manager built, including one built after
        // release, swaps in a fresh PicBookClient that is not yet initialised; getInstance handles
        // this by calling initClient straight after.
        client = new PicBookClient();
    }

    /**
     * 初始化client
     */
    public static void initClient(Context context, UserData userData) {
        if (client != null) {
            client.init(context, userData);
        }
    }


    @Override
    public void release() {
        if (client != null) {
            client.release();
        }
        // Only instance is cleared; client keeps pointing at the released PicBookClient until the
        // next getInstance builds a manager and replaces it.
        instance = null;
    }

    /**
     * 通过图片路径和书籍id读书结果
     */
    @Override
    public void actionBookByPathAndId(String imagePath, long bookId, BookRequestConfig config, TuringOSClientListener listener) {
        if (client != null) {
            client.actionBookByPathAndId(imagePath, bookId, config, listener);
        }
    }

    /**
     * 通过图片路径读书结果
     */
    @Override
    public void actionBookByPath(String imagePath, BookRequestConfig config, TuringOSClientListener listener) {
        if (client != null) {
            client.actionBookByPath(imagePath, config, listener);
        }
    }

    @Override
    public void actionBookByBytesAndId(byte[] data, long bookId, BookRequestConfig config, TuringOSClientListener listener) {
        if (client != null) {
            client.actionBookByBytesAndId(data, bookId, config, listener);
        }
    }

    /**
     * 通过yuv数据读书结果
     */
    @Override
    public void actionBookByBytes(byte[] data, BookRequestConfig config, TuringOSClientListener listener) {
        if (client != null) {
            client.actionBookByBytes(data, config, listener);
        }
    }

    @Override
    public void init(Context context, UserData userData) {
        // Does the same as the static initClient, through the interface, so callers holding the
        // manager can re-initialise the client.
        if (client != null) {
            client.init(context, userData);
        }
    }

}
