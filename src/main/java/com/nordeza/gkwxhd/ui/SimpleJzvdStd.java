package com.nordeza.gkwxhd.ui;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The full-screen course player: JiaoZi's standard player as it is.
 */
public class SimpleJzvdStd extends JzvdStd {

    public SimpleJzvdStd(Context context) {
        super(context);
    }

    public SimpleJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
