// Stand-in for the CC SDK's DWStorageUtil (com.bokecc.sdk.mobile.util): holds the app's DWSdkStorage.
package com.bokecc.sdk.mobile.util;

public final class DWStorageUtil {
    private static DWSdkStorage sStorage;

    private DWStorageUtil() {
    }

    public static void setDWSdkStorage(DWSdkStorage storage) {
        sStorage = storage;
    }
}
