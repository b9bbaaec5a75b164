/*
 * Exposes the text-book client as a process-wide singleton that forwards each call to a shared
 * TextBookClient. The static api field holds that client: each constructor call replaces it with a
 * new one, and getInstance re-initializes it with the given context and user data on every call.
 * Request methods throw IllegalStateException while api is null, whereas release and initialize
 * then do nothing.
 */
package com.brabevio.textbook;

import android.content.Context;

import com.brabevio.common.bean.UserData;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.TextBookRequestConfig;
import com.brabevio.server.listener.TuringOSClientListener;

public class TextBookRecognizer implements TextBookApi<TextBookRequestConfig> {
    public static TextBookRecognizer instance;
    /**
     * Raw-typed and static, so every holder of the singleton shares one client.
     */
    public static TextBookApi api ;

    public TextBookRecognizer() {
        api = new TextBookClient();
    }

    /**
     * Rejects a null context or user data with NullPointerException. Double-checked locking builds
     * the instance once; later calls reuse it but still pass their context and user data to api,
     * so the last caller's values apply to every request after it.
     */
    public static TextBookRecognizer getInstance(Context ctx, UserData userData) {
        if (ctx == null) {
            Logger2.logError("TextBookRecognizer","TextBookRecognizer createSynthesizer context is null!");
            throw new NullPointerException("TextBookRecognizer createSynthesizer context is null!");
        } else if (userData == null) {
            Logger2.logError("TextBookRecognizer","TextBookRecognizer createSynthesizer UserData is null!");
            throw new NullPointerException("TextBookRecognizer createSynthesizer UserData is null!");
        } else {
            if (instance == null) {
                synchronized (TextBookRecognizer.class) {
                    if (instance == null) {
                        instance = new TextBookRecognizer();
                    }
                }
            }
            initializeApi(ctx, userData);
            return instance;
        }
    }

    public static void initializeApi(Context ctx, UserData userData) {
        if (api != null) {
            api.initialize(ctx, userData);
        }
    }

    @Override
    public void release() {
        if (api != null) {
            api.release();
        }
    }

    @Override
    public void registerListener(TuringOSClientListener listener) {
        // api is set by the constructor, so this only throws before any TextBookRecognizer has
        // been built.
        if (api == null) {
            throw new IllegalStateException("You haven't created the entity yet! You can call createSynthesizer to do that");
        }
        api.registerListener(listener);
    }

    
    @Override
    public void initialize(Context ctx, UserData userData) {
        if (api != null) {
            api.initialize(ctx, userData);
        }
    }

    @Override
    public void getParameter(int type, TuringOSClientListener listener) {
        if (api == null) {
            throw new IllegalStateException("You haven't created the entity yet! You can call createSynthesizer to do that");
        }
        api.getParameter(type, listener);
    }

    @Override
    public void recognizeString(String path, TextBookRequestConfig config) {
        if (api == null) {
            throw new IllegalStateException("You haven't created the entity yet! You can call createSynthesizer to do that");
        }
        api.recognizeString(path, config);
    }

    @Override
    public void recognizeBytes(byte[] engineByts, TextBookRequestConfig config) {
        if (api == null) {
            throw new IllegalStateException("You haven't created the entity yet! You can call createSynthesizer to do that");
        }
        api.recognizeBytes(engineByts, config);
    }
}
