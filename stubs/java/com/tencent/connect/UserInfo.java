// Stand-in for the QQ Connect SDK's UserInfo (com.tencent.connect): reads the signed-in QQ user's profile. No QQ
// session exists here, so the query fails as "not logged in".
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "not logged in"));
        }
    }
}
