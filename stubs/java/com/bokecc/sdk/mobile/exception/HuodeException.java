// Stand-in for the CC VOD SDK's HuodeException (com.bokecc.sdk.mobile.exception): a failed download.
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    public HuodeException(String message) {
        super(message);
    }
}
