// Stand-in for the xwidget view library's XTextView (com.pichs.common.widget.view): a TextView that takes the library's
// look-setting calls (radius, border, gradient and per-state backgrounds, text colours, shadow).
package com.pichs.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.pichs.common.widget.base.XBackground;
import com.pichs.common.widget.base.XBackgroundHelper;

public class XTextView extends AppCompatTextView implements XBackground {
    private XBackgroundHelper mXBackgroundHelper;

    public XTextView(Context context) {
        super(context);
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
