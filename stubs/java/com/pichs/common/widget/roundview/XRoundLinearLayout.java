// Stand-in for the xwidget view library's XRoundLinearLayout (com.pichs.common.widget.roundview): a LinearLayout with rounded corners that takes the library's
// look-setting calls (radius, border, gradient and per-state backgrounds, text colours, shadow).
package com.pichs.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
import com.pichs.common.widget.base.XBackground;
import com.pichs.common.widget.base.XBackgroundHelper;

public class XRoundLinearLayout extends LinearLayout implements XBackground {
    private XBackgroundHelper mXBackgroundHelper;

    public XRoundLinearLayout(Context context) {
        super(context);
    }

    public XRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public XBackgroundHelper getXBackgroundHelper() {
        if (mXBackgroundHelper == null) {
            mXBackgroundHelper = new XBackgroundHelper(this);
        }
        return mXBackgroundHelper;
    }
}
