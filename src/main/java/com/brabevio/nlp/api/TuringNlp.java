/*
 * Exposes NLP conversation actions through one shared TuringNlp instance whose context, user and
 * config live in static fields. getInstance stores the application context and loads user and
 * config from TuringConfig. Each action re-reads both in checkConfig, reports an error to the
 * listener and stops if either is missing, and otherwise hands the work to a SingleTrackManager
 * built from context and user. getInstance must run first, since only it sets the context.
 */
package com.brabevio.nlp.api;

import android.content.Context;

import com.brabevio.callback.SingleTrackManager;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.NlpRequestConfig;
import com.brabevio.server.config.RequestConfigUtil;
import com.brabevio.server.listener.TuringOSClientListener;

public class TuringNlp implements TuringNlpInterface {

    private String TAG = new Throwable().getStackTrace()[ 0 ].getClassName();
    private static Context context;
    private static UserData userData;
    private static ConfigData configData;


    /**
     * Re-reads config before user and overwrites the static fields; a null config reports 200032
     * and returns false without checking the user, and a null user reports 100002.
     */
    private boolean checkConfig(TuringOSClientListener response) {
        configData = TuringConfig.getInstance(context).getConfigData();
        if (configData == null) {
            response.onError(200032, TuringCode.getMsg(200032));
            return false;
        }
        userData = TuringConfig.getInstance(context).getUserData();
        if (userData == null) {
            response.onError(100002, TuringCode.getMsg(100002));
            return false;
        }
        return true;
    }

    /**
     * The JVM creates turingChat once, on first access to this holder, so getInstance always
     * returns the same object.
     */
    public static class SingleTonHolder {
        public static TuringNlp turingChat = new TuringNlp();

        private SingleTonHolder() {
        }
    }

    public static TuringNlp getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        // User data is loaded here only while it is still null, whereas config is re-read on every
        // call.
        if (userData == null) {
            userData = TuringConfig.getInstance(context).getUserData();
        }
        configData = TuringConfig.getInstance(context).getConfigData();
        return SingleTonHolder.turingChat;
    }

    @Override
    public void actionAutoConversion(TuringOSClientListener response) {
        Logger2.logError(TAG, "start startChatWithRecorder");
        if (!checkConfig(response)) {
            return;
        }
        SingleTrackManager.init(context, userData).sendOsActive(response);
    }

    @Override
    public void actionFirstConversion(TuringOSClientListener response) {
        Logger2.logError(TAG, "start startChatWithRecorder");
        if (!checkConfig(response)) {
            return;
        }
        SingleTrackManager.init(context, userData).greet(response);
    }

    @Override
    public void actionNlp(String text, boolean edit, TuringOSClientListener response) {
        Logger2.logError(TAG, "start startChatWithRecorder");
        if (!checkConfig(response)) {
            return;
        }
        // With edit set, the request config is built from the nlp ability settings with flag true
        // and sent along with the text.
        if (edit) {
            NlpRequestConfig config = RequestConfigUtil.getNlpRequest(configData.getAbility().getNlp(), true);
            SingleTrackManager.init(context, userData)
                    .sendTextWithConfig(text, config, response);
        } else {
            SingleTrackManager.init(context, userData)
                    .sendText(text, response);
        }

    }


    @Override
    public void release() {
        // Skips checkConfig, so it uses whatever user the static field last held.
        SingleTrackManager.init(context, userData).stop();
    }


}
