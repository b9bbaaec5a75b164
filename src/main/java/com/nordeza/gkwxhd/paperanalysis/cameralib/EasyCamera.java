package com.nordeza.gkwxhd.paperanalysis.cameralib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Opens the device camera for a page photo saved to the given Uri (request code 10); the result
 * carries the Uri, the picture's size and its type (1: two pages side by side).
 */
public class EasyCamera {

    public static final int REQUEST_CODE = 10;
    private static final String EXTRA_WIDTH = "imageWidth";
    private static final String EXTRA_HEIGHT = "imageHeight";
    private static final String EXTRA_TYPE = "imageType";

    private final Uri output;
    private float viewRatio;
    private int marginSide;
    private int marginTop;

    private EasyCamera(Uri output) {
        this.output = output;
    }

    public static EasyCamera create(Uri output) {
        return new EasyCamera(output);
    }

    public EasyCamera withViewRatio(float viewRatio) {
        this.viewRatio = viewRatio;
        return this;
    }

    public EasyCamera withMarginCameraEdge(int marginSide, int marginTop) {
        this.marginSide = marginSide;
        this.marginTop = marginTop;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("viewRatio", viewRatio)
                .putExtra("marginSide", marginSide)
                .putExtra("marginTop", marginTop);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static Uri getOutput(Intent data) {
        return data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static int getImageWidth(Intent data) {
        return data.getIntExtra(EXTRA_WIDTH, 0);
    }

    public static int getImageHeight(Intent data) {
        return data.getIntExtra(EXTRA_HEIGHT, 0);
    }

    public static int getImageType(Intent data) {
        return data.getIntExtra(EXTRA_TYPE, 0);
    }
}
