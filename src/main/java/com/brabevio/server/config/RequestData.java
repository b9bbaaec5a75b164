/*
 * Pairs a common RequestBean with this package's RequestDataBean so both travel as one object. The
 * constructor and setters store whatever they are given, null included, and the getters return
 * those same references.
 */
package com.brabevio.server.config;

import com.brabevio.common.bean.RequestBean;

public class RequestData {
    private RequestBean requestBean;
    private RequestDataBean requestDataBean;

    public RequestData(RequestBean requestBean, RequestDataBean requestDataBean) {
        this.requestBean = requestBean;
        this.requestDataBean = requestDataBean;
    }

    public RequestBean getRequestBean() {
        return requestBean;
    }

    public RequestDataBean getRequestDataBean() {
        return requestDataBean;
    }

    public void setRequestBean(RequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public void setRequestDataBean(RequestDataBean requestDataBean) {
        this.requestDataBean = requestDataBean;
    }
}
