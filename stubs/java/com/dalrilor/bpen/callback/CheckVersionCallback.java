// Stand-in for the smart pen SDK's CheckVersionCallback (com.dalrilor.bpen): the answer of the firmware version check.
package com.dalrilor.bpen.callback;

public interface CheckVersionCallback {
    /** status 1: newVersion is the latest firmware, downloadable from url. */
    void callback(int status, String newVersion, String url);

    void onError(int status, String msg);
}
