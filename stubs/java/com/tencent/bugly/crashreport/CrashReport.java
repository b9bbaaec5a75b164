// Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport), the vendor's crash-reporting cloud. The real SDK
// sends reports to the vendor's servers and, on an uncaught exception in any thread, ends the process itself; this
// one starts nothing and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
