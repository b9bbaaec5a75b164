/*
 * Player view for the AI dialog screen. It uses the gk_layout_play layout and turns off the
 * Toupin, Integral, Jiucuo and play-mode controls of the GKVideo base.
 */
package com.nordeza.gkwxhd.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.nordeza.common.player.GKVideo;
import com.nordeza.gkwxhd.R;

/**
 * @Desc AI弹窗播放页
 */
public class AiDialogJzvdStd extends GKVideo {

    public AiDialogJzvdStd(Context context) {
        super(context);
    }

    public AiDialogJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The show flags are set before super.init(context), so they are already in place when the
        // base initialisation runs.
        setShowToupin(false);
        setShowIntegral(false);
        setShowJiucuo(false);
        setShowPlayMode(false);
        super.init(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gk_layout_play;
    }
}
