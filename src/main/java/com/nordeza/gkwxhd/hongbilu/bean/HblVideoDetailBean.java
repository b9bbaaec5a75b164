/*
 * The same reply envelope as AesBean: status, message, isEncryption flag, point data, server time,
 * hint info and an untyped list. Here, though, the payload is typed as a CourseDetailsBean rather
 * than a raw string. Each accessor reads or writes its field directly, and the nested
 * PointDataBean declares no fields.
 */
package com.nordeza.gkwxhd.hongbilu.bean;

import com.cytaren.base.entity.CourseDetailsBean;

import java.util.List;

public class HblVideoDetailBean {

    private int status;
    private String msg;
    private int isEncryption;
    /**
     * Because the payload is a typed object, a reply whose data arrives as a string cannot fill
     * this field. AesBean keeps that form instead.
     */
    private CourseDetailsBean data;
    private PointDataBean _pointData;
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

    public CourseDetailsBean getData() {
        return data;
    }

    public void setData(CourseDetailsBean data) {
        this.data = data;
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

    /**
     * This PointDataBean is its own type, separate from AesBean.PointDataBean, so _pointData
     * values cannot be passed between the two envelopes.
     */
    public static class PointDataBean {
    }
}
