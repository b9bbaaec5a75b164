package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ring progress of the recording and playing screens: the English module's ring under the app's name.
 */
public class CircleseekbarView extends com.norvono.gkenglishhear.ui.view.CircleseekbarView {
    public CircleseekbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
