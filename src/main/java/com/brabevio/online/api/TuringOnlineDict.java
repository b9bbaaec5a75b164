/*
 * Gives callers one process-wide entry point for online dictionary, common-dictionary, poem and
 * word-split requests. Each call first reloads the user data from TuringConfig. If none is stored,
 * it reports error 100002 to the listener (when one is given) and stops; otherwise it hands the
 * request to the OnlineDicManager singleton along with that user data. queryCommonDict also
 * rejects empty text or a null parameter object with error 200002 before reading the
 * configuration. No method returns a result directly; outcomes arrive only through the listener.
 */
package com.brabevio.online.api;

import android.content.Context;
import android.text.TextUtils;

import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.online.bean.WordInfo;
import com.brabevio.online.core.OnlineDicManager;
import com.brabevio.server.config.CommonDictParam;
import com.brabevio.server.config.DictParam;
import com.brabevio.server.listener.TuringListener;
import com.brabevio.server.listener.TuringOSClientListener;

import java.util.List;

public class TuringOnlineDict implements TuringOnlineDictInterface {
    /**
     * Lazily created singleton: getInstance builds it once under the class lock and returns the
     * same object on every later call, whatever Context is passed.
     */
    private static TuringOnlineDict turingOnlineDict;
    private Context context;
    /**
     * Refreshed by updateConfig at the start of each query; it is only null-checked here and then
     * passed on to OnlineDicManager.getInstance.
     */
    private UserData userData;

    public static TuringOnlineDictInterface getInstance(Context context) {
        if (turingOnlineDict == null) {
            synchronized (TuringOnlineDict.class) {
                if (turingOnlineDict == null) {
                    turingOnlineDict = new TuringOnlineDict(context);
                }
            }
        }
        return turingOnlineDict;
    }

    private TuringOnlineDict(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold a short-lived context.
        this.context = context.getApplicationContext();
    }

    private void updateConfig() {
        userData = TuringConfig.getInstance(context).getUserData();
    }

    @Override
    public void query(String text, DictParam dictParam, int exclude, TuringOSClientListener listener) {
        updateConfig();
        if (userData == null) {
            if (listener != null) {
                listener.onError(100002, TuringCode.getMsg(100002));
            }
            return;
        }
        OnlineDicManager.getInstance(context, userData).queryOnlineDict(text, dictParam, exclude, listener);
    }

    @Override
    public void queryCommonDict(String text, CommonDictParam commonDictParam, TuringOSClientListener listener) {
        // Input is checked before the configuration is read, so bad input reports 200002 even when
        // no user data is stored.
        if (TextUtils.isEmpty(text) || commonDictParam == null) {
            if (listener != null) {
                listener.onError(200002, TuringCode.getMsg(200002));
            }
            return;
        }
        updateConfig();
        if (userData == null) {
            if (listener != null) {
                listener.onError(100002, TuringCode.getMsg(100002));
            }
            return;
        }
        OnlineDicManager.getInstance(context, userData).queryCommonDict(text, commonDictParam, listener);
    }

    @Override
    public void queryPoem(String text, TuringOSClientListener listener) {
        updateConfig();
        if (userData == null) {
            if (listener != null) {
                listener.onError(100002, TuringCode.getMsg(100002));
            }
            return;
        }
        OnlineDicManager.getInstance(context, userData).queryPoem(text, listener);
    }

    @Override
    public void splitWord(String text, TuringListener<List<WordInfo>> listener) {
        updateConfig();
        if (userData == null) {
            if (listener != null) {
                listener.onError(100002, TuringCode.getMsg(100002));
            }
            return;
        }
        OnlineDicManager.getInstance(context, userData).splitWord(text, listener);
    }
}
