/*
 * Holds a user id, a request time and a VipInfoBean, all through getters and setters. VipInfoBean
 * is a static nested class, so unlike the inner beans elsewhere it can be created without a
 * VipBean instance. It carries a camera id string, an API key type, two boolean flags, and key and
 * secret strings. Neither class implements Serializable.
 */
package com.nordeza.gkwxhd.entity;

public class VipBean {

    private VipInfoBean vipInfo;
    private int userId;
    private int requestTime;

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(int requestTime) {
        this.requestTime = requestTime;
    }

    public static class VipInfoBean {

        /**
         * Field names keep their mixed and upper-case spelling and the accessors repeat it, so
         * renaming a field means renaming its getter and setter too to keep them matched.
         */
        private String turing_cameraid;
        private String APIKEY_TYPE;
        private boolean hasKouyu;
        private boolean hasVip;
        private String KEY_APIKEY;
        private String KEY_SECERT;


        public String getTuring_cameraid() {
            return turing_cameraid;
        }

        public void setTuring_cameraid(String turing_cameraid) {
            this.turing_cameraid = turing_cameraid;
        }

        public String getAPIKEY_TYPE() {
            return APIKEY_TYPE;
        }

        public void setAPIKEY_TYPE(String APIKEY_TYPE) {
            this.APIKEY_TYPE = APIKEY_TYPE;
        }

        public boolean isHasKouyu() {
            return hasKouyu;
        }

        public void setHasKouyu(boolean hasKouyu) {
            this.hasKouyu = hasKouyu;
        }


        public boolean isHasVip() {
            return hasVip;
        }

        public void setHasVip(boolean hasVip) {
            this.hasVip = hasVip;
        }

        public String getKEY_APIKEY() {
            return KEY_APIKEY;
        }

        public void setKEY_APIKEY(String KEY_APIKEY) {
            this.KEY_APIKEY = KEY_APIKEY;
        }

        public String getKEY_SECERT() {
            return KEY_SECERT;
        }

        public void setKEY_SECERT(String KEY_SECERT) {
            this.KEY_SECERT = KEY_SECERT;
        }

    }
}
