// Stand-in for the xwidget view library's XRoundConstraintLayout (com.pichs.common.widget.roundview): a ConstraintLayout with rounded corners that takes the library's
// look-setting calls (radius, border, gradient and per-state backgrounds, text colours, shadow).
package com.pichs.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.pichs.common.widget.base.XBackground;
import com.pichs.common.widget.base.XBackgroundHelper;

public class XRoundConstraintLayout extends ConstraintLayout implements XBackground {
    private XBackgroundHelper mXBackgroundHelper;

    public XRoundConstraintLayout(Context context) {
        super(context);
    }

    public XRoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
