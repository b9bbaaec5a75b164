package com.nordeza.gkwxhd.entity;

/**
 * The login answer a page hands over through setLoginInfo: status and, in data, code, token, user and auth code.
 */
public class QQBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String auth_token;
        private int user_id;
        private String auth_code;

        public String getCode() {
            return code;
        }

        public String getAuth_token() {
            return auth_token;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getAuth_code() {
            return auth_code;
        }
    }
}
