// Stand-in for the xwidget view library's XCardFrameLayout (com.pichs.common.widget.cardview): a FrameLayout shown as a card
// (rounded, with a shadow set through setShadowElevation).
package com.pichs.common.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.pichs.common.widget.view.XFrameLayout;

public class XCardFrameLayout extends XFrameLayout {

    public XCardFrameLayout(Context context) {
        super(context);
    }

    public XCardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCardFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
