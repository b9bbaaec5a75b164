/*
 * Holds the module-authorization JSON that Gson parses in Authority.fetchAuthResult.
 * Authority.isAuthorized counts a result as authorized only when code is 0 and authResult is "1".
 */
package com.brabevio.license.bean;

public class AuthResult {

    private int code;
    private String authResult;
    /**
     * Declared as Object, so Gson stores whatever JSON shape arrives here: a map, list, string,
     * number or boolean.
     */
    private Object extraMsg;

    public String getAuthResult() {
        return authResult;
    }

    public int getCode() {
        return code;
    }

    public Object getExtraMsg() {
        return extraMsg;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExtraMsg(Object extraMsg) {
        this.extraMsg = extraMsg;
    }

    @Override
    public String toString() {
        return "AuthResult{" +
                "code=" + code +
                ", authResult='" + authResult + '\'' +
                ", extraMsg=" + extraMsg +
                '}';
    }
}
