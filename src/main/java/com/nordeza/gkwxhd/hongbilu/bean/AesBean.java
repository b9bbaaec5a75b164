/*
 * A plain holder for a server reply: a status, a message, an isEncryption flag, the payload kept
 * as a raw String, point data, server time, hint info and an untyped list. Each field has a
 * matching getter and setter with no checks or conversion. The nested types declare no fields.
 */
package com.nordeza.gkwxhd.hongbilu.bean;

import java.util.List;

public class AesBean {

    private int status;
    private String msg;
    private int isEncryption;
    /**
     * The payload stays a String here, whereas HblVideoDetailBean types the same field as
     * CourseDetailsBean. Any decoding is left to the caller.
     */
    private String data;
    private PointDataBean _pointData;
    /**
     * Server time is held as an int, so it must fit in 32 bits.
     */
    private int serverTime;
    private Object hintInfo;
    private List<?> _adDic;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(int isEncryption) {
        this.isEncryption = isEncryption;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public Object getHintInfo() {
        return hintInfo;
    }

    public void setHintInfo(Object hintInfo) {
        this.hintInfo = hintInfo;
    }

    public PointDataBean get_pointData() {
        return _pointData;
    }

    public void set_pointData(PointDataBean _pointData) {
        this._pointData = _pointData;
    }

    public List<?> get_adDic() {
        return _adDic;
    }

    public void set_adDic(List<?> _adDic) {
        this._adDic = _adDic;
    }

    public static class DataBean {

    }

    /**
     * PointDataBean declares no fields, so _pointData can tell only whether the value is present
     * or null.
     */
    public static class PointDataBean {
    }
}
