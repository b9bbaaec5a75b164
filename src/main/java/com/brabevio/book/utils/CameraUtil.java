package com.brabevio.book.utils;

import com.brabevio.book.camera.CameraViewKt;

/**
 * Camera helpers: the picture ratio, and the motor of the pop-up camera that pads of the NIUMAN
 * brand have. This host has no such camera, so the motor calls have nothing to move.
 */
public class CameraUtil {
    public static final String BRAND_NIUMAN = "NIUMAN";

    public static String computePicRatio(int width, int height) {
        return CameraViewKt.computePicRate(width, height);
    }

    public static void openElevatingCamera() {
    }

    public static void closeElevatingCamera() {
    }

    public static void turnFrontCamera() {
    }

    public static void closeFrontCamera() {
    }
}
