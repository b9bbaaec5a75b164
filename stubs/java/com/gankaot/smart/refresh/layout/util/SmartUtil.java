// Stand-in for the renamed SmartRefreshLayout 2.x fork's SmartUtil (com.gankaot.smart.refresh.layout.util): a thin
// subclass of the served com.scwang.smart.refresh.layout.util.SmartUtil, whose static dp2px it inherits.
package com.gankaot.smart.refresh.layout.util;

public class SmartUtil extends com.scwang.smart.refresh.layout.util.SmartUtil {

    public SmartUtil(int type) {
        super(type);
    }
}
