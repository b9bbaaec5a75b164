// Stand-in for the xwidget view library's XView (com.pichs.common.widget.view): a plain View that takes the library's
// look-setting calls (radius, border, gradient and per-state backgrounds, text colours, shadow).
package com.pichs.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pichs.common.widget.base.XBackground;
import com.pichs.common.widget.base.XBackgroundHelper;

public class XView extends View implements XBackground {
    private XBackgroundHelper mXBackgroundHelper;

    public XView(Context context) {
        super(context);
    }

    public XView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XView(Context context, AttributeSet attrs, int defStyleAttr) {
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
