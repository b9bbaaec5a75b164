/*
 * Generic response envelope holding a typed data payload, code, status and msg, plus an optional
 * list of ad entries. The is* checks classify a response by looking at both code and status, so
 * either field alone can place it in a category. These checks are independent and can overlap, so
 * callers may see more than one of them true.
 */
package com.nordeza.gkphotosearch.aar.pojo;

import java.io.Serializable;
import java.util.List;

public class BaseJson<T> implements Serializable{

    /**
     * Never initialized here, so it stays null unless set or filled in.
     */
    private List<_adDic> _adDic;

    public List<BaseJson<T>._adDic> get_adDic() {
        return _adDic;
    }

    public void set_adDic(List<BaseJson<T>._adDic> _adDic) {
        this._adDic = _adDic;
    }


    /**
     * A non-static inner class, so each entry needs an enclosing BaseJson instance to be created.
     */
    public class _adDic {
        private int forceView;
        private String id;
        private String img;
        private String name;
        private String link;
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


    private T data;
    private int code;
    private int status;
    private String msg;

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

    /**
     * 成功
     */
    public boolean isSuccess() {
        // Either field can signal success: code 0 with status 200 passes, and so does code 2 with
        // any status.
        return code == 200 || code == 2 || status == 200;
    }

    /**
     * Token失效
     */
    public boolean isToken() {
        // Matches 500 in either field, independent of the other checks.
        return code == 500 || status == 500;
    }

    /**
     * 错误
     */
    public boolean isError() {
        // Code 1 also counts as an error, and nothing excludes success. For example, code 200 with
        // status 400 makes both isSuccess and isError return true.
        return code == 400 || status == 400 || code == 1;
    }

    /**
     * 游客卡
     */
    public boolean isCard() {
        // Matches 604 in either code or status.
        return code == 604 || status == 604;
    }

    /**
     * 登录失效
     */
    public boolean isAccount() {
        // Matches 401 in either code or status.
        return code == 401 || status == 401;
    }

}
