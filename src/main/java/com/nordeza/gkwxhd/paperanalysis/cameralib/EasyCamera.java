package com.nordeza.gkwxhd.paperanalysis.cameralib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the device camera for a page photo saved to the given Uri (request code 10); the result
 * may carry the Uri, the picture's size and its type (1: two pages side by side). The system
 * camera returns none of them, often no Intent at all: the getters then give the Uri last started,
 * the size of the picture written there and type 0 (one page).
 */
public class EasyCamera {

    public static final int REQUEST_CODE = 10;
    private static final String EXTRA_WIDTH = "imageWidth";
    private static final String EXTRA_HEIGHT = "imageHeight";
    private static final String EXTRA_TYPE = "imageType";

    private static Uri lastOutput;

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
        lastOutput = output;
        // Another app may not be handed a file:// Uri: the camera writes the file through the FileProvider
        Uri target = "file".equals(output.getScheme()) ? FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(output.getPath())) : output;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra("viewRatio", viewRatio)
                .putExtra("marginSide", marginSide)
                .putExtra("marginTop", marginTop);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static Uri getOutput(Intent data) {
        Uri uri = data == null ? null : data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return uri != null ? uri : lastOutput;
    }

    public static int getImageWidth(Intent data) {
        return data != null && data.hasExtra(EXTRA_WIDTH)
                ? data.getIntExtra(EXTRA_WIDTH, 0) : bounds(data).outWidth;
    }

    public static int getImageHeight(Intent data) {
        return data != null && data.hasExtra(EXTRA_HEIGHT)
                ? data.getIntExtra(EXTRA_HEIGHT, 0) : bounds(data).outHeight;
    }

    public static int getImageType(Intent data) {
        return data == null ? 0 : data.getIntExtra(EXTRA_TYPE, 0);
    }

    /** The size of the picture at the output's file, without decoding it. */
    private static BitmapFactory.Options bounds(Intent data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Uri uri = getOutput(data);
        if (uri != null && uri.getPath() != null) BitmapFactory.decodeFile(uri.getPath(), options);
        return options;
    }
}
