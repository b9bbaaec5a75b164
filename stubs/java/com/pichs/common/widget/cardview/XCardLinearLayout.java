// Stand-in for the xwidget view library's XCardLinearLayout (com.pichs.common.widget.cardview): a LinearLayout shown as a card
// (rounded, with a shadow set through setShadowElevation).
package com.pichs.common.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.pichs.common.widget.view.XLinearLayout;

public class XCardLinearLayout extends XLinearLayout {

    public XCardLinearLayout(Context context) {
        super(context);
    }

    public XCardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
