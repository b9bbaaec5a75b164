// Stand-in for the xwidget view library's XCircleImageView (com.pichs.common.widget.roundview): an ImageView
// clipped to a circle.
package com.pichs.common.widget.roundview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class XCircleImageView extends AppCompatImageView {

    public XCircleImageView(Context context) {
        this(context, null);
    }

    public XCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
