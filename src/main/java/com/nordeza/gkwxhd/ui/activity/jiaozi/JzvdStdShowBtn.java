/*
 * A course-detail video player view built on GKVideo that passes taps on share, back, start and
 * poster to the hosting CourseDetailJZVideoActivity, so init must run with that activity as its
 * context before any click arrives. As the player enters normal state or full screen, it swaps
 * between a small and a full-screen brand logo loaded with Glide from ApiConfig.BranLogo. On
 * natural completion it records the video as viewed in the local database and may post an event on
 * the greenrobot bus, and playback errors add an error log. A separate 15-second countdown posts a
 * play-error event on the other event bus unless state reaches 5 first.
 */
package com.nordeza.gkwxhd.ui.activity.jiaozi;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.nordeza.common.bbb.database.DbManager;
import com.nordeza.common.player.GKVideo;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.other.log.LogBean;
import com.nordeza.gkwxhd.other.log.LogManager;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class JzvdStdShowBtn extends GKVideo {
    /**
     * Held weakly, so this view does not keep the activity reachable; get() returns null once the
     * activity has been collected.
     */
    WeakReference<CourseDetailJZVideoActivity> mWeakReference;
    private ImageView iv_logo;
    private ImageView iv_logo_fill;
    int REQUEST_MUST_PERMISSION = 2001;

    public String lastSectionId = "";

    public JzvdStdShowBtn(Context context) {
        super(context);
    }

    public JzvdStdShowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gk_layout_play;
    }

    /**
     * The four feature flags are set before super.init(context) runs; the cast throws
     * ClassCastException when the context is not a CourseDetailJZVideoActivity.
     */
    public void init(Context context){
        setShowToupin(true);
        setShowIntegral(true);
        setShowJiucuo(true);
        setShowPlayMode(true);
        super.init(context);
        iv_logo = findViewById(R.id.iv_logo);
        iv_logo_fill = findViewById(R.id.iv_logo_fill);
        mWeakReference=new WeakReference<>((CourseDetailJZVideoActivity)context);
    }

    @Override
    public void setScreenNormal(){
        super.setScreenNormal();
    }
    @Override
    public void setScreenFullscreen(){
        super.setScreenFullscreen();
    }

    @Override
    public void onClick(View view){
        if (view == null) return;
        // Without a current URL, every tap, including back, only shows a toast and returns before
        // the base class sees it.
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            ToastUtil.INSTANCE.show("课程正在录入");
            return;
        }
        super.onClick(view);
        if (view.getId() == R.id.tv_share){
            mWeakReference.get().share();
        }
        if (view.getId() == R.id.fm_back){
            mWeakReference.get().killMyself();
        }

        // With lookStatus true, a start tap asks the activity to check the network only while
        // state is -1; with it false, the tap goes to addShoppingCart instead.
        if (view.getId() == R.id.start){
            if (mWeakReference.get().lookStatus){
                if (state == -1){
                    mWeakReference.get().nowNetStatus();
                }
            }else {
                mWeakReference.get().addShoppingCart();
            }
        }
        // The poster makes the same choice as the start button.
        if (view.getId() == R.id.poster){
            if (mWeakReference.get().lookStatus){
                if (state == -1){
                    mWeakReference.get().nowNetStatus();
                }
            }else {
                mWeakReference.get().addShoppingCart();
            }
        }

    }

    @Override
    public void startVideo(){
        super.startVideo();
        Log.i("JZVD", "startVideo");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void gotoFullscreen(){
        super.gotoFullscreen();
        Log.i("JZVD", "goto Fullscreen");
        // With no brand logo configured, both logo views keep whatever visibility they already
        // had.
        if (ApiConfig.BranLogo == null || ApiConfig.BranLogo.isEmpty())return;
        Glide.with(getContext()).load(ApiConfig.BranLogo).into(iv_logo_fill);
        iv_logo_fill.setVisibility(VISIBLE);
        iv_logo.setVisibility(GONE);
    }

    @Override
    public void autoFullscreen(float x){
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void onClickUiToggle(){
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void onStateNormal(){
        super.onStateNormal();
        Log.i("JZVD", "onStateNormal");
        if (ApiConfig.BranLogo == null || ApiConfig.BranLogo.isEmpty())return;
        // Returns early if either logo view has not been looked up yet; otherwise the small logo
        // is shown and the full-screen one hidden, the reverse of gotoFullscreen.
        if (iv_logo == null|| iv_logo_fill==null)return;
        Glide.with(getContext()).load(ApiConfig.BranLogo).into(iv_logo);
        iv_logo.setVisibility(VISIBLE);
        iv_logo_fill.setVisibility(GONE);

    }

    @Override
    public void onStatePreparing(){
        super.onStatePreparing();
        Log.i("JZVD", "onStatePreparing");
    }

    @Override
    public void onStatePlaying(){
        super.onStatePlaying();
        Log.i("JZVD", "onStatePlaying");
    }

    @Override
    public void onStatePause(){
        super.onStatePause();
        Log.i("JZVD", "onStatePause");
    }

    @Override
    public void onStateAutoComplete() {
        // The viewed record gets the activity's video, a literal "0" and the current epoch
        // milliseconds as a string; a SQLiteException is only logged, so completion handling still
        // continues.
        try {
            long starttime = System.currentTimeMillis();
            DbManager.getInstance().saveVideoViewed(mWeakReference.get().video,"0",starttime +"");
        } catch (SQLiteException e) {
            LogUtil.e(e.getMessage());
        }
        // Event 191 is posted only when COURSE_CYCLE is positive and COURSE_TYPE is not 2; a
        // missing key reads as -1, which blocks it. For example, cycle 3 and type 1 posts, while
        // cycle 3 and type 2 does not.
        int selectFileSize= SpUtils.INSTANCE.getInt("COURSE_CYCLE",-1);
        int type = SpUtils.INSTANCE.getInt("COURSE_TYPE", -1);
        if (type != 2 && selectFileSize >0){
            EventBus.getDefault().post(new SendEvent(191));
        }
        super.onStateAutoComplete();
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onStateError(){
        super.onStateError();
        Log.i("JZVD", "onStateError");
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();

    }
    private CountDownTimer countDownTimer;

    /**
     * Ticks once a second for 15 s; a tick that sees state 5 cancels the timer, so onFinish never
     * runs.
     */
    public void newTime() {
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long l) {
                if (state == 5 && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            @Override
            public void onFinish() {
                // State is read again on the UI thread; the event is posted only when state is
                // none of 5, 6 or 0 and the activity's isleLink flag is false.
                mWeakReference.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (state != 5&&state != 6&&state != 0 && !mWeakReference.get().isleLink) {
                            org.simple.eventbus.EventBus.getDefault().post(new EventCenter("cart","playerror"));
                        }
                    }
                });
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancelling before the 15 s pass stops onFinish, so no play-error event is posted.
     */
    public void removeDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onError(int what, int extra) {
        // The base class handles the error first; the log then records what, extra, the current
        // URL (or an empty string when there is none) and the stored user_id.
        super.onError(what, extra);
        String currentUrl="";
        if (jzDataSource != null && jzDataSource.getCurrentUrl() != null) {
            currentUrl=jzDataSource.getCurrentUrl().toString();
        }
        LogBean logBean=new LogBean();
        logBean.setPageName("CourseDetailJZVideoActivity");
        logBean.setErrorMsg("播放错误----what:"+what+"   extra:"+extra+" \n 播放地址--  "+currentUrl);
        logBean.setUserId(SpUtils.INSTANCE.getString("user_id",""));
        LogManager.INSTANCE.addErrorLog(logBean);

    }
    /**
     * Releases the media interface when one exists, without changing the player state.
     */
    public void kill(){
        if (mediaInterface!=null){
            mediaInterface.release();
        }
    }
}
