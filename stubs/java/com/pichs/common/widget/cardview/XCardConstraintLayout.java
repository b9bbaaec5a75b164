// Stand-in for the xwidget view library's XCardConstraintLayout (com.pichs.common.widget.cardview): a ConstraintLayout shown as a card
// (rounded, with a shadow set through setShadowElevation).
package com.pichs.common.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.pichs.common.widget.view.XConstraintLayout;

public class XCardConstraintLayout extends XConstraintLayout {

    public XCardConstraintLayout(Context context) {
        super(context);
    }

    public XCardConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCardConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
