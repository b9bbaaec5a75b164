// Stand-in for the renamed EasyHttp fork's IRequestHandler (com.gkgk.http.config): turns a failed request into
// the error reported.
package com.gkgk.http.config;

public interface IRequestHandler {
    default Exception requestFail(Exception e) {
        return e;
    }
}
