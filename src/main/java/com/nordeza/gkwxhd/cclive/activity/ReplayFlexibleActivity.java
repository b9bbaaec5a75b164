package com.nordeza.gkwxhd.cclive.activity;

import android.app.Activity;
import android.view.TextureView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

/**
 * A screen of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class ReplayFlexibleActivity extends Activity {
    TextureView replayTextureView;
    ImageView replayBack;
    Button btnReplayOne;
    Button btnReplayTwo;
    Button btnReplayThree;
    RelativeLayout rlReplayPlayControlLayout;
    ImageView playIcon;
    ProgressBar progressBar;
    TextView tvReplayTitle;
    TextView currentTime;
    TextView durationTextView;
    SeekBar playSeekBar;
    ImageView fullScreen;
    Button replaySpeed;
    RelativeLayout rlInfoLayout;
    RadioGroup tagRadioGroup;
    RadioButton docTag;
    RadioButton chatTag;
    RadioButton qaTag;
    ViewPager infoLayoutContainer;
}
