/*
 * Holds a token response. Inside result are the token, the method and uri strings, and requestData
 * with fromId and signSecret, while code, message and err sit at top level.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class KousuanCorrectTokenBean implements Serializable {
    public Result result;
    public int code;
    public String message;
    public String err;

    public class Result implements Serializable {
        public RequestData requestData;
        public String method;
        public String token;
        public String uri;

        public class RequestData implements Serializable {
            public String fromId;
            public String signSecret;
        }
    }


}
