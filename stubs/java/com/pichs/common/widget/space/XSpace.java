// Stand-in for the xwidget view library's XSpace (com.pichs.common.widget.space): an empty view that only takes
// room.
package com.pichs.common.widget.space;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class XSpace extends View {
    public XSpace(Context context) {
        super(context);
    }

    public XSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
