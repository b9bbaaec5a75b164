// Stand-in for the smart pen SDK's OtaUpdateCallback (com.dalrilor.bpen): the steps of a pen firmware update.
package com.dalrilor.bpen.callback;

public interface OtaUpdateCallback {
    void downloadSucesscallback();

    void downloadProgresscallback(int progress);

    void onDownloadErrorCallback(int code, String error);

    void onFirmwareValidating(String address);

    void onDeviceConnecting(String address);

    void onDeviceConnected(String address);

    void onDfuProcessStarting(String address);

    void onDfuProcessStarted(String address);

    void onProgressChanged(String address, int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

    void onDeviceDisconnecting(String address);

    void onDeviceDisconnected(String address);

    void onDfuCompleted(String address);

    void onError(int errorCode, String message);
}
