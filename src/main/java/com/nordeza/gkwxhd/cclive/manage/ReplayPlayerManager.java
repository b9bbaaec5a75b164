package com.nordeza.gkwxhd.cclive.manage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A part of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class ReplayPlayerManager {
    TextView mTitle;
    LinearLayout playControlBottom;
    LinearLayout playControlTop;
    LinearLayout playControlTopLeftLayout;
    TextView currentTime;
    TextView durationTextView;
    TextView replaySign;
    ImageView back;
    ImageView playIcon;
    SeekBar playSeekBar;
    Button playSpeed;
    ImageView fullScreen;

    void onClick(View view) {
    }
}
