// Stand-in for the QQ Connect SDK's QQToken (com.tencent.connect.auth): the session of one app id (opaque to the
// app).
package com.tencent.connect.auth;

public class QQToken {
    private final String mAppId;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
