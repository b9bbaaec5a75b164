/*
 * Checked camera error carrying either a message or a wrapped cause.
 */
package com.nordeza.gkwxhd.dotread.camera;

public class CameraException extends Exception {

    public CameraException(String detailMessage) {
        super(detailMessage);
    }

    public CameraException(Throwable throwable) {
        super(throwable);
    }

}
