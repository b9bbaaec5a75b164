// Stand-in for the CC SDK's DWSdkStorage (com.bokecc.sdk.mobile.util): key-value storage the app lends the SDK.
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
