// Stand-in for the CC VOD SDK's DWMediaPlayer (com.bokecc.sdk.mobile.play): an android MediaPlayer that plays a
// downloaded video file. The vendor's DRM proxy is not here, so files are played as they are on disk.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class DWMediaPlayer extends MediaPlayer {

    public void setDRMServerPort(int port) {
    }

    public void setOfflineVideoPath(String path, Context context) throws IOException {
        setDataSource(path);
    }
}
