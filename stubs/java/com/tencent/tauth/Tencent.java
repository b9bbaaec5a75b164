// Stand-in for the QQ Connect SDK's Tencent entry point (com.tencent.tauth). There is no QQ client or QQ cloud
// here: no session is ever valid, and sign-in and sharing report that the user cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void logout(Context context) {
    }

    public void setOpenId(String openId) {
    }

    public void setAccessToken(String token, String expiresIn) {
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
