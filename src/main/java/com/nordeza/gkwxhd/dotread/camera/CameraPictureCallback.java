/*
 * Receives a captured picture's bytes and size, or a capture error.
 */
package com.nordeza.gkwxhd.dotread.camera;

public interface CameraPictureCallback{
    void onCameraPictureTaken(byte[] data, int width, int height);
    void onCameraPictureError(CameraException exception);
}
