// Stand-in for EasyHttp's IRequestHandler (com.hjq.http.config): turns a failed request into the error reported.
package com.hjq.http.config;

public interface IRequestHandler {
    default Exception requestFail(Exception e) {
        return e;
    }
}
