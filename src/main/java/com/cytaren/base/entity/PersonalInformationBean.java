/*
 * Read-only profile response holding a numeric code and status, the nested UsersBean, a VIP expiry
 * string and two further strings. No field has a setter or constructor argument, so values arrive
 * only through reflection or Java deserialization, and anything absent stays null or 0. The outer
 * class and UsersBean both implement Serializable, so a whole instance, user included, can travel
 * as one Serializable extra.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

public class PersonalInformationBean implements Serializable {

    private int code;
    private int status;
    private UsersBean users;
    private String vip_expiration_time;
    private String showLive;
    private String myLiveCourseUrl;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public UsersBean getUsers() {
        return users;
    }

    public String getVip_expiration_time() {
        return vip_expiration_time;
    }

    public String getShowLive() {
        return showLive;
    }

    public String getMyLiveCourseUrl() {
        return myLiveCourseUrl;
    }

    /** The signed-in user as the me page shows it: user_type is the type's name (学生, 教师 ...). */
    public static class UsersBean implements Serializable {
        private int id;
        private String username;
        private String logo;
        /**
         * Kept as a String here, whereas UserInfoBean.user_type is an int, so values from the two
         * beans cannot be compared without converting one side.
         */
        private String user_type;
        private String isVip;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getLogo() {
            return logo;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getIsVip() {
            return isVip;
        }
    }
}
