// Stand-in for the native Opus codec (libopus) behind OpusDecoder, which this machine lacks: no decoder can be made
// (create answers -1) and nothing is decoded (null). Registered with the host like ShadowAuthority.
package com.brabevio.opus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OpusDecoder.class)
public class ShadowOpusDecoder {
    @Implementation
    protected int nativeCreateDecoder(int sampleRate, int channels) {
        return -1;
    }

    @Implementation
    protected short[] nativeDecodeBytes(byte[] encodedBytes, int frameSize) {
        return null;
    }

    @Implementation
    protected int nativeDestroyDecoder() {
        return 0;
    }
}
