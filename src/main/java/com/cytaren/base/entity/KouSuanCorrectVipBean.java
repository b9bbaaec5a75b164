/*
 * Models a VIP status response. data wraps a proxyResult whose result reports access, the VIP flag
 * and expiry time, daily count limits, a guest flag and a per-day count record. Each step of data
 * → proxyResult → result is a plain field that stays null until assigned, so readers need to check
 * every level.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

public class KouSuanCorrectVipBean implements Serializable {

    public Data data;
    public String msg;
    public int status;
    public int serverTime;
    public String _env;
    /**
     * isEncryption is an int, not a boolean, so callers compare it to a number.
     */
    public int isEncryption;

    public class Data implements Serializable {

        public ProxyResult proxyResult;
        public int userId;

        public class ProxyResult implements Serializable {

            public int code;
            public String message;
            public Result result;

            public class Result implements Serializable {

                public ResultCode resultCode;
                public boolean access;
                public boolean isVip;
                public String vip_expiration_time;
                public int dayMaxCount;

                public ImgAutoMakeCount imgAutoMakeCount;
                /**
                 * dayMaxCount, dayCount and dayLeftCount are stored separately; nothing here
                 * derives dayLeftCount from the other two.
                 */
                public int dayCount;
                public int dayLeftCount;
                public boolean isGuest;

                /**
                 * Declares no fields.
                 */
                public class ResultCode implements Serializable {
                }

                /**
                 * Stores one day's counter, with its date split into int year, month and day plus
                 * a count. Its timestamps are strings.
                 */
                public class ImgAutoMakeCount implements Serializable{

                    public int id;
                    public int year;
                    public int month;
                    public int day;
                    public int count;
                    public String user_id;
                    public String created_at;
                    public String updated_at;
                    public String created_at_display;
                    public String update_at_display;
                }
            }
        }
    }
}
