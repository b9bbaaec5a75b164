// Stand-in for the xwidget view library's XCardButton (com.pichs.common.widget.cardview): a button-like TextView shown as a card
// (rounded, with a shadow set through setShadowElevation).
package com.pichs.common.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.pichs.common.widget.view.XTextView;

public class XCardButton extends XTextView {

    public XCardButton(Context context) {
        super(context);
    }

    public XCardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
