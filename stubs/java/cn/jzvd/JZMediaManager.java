// Stand-in for JiaoZiVideoPlayer's JZMediaManager object (not in jiaozivideoplayer 7.7.0): holds the
// saved SurfaceTexture, which 7.7.0 keeps in JZMediaInterface.SAVED_SURFACE.
package cn.jzvd;

import android.graphics.SurfaceTexture;

public final class JZMediaManager {
    public static final JZMediaManager INSTANCE = new JZMediaManager();

    private JZMediaManager() {
    }

    public SurfaceTexture getSAVED_SURFACE() {
        return JZMediaInterface.SAVED_SURFACE;
    }

    public void setSAVED_SURFACE(SurfaceTexture surface) {
        JZMediaInterface.SAVED_SURFACE = surface;
    }
}
