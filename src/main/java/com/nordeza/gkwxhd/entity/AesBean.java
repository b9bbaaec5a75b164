/*
 * Mirrors a response envelope: status, msg and serverTime sit beside an isEncryption flag and a
 * data payload. The payload is kept as a raw String rather than a typed object, so any decoding
 * happens in the code that reads getData. The hint, point and ad fields are carried through
 * loosely typed or as empty nested types.
 */
package com.nordeza.gkwxhd.entity;

import java.util.List;

public class AesBean {

    private int status;
    private String msg;
    /**
     * An int flag rather than a boolean; the values it can take are decided by whoever fills this
     * bean.
     */
    private int isEncryption;
    private String data;
    private int serverTime;
    /**
     * Typed as Object, so whatever the parser builds for this field is kept as is, and a reader
     * must cast it.
     */
    private Object hintInfo;
    private PointDataBean _pointData;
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
     * Declares no fields, so a field-mapping parser has nothing to fill in a _pointData value
     * beyond creating the object.
     */
    public static class PointDataBean {
    }
}
