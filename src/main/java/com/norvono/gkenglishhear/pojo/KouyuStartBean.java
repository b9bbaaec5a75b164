/*
 * Bundles a user id, a Request holding coreType, refText and rank, and five callback-name strings.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

public class KouyuStartBean implements Serializable {

    /**
     * Non-static inner class: creating one directly needs an enclosing KouyuStartBean instance.
     */
    public class Request implements Serializable {
        public String coreType;
        public String refText;
        public int rank;
    }

    public int userId;

    public Request request;

    public String onResult;//JSFunc
    public String onUpdateVolume;//JSFunc

    public String onError;//JSFunc
    public String onFrontVadTimeOut;//JSFunc
    public String onBackVadTimeOut;//JSFunc
}
