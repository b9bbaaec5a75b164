/*
 * Sets up the global HTTP configuration through EasyConfig, which combines an OkHttpClient, the
 * ReleaseServer address setup and a RequestHandler bound to the Application, with one retry and a
 * retry time of 2000.
 */
package com.norvono.gkenglishhear.ui.activity;

import android.app.Application;

import com.norvono.gkenglishhear.requestNet.download.ReleaseServer;
import com.norvono.gkenglishhear.requestNet.download.RequestHandler;
import com.gkgk.http.EasyConfig;

import okhttp3.OkHttpClient;

class Test {
        private void init(Application application) {
            // 配置全局的请求服务器
            ReleaseServer server = new ReleaseServer();
            EasyConfig.with(new OkHttpClient.Builder().build())
                    // 设置服务器配置
                    .setServer(server)
                    // 设置请求处理策略
                    .setHandler(new RequestHandler(application))
                    // 设置请求重试次数
                    .setRetryCount(1)
                    // 设置请求重试时间
                    .setRetryTime(2000L)
                    .into();
        }
    }
