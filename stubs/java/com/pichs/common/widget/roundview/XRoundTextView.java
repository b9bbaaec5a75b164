// Stand-in for the xwidget view library's XRoundTextView (com.pichs.common.widget.roundview): a TextView with rounded corners that takes the library's
// look-setting calls (radius, border, gradient and per-state backgrounds, text colours, shadow).
package com.pichs.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.pichs.common.widget.base.XBackground;
import com.pichs.common.widget.base.XBackgroundHelper;

public class XRoundTextView extends AppCompatTextView implements XBackground {
    private XBackgroundHelper mXBackgroundHelper;

    public XRoundTextView(Context context) {
        super(context);
    }

    public XRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
