// Stand-in for the SingSound speech-scoring SDK's ResultBody (com.constraint): how a scoring run ended
// (code 0 = finished normally).
package com.constraint;

public class ResultBody {
    private final int code;
    private final String message;

    public ResultBody(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
