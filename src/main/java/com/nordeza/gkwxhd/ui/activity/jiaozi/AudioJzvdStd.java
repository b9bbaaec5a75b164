package com.nordeza.gkwxhd.ui.activity.jiaozi;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The course detail's player for audio sections: JiaoZi's standard player as it is.
 */
public class AudioJzvdStd extends JzvdStd {

    public AudioJzvdStd(Context context) {
        super(context);
    }

    public AudioJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
