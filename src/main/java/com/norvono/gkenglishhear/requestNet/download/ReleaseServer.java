/*
 * Returns EngApi.APP_DOMAIN on every call, so changing the release host means changing that
 * constant.
 */
package com.norvono.gkenglishhear.requestNet.download;

import com.gkgk.http.config.IRequestServer;
import com.norvono.gkenglishhear.requestNet.EngApi;

/**
 * 正式环境：下载等 EasyHttp 请求发往 EngApi.APP_DOMAIN
 */
public class ReleaseServer implements IRequestServer {
    @Override
    public String getHost() {
        return EngApi.APP_DOMAIN;
    }
}
