/*
 * Read-only, Serializable user profile: an int id and user_type, several strings, a Student with a
 * grade id and a UserAddress of four place strings. Values arrive only by reflection or Java
 * deserialization since no setter or constructor exists, and nested objects are null when absent,
 * so getStudent() and getUser_address() need checks before use.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private int id;
    private String mobile;
    private String username;
    private String isVip;
    private String logo;
    /**
     * An int here, whereas PersonalInformationBean.UsersBean.user_type is a String, so the two
     * cannot be compared without converting one side.
     */
    private int user_type;
    private String nick_name;
    private String real_name;
    private String sex;
    private Student student;
    private UserAddress user_address;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getLogo() {
        return logo;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }

    public Student getStudent() {
        return student;
    }

    public UserAddress getUser_address() {
        return user_address;
    }

    /**
     * Must stay Serializable: a UserInfoBean with a non-null student would otherwise make Java
     * serialization throw NotSerializableException. The same holds for UserAddress.
     */
    public static class Student implements Serializable {
        private String grade_id;

        public String getGrade_id() {
            return grade_id;
        }
    }

    public static class UserAddress implements Serializable {
        private String province;
        private String city;
        private String county;
        private String subdistrict;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getSubdistrict() {
            return subdistrict;
        }
    }
}
