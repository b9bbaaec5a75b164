/*
 * Serializable holder for a payment request: the nested PayParams carries the request fields and
 * order info, while the outer object adds a pay type and two string fields named for error and
 * result.
 */
package com.nordeza.gkwxhd.AlipayUtil;

import java.io.Serializable;

public class PayInfo implements Serializable {
    public PayParams payParams;

    public String payType;
    public String onError;
    public String onResult;
    public static class PayParams implements Serializable {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String orderInfo;
    }
}
