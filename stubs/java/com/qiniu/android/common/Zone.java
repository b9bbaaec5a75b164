// Stand-in for the Qiniu upload SDK's Zone (com.qiniu.android.common): the region whose upload host is used.
package com.qiniu.android.common;

public abstract class Zone {
    /** Base URL of the region's upload host, e.g. "https://upload.example.com". */
    public abstract String upHost();
}
