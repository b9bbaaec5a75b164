/*
 * Holds a start request: request gives coreType, rank and refText, userId is an int, and five
 * callbacks for error, volume, result and the two Vad timeouts are held as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class KouyuStartBean implements Serializable {
    public String onError;
    public Request request;
    public int userId;
    public String onUpdateVolume;
    public String onResult;
    public String onBackVadTimeOut;
    public String onFrontVadTimeOut;

    public class Request implements Serializable {
        public String coreType;
        public int rank;
        public String refText;

    }
}
