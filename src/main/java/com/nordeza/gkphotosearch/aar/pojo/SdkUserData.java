/*
 * Login-style response with status, message and server metadata, plus a nested data object holding
 * sdktoken.
 */
package com.nordeza.gkphotosearch.aar.pojo;

import java.io.Serializable;

public class SdkUserData implements Serializable {

    public int status;
    public String msg;
    public int isEncryption;
    public int serverTime;
    public String _env;
    public Data data;

    public class Data implements Serializable {
        public String sdktoken;
    }
}
