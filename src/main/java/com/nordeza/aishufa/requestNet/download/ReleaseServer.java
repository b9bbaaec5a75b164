/*
 * Gives the download library its host, ApiConfig.BASEURL, read anew on each getHost call.
 */
package com.nordeza.aishufa.requestNet.download;

import com.cytaren.base.api.ApiConfig;
import com.hjq.http.config.IRequestServer;

/**
 * 书法模块的下载走主服务器
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        return ApiConfig.BASEURL;
    }
}
