// Stand-in for the CC VOD SDK's DRMServer (com.bokecc.sdk.mobile.drm): the local proxy that decrypts downloaded
// videos for DWMediaPlayer. The vendor's DRM is not here; files are played as they are, so the server serves
// nothing and has no port.
package com.bokecc.sdk.mobile.drm;

public class DRMServer {
    public void start() {
    }

    public void stop() {
    }

    public int getPort() {
        return 0;
    }

    public void reset() {
    }

    public void disconnectCurrentStream() {
    }
}
