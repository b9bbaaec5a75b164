package com.brabevio.camera;

/**
 * A camera implementation. Frames and pictures arrive through the listener passed to
 * setOnFrameListener.
 */
public interface CameraController
{
    public void onPause();

    public void onResume();

    public void pause();

    public void resume();

    public int getPreViewWidth();

    public int getPreViewHeight();


    public void setOnFrameListener(CameraListener listener);

    public void setupCamera();

    public void takePicture();

    public void release();

    /**
     * The coordinates are boxed Float, so null can reach an implementation.
     */
    void showRedPoint(Float x, Float y, int leftMarkId, String leftContent, boolean leftVisibility, boolean isRight, boolean isCrossBookCenter);


    void clearRedPoint();

    /*
     Get Op.
     */
    int getPicWidth();

    int getPicHeight();

}
