package com.nordeza.gkwxhd.cclive.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A part of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class PcLivePortraitViewManager {
    RelativeLayout mTopLayout;
    ImageView ivPortraitLiveClose;
    TextView mTitle;
    TextView tvPortraitLiveAnnounce;
    ImageView ivAnnounceNew;
    LinearLayout mRightLayout;
    ImageView ivChangeAudioVideo;
    ImageView ivPortraitLiveBarrage;
    ImageView ivFullScreen;
    LinearLayout mLeftLayout;
    ImageView rtcView;
    ImageView ivPortraitLiveChangeLine;
    TextView tvPortraitLiveUserCount;
    RelativeLayout rlPcPortraitLayout;

    void onClick(View view) {
    }

    void showLandscapeLayout(View view) {
    }

    void showFullDoc(View view) {
    }
}
