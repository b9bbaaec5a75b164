// Stand-in for the ApsaraVideo player's ErrorInfo (com.aliyun.player.bean; the native SDK is not served).
package com.aliyun.player.bean;

public class ErrorInfo {
    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
