// Stand-in for the ApsaraVideo player's PlayerConfig (com.aliyun.player.nativeclass; the native SDK is not served).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Sound only: the picture is not drawn. */
    public boolean mDisableVideo;
}
