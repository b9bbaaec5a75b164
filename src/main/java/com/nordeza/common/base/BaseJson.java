/*
 * Generic response envelope holding a payload of type T with status, code, two message fields, an
 * error object, an ad list and point data. The status checks read code and status together:
 * isSuccess is true for code 200 or 2 or status 200, isToken for 500 in either, isError for 400 in
 * either or code 1, and isCard for 604 in either. DataState lets callers tag the envelope with a
 * loading stage kept apart from the server codes.
 */
package com.nordeza.common.base;

import com.cytaren.base.entity.PointData;

import java.io.Serializable;
import java.util.List;

public class BaseJson<T> implements Serializable {
    private int status;
    private Object error;
    private DataState dataState;
    private int code;
    public String message;
    private T data;
    private String msg;
    private List<_adDic> _adDicBean;

    public PointData get_pointData() {
        return _pointData;
    }

    public void set_pointData(PointData _pointData) {
        this._pointData = _pointData;
    }

    private PointData _pointData;

    public List<_adDic> get_adDicBean() {
        return _adDicBean;
    }

    public void set_adDicBean(List<_adDic> _adDicBean) {
        this._adDicBean = _adDicBean;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing BaseJson instance;
     * forceView and needLogin are plain int values with no checks here.
     */
    public class _adDic {
        private String id;
        private String img;
        private String name;
        private String link;
        private int forceView;
        private int needLogin;

        public int getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(int needLogin) {
            this.needLogin = needLogin;
        }

        public int getForceView() {
            return forceView;
        }

        public void setForceView(int forceView) {
            this.forceView = forceView;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataState getDataState() {
        return dataState;
    }

    public void setDataState(DataState dataState) {
        this.dataState = dataState;
    }

    /**
     * Only read and written through getDataState and setDataState; none of the status checks below
     * look at it.
     */
    public enum DataState {
        /**
         * 创建状态
         */
        STATE_CREATE,

        /**
         * 正在加载
         */
        STATE_LOADING,

        /**
         * 数据加载成功
         */
        STATE_SUCCESS,

        /**
         * 数据加载完所有数据
         */
        STATE_COMPLETED,

        /**
         * 数据为空（结果集合为空）
         */
        STATE_EMPTY,

        /**
         * 加载失败
         */
        STATE_FAILED,

        /**
         * 加载失败
         */
        STATE_ERROR,
        /**
         * 未知
         */
        STATE_UNKNOWN
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * The checks are independent, not exclusive: code 200 with status 400 makes both isSuccess and
     * isError true, and code 2 counts as success while code 1 counts as error.
     */
    public boolean isSuccess() {
        return (200 == this.code) || (2 == this.code) || (200 == this.status);
    }

    public boolean isToken() {
        return (500 == this.code) || (500 == this.status);
    }

    public boolean isError() {
        return (400 == this.code) || (400 == this.status) || (1 == this.code);
    }

    public boolean isCard() {
        return (604 == this.code) || (604 == this.status);
    }

}
