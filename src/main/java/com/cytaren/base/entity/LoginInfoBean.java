/*
 * Holds a login result: code, user_id, auth_token, auth_code, extMessage and mobileStatus through
 * getters, plus a userinfo object exposed as a public field.
 */
package com.cytaren.base.entity;

public class LoginInfoBean {

    /**
     * Public field with no getter, so callers read it, and may replace it, directly.
     */
    public UserinfoBean userinfo;
    private String code;
    private int user_id;
    private String auth_token;
    private String auth_code;
    private String extMessage;
    private MobileStatusBean mobileStatus;

    public String getCode() {
        return code;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public String getExtMessage() {
        return extMessage;
    }

    public MobileStatusBean getMobileStatus() {
        return mobileStatus;
    }

    public static class UserinfoBean {

        public String cookieStudent;
    }

    public static class MobileStatusBean {

        /**
         * needBind and allowSkip are Strings, not booleans, so callers compare text.
         */
        private String needBind;
        private String allowSkip;

        public String getNeedBind() {
            return needBind;
        }

        public String getAllowSkip() {
            return allowSkip;
        }
    }
}
