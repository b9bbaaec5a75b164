package com.brabevio.fingerpro.params;

/**
 * How finger detection opens its camera (id, rotation, zoom, mirror) and whether a detected page
 * is also checked for its structure, with or without its picture.
 */
public class FingerDetectParam {
    public int cameraId;
    public int preRotation = -1;
    public int zoom;
    public boolean isPreMirror;
    public boolean structDetect;
    public boolean needImg;

    public boolean isStructDetect() {
        return structDetect;
    }

    public boolean isNeedImg() {
        return needImg;
    }

    public static class Builder {
        private final FingerDetectParam param = new FingerDetectParam();

        public FingerDetectParam build() {
            return param;
        }
    }
}
