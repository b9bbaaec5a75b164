/*
 * Carries a test server API string with success and error callback-name strings.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

public class SetTestServerAPI implements Serializable {

    public String testServerAPI;

    public String onSuccess;//JSFunc
    public String onError;//JSFunc
}
