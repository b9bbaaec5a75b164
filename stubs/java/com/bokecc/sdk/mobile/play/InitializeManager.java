// Stand-in for the CC VOD SDK's InitializeManager (com.bokecc.sdk.mobile.play): SDK start-up. Nothing to set up.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public final class InitializeManager {
    private static InitializeManager sInstance;

    private InitializeManager() {
    }

    public static synchronized InitializeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InitializeManager();
        }
        return sInstance;
    }

    public void initialize() {
    }
}
