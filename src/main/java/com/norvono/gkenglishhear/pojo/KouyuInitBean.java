/*
 * Carries engine settings and two callback names passed in from the web page, all as public
 * fields.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

/**
 * 网页调 kouyuEvaluatingInitializeEngine 传来的引擎参数和回调的 JS 函数名
 */
public class KouyuInitBean implements Serializable {

    /**
     * Not static, so each Params instance is tied to an enclosing KouyuInitBean, and serializing a
     * Params also serializes that outer object.
     */
    public class Params implements Serializable {
        public boolean openVad;
        public String serverAPI;
        public String testServerAPI;
        public long frontVadTime;
        public long backVadTime;
        public int serverTimeout;
        public boolean enableVolume;

        public boolean isOpenVad() {
            return openVad;
        }
    }

    public Params params;

    public String onSuccess;//JSFunc
    public String onError;//JSFunc
}
