package com.nordeza.gkwxhd.harness;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF decoder's native part is built for the pad's ABIs only and does not load in the test JVM: with its
 * package instrumented (@Config instrumentedPackages), its library load is skipped and a GIF decodes as one
 * empty 1x1 frame, so screens that show a GIF (the loading popup, sudoku's bomb) open.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int getWidth(long gifFileInPtr) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long gifFileInPtr) {
        return 1;
    }

    @Implementation
    protected static int getNumberOfFrames(long gifFileInPtr) {
        return 1;
    }
}
