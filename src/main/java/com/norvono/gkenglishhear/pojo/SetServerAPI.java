/*
 * Carries a server API string with success and error callback-name strings.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

//动态修改服务API
public class SetServerAPI implements Serializable {
    public String serverAPI;

    public String onSuccess;//JSFunc
    public String onError;//JSFunc
}
