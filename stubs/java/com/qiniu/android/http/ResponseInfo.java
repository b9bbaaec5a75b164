// Stand-in for the Qiniu upload SDK's ResponseInfo (com.qiniu.android.http): how an upload ended.
package com.qiniu.android.http;

public final class ResponseInfo {
    public static final int CANCELLED = -2;
    public static final int NETWORK_ERROR = -1;

    public final int statusCode;
    public final String error;
    /** The path of the upload request. */
    public String path = "";

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isServerError() {
        return statusCode >= 500 && statusCode < 600;
    }

    public boolean isCancelled() {
        return statusCode == CANCELLED;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
