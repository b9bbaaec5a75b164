/*
 * Wraps a single WxNotify whose six string fields are exposed by getters only. A missing wxNotify
 * leaves getWxNotify() null, so callers check it before reading the fields.
 */
package com.cytaren.base.entity;

public class WeiXinPayBean {

    private WxNotify wxNotify;

    public WxNotify getWxNotify() {
        return wxNotify;
    }

    /** The WeChat Pay order the server signed: what a PayReq carries. */
    public static class WxNotify {
        private String appid;
        private String mch_id;
        private String nonce_str;
        private String prepay_id;
        /**
         * timestamp is a String, not a number, and sign is a String too; nothing here computes or
         * alters either, both are read back as received.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
