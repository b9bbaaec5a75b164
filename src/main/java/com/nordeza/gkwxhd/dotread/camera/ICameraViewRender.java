/*
 * Contract that CameraView drives: configuration setters, connecting with a preview listener,
 * disconnecting and taking a picture; the STATE_ constants name render states.
 */
package com.nordeza.gkwxhd.dotread.camera;

public interface ICameraViewRender {

    int STATE_NONE = 0;
    int STATE_PREVIEW = 1;
    int STATE_TAKING_PICTURE = 2;

    void setRotation(int rotation);
    void setCameraFacing(int facing);
    void setMinResolutionSize(int minResolutionSize);

    void connectCamera(CameraPreviewListener listener) throws CameraException;

    void disconnectCamera();

    void takePicture(CameraPictureCallback callback);
}
