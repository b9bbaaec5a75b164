// Stand-in for the CC live SDK's DWLive (com.bokecc.sdk.mobile.live). There is no CC live cloud here, so joining a
// room always fails: the listener's onException is called on the main thread.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public final class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener mListener;
    private LoginInfo mLoginInfo;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        mListener = listener;
        mLoginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = mListener;
        if (listener == null) {
            return;
        }
        final String room = mLoginInfo != null ? mLoginInfo.getRoomId() : null;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onException(new DWLiveException("live service unavailable (room " + room + ")")));
    }
}
