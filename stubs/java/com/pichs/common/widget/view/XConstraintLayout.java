// Stand-in for the xwidget view library's XConstraintLayout (com.pichs.common.widget.view): a ConstraintLayout that takes the library's
// look-setting calls (radius, border, gradient and per-state backgrounds, text colours, shadow).
package com.pichs.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.pichs.common.widget.base.XBackground;
import com.pichs.common.widget.base.XBackgroundHelper;

public class XConstraintLayout extends ConstraintLayout implements XBackground {
    private XBackgroundHelper mXBackgroundHelper;

    public XConstraintLayout(Context context) {
        super(context);
    }

    public XConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
