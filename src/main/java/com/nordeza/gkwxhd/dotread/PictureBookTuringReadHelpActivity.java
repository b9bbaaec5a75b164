/*
 * Shows a picture-book reading guide that loads a spoken guide clip and closes when the exit image
 * is tapped. The exit view must be bound before initData runs, because initData attaches the click
 * listener and creates the player. onStop releases the player and clears the field.
 */
package com.nordeza.gkwxhd.dotread;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;

public class PictureBookTuringReadHelpActivity extends BaseActivity implements View.OnClickListener{


    private static final String TAG = "PictureBookTuringReadActivity";
    @BindView(R.id.iv_exit)
    ImageView iv_exit;
    public MediaPlayerHolder mediaPlayerHolder;


    @Override
    protected void initData() {
        iv_exit.setOnClickListener(this);
        // A new holder is made only when none exists, as on first setup or after onStop has
        // released it.
        if (mediaPlayerHolder == null) mediaPlayerHolder = new MediaPlayerHolder();
        if(mediaPlayerHolder!=null){
            mediaPlayerHolder.loadMedia(WeApplication.getContext(),"picture_read_guide.mp3");
        }
    }

    @Override
    protected int initView() {
        return R.layout.bookread_guide_dialog;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void launchActivity(Class targetActivity, Bundle bundle, int emptyPageState) {

    }

    @Override
    public void onClick(View v) {
        // Only the exit image is handled; taps on other views do nothing.
        switch (v.getId()){
            case R.id.iv_exit:
                finish();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mediaPlayerHolder != null) {
            // Pause and stop run only while the clip is playing; release runs in every case.
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
            // Clearing the field keeps a second onStop from touching a released player and lets
            // initData create a fresh one.
            mediaPlayerHolder = null;
        }

    }


}
