// Stand-in for the CC live SDK's DWLiveEngine (com.bokecc.sdk.mobile.live): SDK start-up. Nothing to set up here.
package com.bokecc.sdk.mobile.live;

import android.app.Application;

public final class DWLiveEngine {
    private DWLiveEngine() {
    }

    public static void init(Application application) {
    }
}
