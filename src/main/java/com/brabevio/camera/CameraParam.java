/*
 * Holds camera set-up values. The Builder collects them through chained setters, and build passes
 * the builder to the constructor, which copies each value through the builder's static getters.
 * Getters then expose the copied values. Nothing is checked, so any value never set keeps the Java
 * default of 0, false or null.
 */
package com.brabevio.camera;

import android.util.Size;
import android.view.ViewGroup;

/**
 * 摄像头初始化参数
 * 1.Builder constructor
 * 2.Use {@link Builder} to construct CameraParam
 */
public class CameraParam
{
    /**
     * Numeric camera id as given to the builder; no range check is made here.
     */
    public int cameraId;
    public boolean enabled;
    /**
     * Kept as a String; nothing in this class parses it.
     */
    public String rate;
    public int zoom;
    /**
     * preRotation and rotation are stored separately and copied as given; neither is brought into
     * any range.
     */
    public int preRotation;

    public int rotation;

    /**
     * The three sizes are android.util.Size references taken from the builder and are null if
     * never set.
     */
    public Size viewSize;
    public Size previewSize;
    public Size picSize;
    /**
     * The container view passed to the builder; null when not set.
     */
    public ViewGroup parent;
    public boolean preMirror;

    public boolean isCenter;
    public boolean noCalibration;


    /**
     * Reads every value through the builder's static getters. Setters replace the builder's fields
     * rather than change shared objects, so later setter calls on the same builder do not alter
     * this instance, and one builder can yield several differing instances.
     */
    public CameraParam(Builder builder)
    {
        this.parent = Builder.getParent(builder);

        this.cameraId = Builder.getCameraId(builder);
        this.rate = Builder.getRate(builder);
        this.zoom = Builder.getZoom(builder);
        this.isCenter = Builder.isCenter(builder);
        this.preRotation = Builder.getPreRotation(builder);

        this.viewSize = Builder.getViewSize(builder);
        this.previewSize = Builder.getPreviewSize(builder);
        this.picSize = Builder.getPicSize(builder);
        this.rotation = Builder.getRotation(builder);
        this.preMirror = Builder.isPreMirror(builder);
        this.enabled = Builder.isEnabled(builder);
    }

    public Size getViewSize()
    {
        return viewSize;
    }

    public Size getPreviewSize()
    {
        return previewSize;
    }

    public Size getPicSize()
    {
        return picSize;
    }

    public ViewGroup getParent()
    {
        return parent;
    }

    public String getRate()
    {
        return rate;
    }

    public int getZoom()
    {
        return zoom;
    }

    public int getCameraId()
    {
        return cameraId;
    }


    public boolean isCenter()
    {
        return isCenter;
    }

    public int getPreRotation()
    {
        return preRotation;
    }

    public int getRotation()
    {
        return rotation;
    }

    public boolean isPreMirror()
    {
        return preMirror;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public String toString()
    {
        // Builds a one-line dump for logging, labelled Camera2Param; enabled is not part of it.
        return "Camera2Param{" +
                "viewSize=" + viewSize +
                ", previewSize=" + previewSize +
                ", picSize=" + picSize +
                ", parent=" + parent +
                ", cameraId=" + cameraId +
                ", rate='" + rate + '\'' +
                ", zoom=" + zoom +
                ", isCenter=" + isCenter +
                ", preRotation=" + preRotation +
                ", rotation=" + rotation +
                ", preMirror=" + preMirror +
                '}';
    }

    /**
     * Mutable collector for the parameters. Its fields are public, so values can also be set
     * directly, as with isCenter, which has no chained setter.
     */
    public static class Builder
    {
        public Size viewSize;
        public int cameraId;
        public String rate;
        public int zoom;
        public int preRotation;
        public int rotation;
        public Size previewSize;
        public Size picSize;
        public ViewGroup parent;
        public boolean preMirror;
        /**
         * The only field with an explicit default; the others start at 0, false or null.
         */
        public boolean enabled = false;
        public boolean isCenter;

        /**
         * Constructor
         */
        public Builder()
        {
        }

        /**
         * Getter
         */
        public static boolean isEnabled(Builder builder)
        {
            // Like every static getter below, this reads the builder passed in rather than this,
            // so a null builder throws NullPointerException.
            return builder.enabled;
        }

        public static ViewGroup getParent(Builder builder)
        {
            return builder.parent;
        }

        public static Size getPreviewSize(Builder builder)
        {
            return builder.previewSize;
        }

        public static Size getPicSize(Builder builder)
        {
            return builder.picSize;
        }


        public static String getRate(Builder builder)
        {
            return builder.rate;
        }


        public static int getZoom(Builder builder)
        {
            return builder.zoom;
        }

        public static int getCameraId(Builder builder)
        {
            return builder.cameraId;
        }


        public static boolean isPreMirror(Builder builder)
        {
            return builder.preMirror;
        }

        public static int getPreRotation(Builder builder)
        {
            return builder.preRotation;
        }

        public static int getRotation(Builder builder)
        {
            return builder.rotation;
        }

        public static boolean isCenter(Builder builder)
        {
            return builder.isCenter;
        }

        public static Size getViewSize(Builder builder)
        {
            return builder.viewSize;
        }

        /**
         * Set Method
         */
        public Builder setViewSize(Size viewSize)
        {
            // Each setter stores its value unchecked and returns this, so calls can be chained
            // before build.
            this.viewSize = viewSize;
            return this;
        }

        public Builder setPreviewSize(Size previewSize)
        {
            this.previewSize = previewSize;
            return this;
        }

        public Builder setPicSize(Size picSize)
        {
            this.picSize = picSize;
            return this;
        }

        public Builder setParent(ViewGroup parent)
        {
            this.parent = parent;
            return this;
        }

        public Builder setRate(String rate)
        {
            this.rate = rate;
            return this;
        }

        public Builder setZoom(int zoom)
        {
            this.zoom = zoom;
            return this;
        }

        public Builder setCameraId(int cameraId)
        {
            this.cameraId = cameraId;
            return this;
        }

        public Builder setEnabled(boolean enabled)
        {
            // Because enabled defaults to false, the built CameraParam reports isEnabled false
            // unless this is called with true.
            this.enabled = enabled;
            return this;
        }


        public Builder setPreRotation(int preRotation)
        {
            this.preRotation = preRotation;
            return this;
        }

        public Builder setRotation(int rotation)
        {
            this.rotation = rotation;
            return this;
        }


        public Builder setPreMirror(boolean preMirror)
        {
            this.preMirror = preMirror;
            return this;
        }


        /**
         * Build Method
         */
        public CameraParam build()
        {
            // Each call makes a new CameraParam from the builder's current values, so the builder
            // can be reused.
            return new CameraParam(this);
        }


    }
}
