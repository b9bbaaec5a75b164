// Stand-in for the Qiniu upload SDK's FixedZone (com.qiniu.android.common): a region with a fixed upload host.
package com.qiniu.android.common;

public class FixedZone extends Zone {
    /** East China, the service's default region. */
    public static final FixedZone zone0 = new FixedZone("https://upload.qiniup.com");

    private final String mUpHost;

    public FixedZone(String upHost) {
        mUpHost = upHost;
    }

    @Override
    public String upHost() {
        return mUpHost;
    }
}
