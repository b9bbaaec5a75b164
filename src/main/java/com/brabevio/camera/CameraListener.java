/*
 * Receives camera callbacks: preview frames and pictures as bytes with their size, errors with a
 * code and message, and state events.
 */
package com.brabevio.camera;

public interface CameraListener
{
    /**
     * 当数据回调
     */
    void onFrameData(byte[] data,int width,int height);

    /**
     * 当拍摄照片时
     */
    void onPicture(byte[] data,int width,int height);

    /**
     * 当摄像头出错时
     */
    void onError(int errorCode,String errorMsg);


    /**
     * 相机状态事件回调
     * */
    void onCameraEvent(int event);
}
