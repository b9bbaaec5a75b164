/*
 * Player view for the AI play screen on the gk_layout_play layout. Unlike the dialog variant, it
 * shows the Integral and Jiucuo controls and still hides Toupin and play mode.
 */
package com.nordeza.gkwxhd.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.nordeza.common.player.GKVideo;
import com.nordeza.gkwxhd.R;

/**
 * @Desc AI播放页
 */
public class AiJzvdStd extends GKVideo {

    public AiJzvdStd(Context context) {
        super(context);
    }

    public AiJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        setShowToupin(false);
        setShowIntegral(true);
        setShowJiucuo(true);
        setShowPlayMode(false);
        super.init(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gk_layout_play;
    }
}
