// Stand-in for the Umeng APM SDK's LaunchManager (com.efs.sdk.launch): page launch tracing. Nothing is measured or
// sent; the call is a no-op.
package com.efs.sdk.launch;

import android.content.Context;

public final class LaunchManager {
    private LaunchManager() {
    }

    public static void onTracePage(Context context, String point, boolean isStart) {
    }
}
