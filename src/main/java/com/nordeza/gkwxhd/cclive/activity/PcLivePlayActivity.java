package com.nordeza.gkwxhd.cclive.activity;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.bokecc.sdk.mobile.live.rtc.CCRTCRender;
import com.nordeza.gkwxhd.cclive.view.BarrageLayout;
import org.webrtc.SurfaceViewRenderer;

/**
 * A screen of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class PcLivePlayActivity extends Activity {
    LinearLayout pc_live_main;
    TextureView mPlayerContainer;
    BarrageLayout blPcBarrage;
    RelativeLayout rlLiveTopLayout;
    RelativeLayout rlLandscapeLayout;
    RelativeLayout rlPortraitLayout;
    RelativeLayout rlSoundLayout;
    RelativeLayout rlLiveInfosLayout;
    TextView livingSign;
    SurfaceViewRenderer localRender;
    CCRTCRender remoteRender;
    TextView tvPcPortraitStatusTips;
    ProgressBar pcPortraitProgressBar;
    RadioGroup tagRadioGroup;
    RadioButton docTag;
    RadioButton chatTag;
    RadioButton qaTag;
    RadioButton introTag;
    ViewPager infoLayoutContainer;

    void onPlayOnClick(View view) {
    }
}
