package com.nordeza.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-lockable ViewPager of the base library, under the name the layouts of this library use.
 */
public class NoViewPager extends com.cytaren.customview.NoViewPager {
    public NoViewPager(Context context) {
        super(context);
    }

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
