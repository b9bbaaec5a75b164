/*
 * Wraps a response with a payload of type T, a list of errors and the current user's profile, each
 * with a plain getter and setter. Nested classes hold the user's picture address and nickname, and
 * each error's message along with a coded error that carries its own number and message.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * GraphQL 口语接口的统一返回：data 为各查询的结果，出错时 errors 非空
 */
public class BaseKouyuJson<T> {
    private T data;
    private List<ErrorsBean> errors;
    /** 当前学生（头像、昵称），随结果一起返回 */
    private UserBean _user;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<ErrorsBean> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorsBean> errors) {
        this.errors = errors;
    }

    public UserBean get_user() {
        return _user;
    }

    public void set_user(UserBean _user) {
        this._user = _user;
    }

    public static class UserBean {
        private String headimgurl;
        private String nickname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static class ErrorsBean {
        private String message;
        /**
         * Pairs a numeric code with a second message, next to the outer error's text.
         */
        private GkerrorBean gkerror;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public GkerrorBean getGkerror() {
            return gkerror;
        }

        public void setGkerror(GkerrorBean gkerror) {
            this.gkerror = gkerror;
        }
    }

    public static class GkerrorBean {
        /**
         * An int field, so it reads as 0 when never set.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
