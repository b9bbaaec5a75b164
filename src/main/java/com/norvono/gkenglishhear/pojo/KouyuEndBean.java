/*
 * Carries an error code and message plus two callback-name strings.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

public class KouyuEndBean implements Serializable {
    public int errorCode;
    public String errorMsg;
    public String onSuccess;
    public String onError;//JSFunc
}
