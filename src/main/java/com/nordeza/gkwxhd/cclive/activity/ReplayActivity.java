package com.nordeza.gkwxhd.cclive.activity;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * A screen of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class ReplayActivity extends Activity {
    RelativeLayout rlLiveTopLayout;
    TextureView mPlayerContainer;
    RelativeLayout playerControlLayout;
    RelativeLayout rlLiveInfosLayout;
    ProgressBar pcPortraitProgressBar;
    RadioGroup tagRadioGroup;
    RadioButton docTag;
    RadioButton chatTag;
    RadioButton qaTag;
    ViewPager infoLayoutContainer;

    void onPlayOnClick(View view) {
    }
}
