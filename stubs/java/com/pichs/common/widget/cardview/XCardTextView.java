// Stand-in for the xwidget view library's XCardTextView (com.pichs.common.widget.cardview): a TextView shown as a card
// (rounded, with a shadow set through setShadowElevation).
package com.pichs.common.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.pichs.common.widget.view.XTextView;

public class XCardTextView extends XTextView {
    private int radius;

    public XCardTextView(Context context) {
        super(context);
    }

    public XCardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public void setRadius(int radius) {
        this.radius = radius;
        getXBackgroundHelper().setRadius(radius);
    }
}
