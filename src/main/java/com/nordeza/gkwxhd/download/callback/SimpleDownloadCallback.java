package com.nordeza.gkwxhd.download.callback;

/** A download callback whose pause, wait, cancel and error do nothing unless overridden. */
public abstract class SimpleDownloadCallback implements DownloadCallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onWait() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
    }
}
