// Stand-in for the renamed EasyHttp fork's IRequestServer (com.gkgk.http.config): the server requests go to.
package com.gkgk.http.config;

public interface IRequestServer {
    String getHost();
}
