package com.nordeza.gkwxhd.cclive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layer the CC live room shows its chat barrage on; the room is never opened here (see PcLivePlayActivity).
 */
public class BarrageLayout extends RelativeLayout {
    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
