/*
 * Holds an error code and message together with success and error callbacks stored as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class KouyuEndBean implements Serializable {
    public String onSuccess;
    public int errorCode;
    public String errorMsg;
    public String onError;

}
