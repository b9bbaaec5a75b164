// Stand-in for the xwidget view library's CircularProgressDrawable (com.pichs.common.widget.roundview): the
// spinning progress ring, as androidx's CircularProgressDrawable draws it.
package com.pichs.common.widget.roundview;

import android.content.Context;

public class CircularProgressDrawable extends androidx.swiperefreshlayout.widget.CircularProgressDrawable {
    public CircularProgressDrawable(Context context) {
        super(context);
    }
}
