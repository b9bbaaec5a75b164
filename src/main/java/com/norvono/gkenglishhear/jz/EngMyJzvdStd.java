/*
 * Customizes the gkjz JzvdStd player with the custom_eng_jzvd layout, four logo image views, and a
 * guard that refuses clicks when no playable URL is set. A type other than -1, set through
 * setType, keeps the fullscreen button hidden. setType hides it once, and the screen-mode, start,
 * normal, pause and error overrides hide it again after their superclass call. Most other
 * overrides delegate to the superclass and add a log line under the JZVD tag. mContext is filled
 * in by init and used by the click guard's toast.
 */
package com.norvono.gkenglishhear.jz;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.norvono.gkenglishhear.R;

import gkjz.JzvdStd;

public class EngMyJzvdStd extends JzvdStd {
    /**
     * -1 means no type set. Any other value only acts as the flag that keeps the fullscreen button
     * hidden; the value itself is not read otherwise.
     */
    private int type = -1;
    /**
     * Public and bound in init; this class does not use the four logo views after the lookup.
     */
    public ImageView iv_logo;
    public ImageView iv_logo_pad;
    public ImageView iv_logo_fill;
    public ImageView iv_logo_fill_pad;
    Context mContext;

    public EngMyJzvdStd(Context context) {
        super(context);
    }

    public EngMyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the button at once, which needs fullscreenButton already bound, so call this after
     * construction. Later state changes re-hide it while type is not -1.
     */
    public void setType(int type) {
        this.type = type;
        fullscreenButton.setVisibility(View.GONE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mContext = context;
        iv_logo = findViewById(R.id.iv_logo);
        iv_logo_pad = findViewById(R.id.iv_logo_pad);
        iv_logo_fill = findViewById(R.id.iv_logo_fill);
        iv_logo_fill_pad = findViewById(R.id.iv_logo_fill_pad);
        // The same display type is applied again in setScreenNormal after its superclass call.
        setVideoImageDisplayType(1);
    }

    @Override
    public void onClick(View v) {
        // With no data source, an empty urlsMap or no current URL, a short toast is shown and the
        // click is swallowed, so neither start nor fullscreen handling in the superclass runs. The
        // || order means urlsMap is read only when jzDataSource is non-null.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(mContext, "视频正在制作中...", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onClick(v);
        // IDs are compared after the superclass has handled the click, so these branches only log.
        int i = v.getId();
        if (i == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (i == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The superclass result is discarded and false is always returned. The seek and volume
        // flags are read here only to log when the finger lifts over the surface.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if (mChangePosition) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_eng_jzvd;
    }

    @Override
    public void setScreenNormal() {
        // The button is hidden after the superclass call so the type rule wins over any visibility
        // the superclass set.
        super.setScreenNormal();
        if (type != -1) {
            fullscreenButton.setVisibility(View.GONE);
        }
        setVideoImageDisplayType(1);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        if (type != -1) {
            fullscreenButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
        if (type != -1) {
            fullscreenButton.setVisibility(View.GONE);
        }
        Log.i("JZVD", "startVideo");
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    /**
     * Logs after superclass handling; the target position itself is not recorded.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (type != -1) {
            fullscreenButton.setVisibility(View.GONE);
        }
        Log.i("JZVD", "onStateNormal");
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Log.i("JZVD", "onStatePreparing");
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.i("JZVD", "onStatePlaying");
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (type != -1) {
            fullscreenButton.setVisibility(View.GONE);
        }
        Log.i("JZVD", "onStatePause");
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (type != -1) {
            fullscreenButton.setVisibility(View.GONE);
        }
        Log.i("JZVD", "onStateError");
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.i("JZVD", "onStateAutoComplete");
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

}
