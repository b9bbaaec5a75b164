// Stand-in for the native Opus codec (libopus) behind OpusEncoder, which this machine lacks: no encoder can be made
// (create and complexity answer -1) and nothing is encoded (null). Registered with the host like ShadowAuthority.
package com.brabevio.opus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OpusEncoder.class)
public class ShadowOpusEncoder {
    @Implementation
    protected int nativeSetComplexity(int complexity) {
        return -1;
    }

    @Implementation
    protected int nativeCreateEncoder(int sampleRate, int channels) {
        return -1;
    }

    @Implementation
    protected byte[] nativeEncodeShorts(short[] pcmData, int frameSize) {
        return null;
    }

    @Implementation
    protected int nativeDestroyEncoder() {
        return 0;
    }
}
