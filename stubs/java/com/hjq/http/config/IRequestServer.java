// Stand-in for EasyHttp's IRequestServer (com.hjq.http.config): the server that relative request URLs go to.
package com.hjq.http.config;

public interface IRequestServer {
    String getHost();
}
