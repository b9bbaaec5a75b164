// Stand-in for the xwidget view library's XCardImageView (com.pichs.common.widget.cardview): an ImageView shown as a card
// (rounded, with a shadow set through setShadowElevation).
package com.pichs.common.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.pichs.common.widget.view.XImageView;

public class XCardImageView extends XImageView {

    public XCardImageView(Context context) {
        super(context);
    }

    public XCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
