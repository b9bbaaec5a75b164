/*
 * Carries a fixed set of camera preview settings (width, height, pad flag, image format, rotation,
 * mirror flag). They are filled in on the nested Builder and then frozen into final fields.
 * Callers chain the Builder setters, each of which returns the same Builder, and then call
 * build(). Any setting that is never set stays at its Java default of 0 or false.
 */
package com.brabevio.struct.param;

public class StructParam {
    private final int previewWidth;
    private final int previewHeight;
    private final boolean isPad;
    private final int imageFormat;
    private final int rotation;
    private final boolean isMirror;

    /**
     * Copies the builder's current values, so changing the builder after build() leaves this
     * object unchanged, and the same builder can produce further instances.
     */
    public StructParam(Builder builder){
        previewWidth = builder.previewWidth;
        previewHeight = builder.previewHeight;
        isPad = builder.isPad;
        imageFormat = builder.imageFormat;
        rotation = builder.rotation;
        isMirror = builder.isMirror;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public boolean isPad() {
        return isPad;
    }

    /**
     * Holds mutable values until build(); no setter checks its range, so a width of 0 or a
     * negative rotation passes through as given.
     */
    public static class Builder {

        private int previewWidth;
        private int previewHeight;
        private boolean isPad;
        private int imageFormat;
        private int rotation;
        private boolean isMirror;

        public StructParam build(){
            return new StructParam(this);
        }

        public Builder setImageFormat(int imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public Builder setMirror(boolean mirror) {
            isMirror = mirror;
            return this;
        }

        public Builder setPad(boolean pad) {
            isPad = pad;
            return this;
        }

        public Builder setPreviewHeight(int previewHeight) {
            this.previewHeight = previewHeight;
            return this;
        }

        public Builder setPreviewWidth(int previewWidth) {
            this.previewWidth = previewWidth;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }
    }

}
