// Stand-in for the renamed SmartRefreshLayout 2.x fork (com.gankaot.smart.refresh.layout): a thin subclass of
// the served com.scwang.smart.refresh.layout.SmartRefreshLayout (refresh-layout-kernel 2.1.0).
package com.gankaot.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
