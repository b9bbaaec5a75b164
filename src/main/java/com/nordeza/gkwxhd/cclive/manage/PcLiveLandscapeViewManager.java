package com.nordeza.gkwxhd.cclive.manage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A part of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class PcLiveLandscapeViewManager {
    TextView mUserCount;
    LinearLayout mLeftLayout;
    TextView mLiveAnnounce;
    ImageView mBarrageControl;
    ImageView mLiveClose;
    ImageView mEmoji;
    EditText mInput;
    RelativeLayout mChatLayout;
    GridView mEmojiGrid;
    FrameLayout mMaskLayer;
    RelativeLayout mTopLayout;
    ImageView mChangeSource;
    ImageView ivChangeAudioVideo;
    Button idPushChatSend;
    LinearLayout idPushBottom;
    TextView mTitle;
    LinearLayout mRightLayout;
    ImageView ivAnnounceNew;
    ImageView rtcView;

    void onClick(View view) {
    }
}
