/*
 * Plays one video full screen inside the Jzvd player. initData reads videoId, title, icon and type
 * from the launch bundle, storing title before calling setVideo so the player receives it.
 * setVideo puts the id and type into static SubjectKeyCommon fields and starts playback with
 * CCMEdiaIjk as the media class, while Glide loads the poster from icon. Pausing the activity
 * pauses playback, and both onDestroy and killMyself release all players and clear saved progress;
 * the other View callbacks do nothing.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.LocalPlayContract;
import com.nordeza.gkwxhd.presenter.LocalPlayPresenter;
import com.nordeza.gkwxhd.ui.activity.jiaozi.CCMEdiaIjk;
import com.nordeza.gkwxhd.ui.activity.jiaozi.LocalJzvdStdShowBtn;
import com.cytaren.base.api.SubjectKeyCommon;
import com.cytaren.base.mvp.ui.BaseActivity;

public class LocalPlayActivity extends BaseActivity<LocalPlayContract.presenter> implements LocalPlayContract.View {
    @BindView(R.id.player_view)
    LocalJzvdStdShowBtn jzvdStd;

    private Dialog loading;
    private String videoId;
    private String title;
    private String icon;
    private int vedioType;

    @Override
    protected int initView() {
        return R.layout.activity_local_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData() {
        // Without a launch bundle nothing is read or played, and the player stays unset.
        if (null != bundle) {
            videoId = bundle.getString("videoId");
            title = bundle.getString("title");
            icon = bundle.getString("icon");
            String type = bundle.getString("type");
            setVideo(videoId, type, true);
            // The same mipmap shows while the icon loads and when loading fails.
            Glide.with(this).setDefaultRequestOptions(new RequestOptions().centerCrop()
                    .error(R.mipmap.nordeza)
                    .placeholder(R.mipmap.nordeza)
                    .fitCenter())
                    .load(icon)
                    .into(jzvdStd.posterImageView);
            jzvdStd.removeDownTimer();
            jzvdStd.setScreenFullscreen();
        }

    }



    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }


    public void setVideo(String videoId,String type,Boolean isItem) {
        // Integer.valueOf throws NumberFormatException when type is null or not a number, so
        // callers must pass a numeric string; for example "1" selects the type-one key, and "2" or
        // any other number selects the default one.
        vedioType = Integer.valueOf(type);
        if (1 == vedioType) {
            SubjectKeyCommon.CC_CODE = "YOUR_CC_KEY_TYPE_ONE";
        } else {
            SubjectKeyCommon.CC_CODE = "YOUR_CC_KEY_DEFAULT";

        }
        // These are static fields, so each call overwrites what the previous call stored.
        SubjectKeyCommon.URI = videoId;
        SubjectKeyCommon.CC_TYPE = type;
        //重置播放器状态
        Jzvd.releaseAllVideos();
        // Plays the URI just stored, after releaseAllVideos has cleared any earlier player.
        jzvdStd.setUp(SubjectKeyCommon.URI, title, 1, CCMEdiaIjk.class);
        jzvdStd.startVideo();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        // Before super.onDestroy(), which unbinds the views and sets jzvdStd to null.
        if (jzvdStd != null) {
            Jzvd.backPress();
            Jzvd.goOnPlayOnPause();
            Jzvd.releaseAllVideos();
            // A null URL clears the saved progress of every video, not just this one.
            JZUtils.clearSavedProgress(getApplicationContext(), null);
            jzvdStd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void killMyself() {
        if (jzvdStd != null) {
            // Releasing and clearing progress happen only when backPress() returns true.
            if (Jzvd.backPress()) {
                Jzvd.goOnPlayOnPause();
                Jzvd.releaseAllVideos();
                JZUtils.clearSavedProgress(getApplicationContext(), null);
            }
        }
        // This and finish() run whether or not backPress() returned true.
        jzvdStd.onDestroy();
        finish();
    }

    @Override
    public LocalPlayContract.presenter initPresenter() {
        return new LocalPlayPresenter(this);
    }

}
