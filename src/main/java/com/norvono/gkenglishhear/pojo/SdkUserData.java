package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

/**
 * login/sdk 的返回：status 200 时 data 带 SDK 令牌、先声 key 和学生 cookie
 */
public class SdkUserData implements Serializable {
    public int status;
    public String msg;
    public TokenBean data;
}
