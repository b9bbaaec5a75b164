/*
 * A player view for locally stored videos, built on GKVideo with the local flag set; its init
 * clears the shared CC video and study-record id and hides the full-screen button. Back taps close
 * the hosting LocalPlayActivity. Each startVideo reads the duration and restarts a one-second
 * java.util.Timer, which counts loading seconds, stops after about 21 ticks if nothing has reached
 * preparing, and messages a Handler that counts learningTime while state is 5. A 5-second
 * countdown shows a loading toast and posts a play-error event unless state reaches 5 first.
 */
package com.nordeza.gkwxhd.ui.activity.jiaozi;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.nordeza.common.player.GKVideo;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.activity.LocalPlayActivity;
import com.cytaren.base.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class LocalJzvdStdShowBtn extends GKVideo {
    WeakReference<LocalPlayActivity> mWeakReference;
    RelativeLayout rlFindMistakes;
    /**
     * Index 2 maps to 1.0f in getSpeedFromIndex's table.
     */
    int currentSpeedIndex = 2;
    public LocalJzvdStdShowBtn(Context context) {
        super(context);
    }

    public LocalJzvdStdShowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gk_layout_play;
    }

    public ImageView tvShare;

    public void init(Context context) {
        // setLocalVideo runs before super.init, and the companion fields and the full-screen
        // button are set after it; the cast throws ClassCastException for any context other than
        // LocalPlayActivity.
        setLocalVideo(true);
        super.init(context);
        GKVideo.Companion.setCcVideo("");
        GKVideo.Companion.setStudyRecordId(-1L);
        fullscreenButton.setVisibility(GONE);
        mWeakReference=new WeakReference<>((LocalPlayActivity)context);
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
        // There is no URL check here, so the base class always handles the tap first; both the
        // local fm_back id and the base library's back id close the activity.
        super.onClick(view);
        if (view.getId() == R.id.fm_back){
            mWeakReference.get().killMyself();
        }
        if (view.getId() == com.cytaren.base.R.id.back){
            mWeakReference.get().killMyself();
        }

    }


    @Override
    public void startVideo(){
        super.startVideo();
        Log.i("JZVD", "startVideo");
        // totalTime is read once, right after super.startVideo returns.
        totalTime = getDuration();//视频总时长
        initPlayHander();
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
    }

    private boolean isPrepared;

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Log.i("JZVD", "onStatePreparing");
        // Setting this stops the timer task from counting bufferTime.
        isPrepared = true;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.i("JZVD", "onStatePlaying");
        // learningTime restarts at 0 each time playback enters playing, so it counts seconds since
        // the last resume; isComplete is false here and set back to true on pause.
        isComplete = false;
        learningTime=0;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.i("JZVD", "onStatePause");
        isComplete = true;
    }

    @Override
    public void onStateError() {
        super.onStateError();
        Log.i("JZVD", "onStateError");
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();

    }

    private boolean isComplete = false;
    private long totalTime;
    private MyHandler playerHandler;      //用于处理收到消息后的行为
    private Timer timer;
    private TimerTask timerTask;
    private int bufferTime;

    private int loadingTime;
    private int learningTime;

    //初始化handler和定时器，每秒向handler发送一次消息
    private void initPlayHander() {
        // Any earlier timer is cancelled before it is replaced, so repeated startVideo calls do
        // not stack tasks.
        bufferTime = 0;
        playerHandler = new MyHandler(this);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // bufferTime equals k-1 on tick k, so it reaches 20 on the 21st tick, about 21 s
                // in; that tick cancels the task and timer but still finishes and sends its
                // message.
                if (isPrepared == false) {
                    //超过20秒没加载完成，停止轮询操作并在结束后关闭timer和timerTask清除定时器，释放资源
                    if (bufferTime == 20) {
                        if (timerTask != null) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                    bufferTime++;
                }
                loadingTime++;
                //向playerHandler发送消息，不指定what时为0
                playerHandler.sendEmptyMessage(0);
            }
        };
        // The first run is after 1000 ms and repeats every 1000 ms on the timer's thread;
        // playerHandler was built with the no-argument Handler constructor, so messages are
        // handled on the thread that called startVideo.
        timer.schedule(timerTask, 1000, 1000);
    }

    //创建静态类MyHandler用于处理
    static class MyHandler extends Handler {
        WeakReference<LocalJzvdStdShowBtn> weakReference;
        int checkTime=0;
        public MyHandler(LocalJzvdStdShowBtn localJzvdStd) {
            weakReference = new WeakReference<>(localJzvdStd);
        }
        //重写handleMessage实现处理，通过弱引用存储的外部类以及拿到传递过来的值
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // learningTime grows by one per tick only in state 5; while logged in, checkTime
            // counts to 20 and then wraps to 0.
            if (weakReference.get().state==5){
                weakReference.get().learningTime++;
            }
            if (WeApplication.isLogin){
                checkTime++;
                if (checkTime == 20) {
                    checkTime=0;
                }
            }
        }
    }
    private CountDownTimer countDownTimer;

    public void newTime() {
        // Ticks once a second for 5 s; a tick that sees state 5 cancels the timer before onFinish
        // runs.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                if (state == 5 && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            @Override
            public void onFinish() {
                // Unlike the course player, once 5 s pass the toast and the play-error event fire
                // with no further state check.
                mWeakReference.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.makeText("正在为您努力加载中...", Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventCenter("cart","playerror"));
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

    public void removeDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * Indexes 0 to 6 map to speeds from 0.5 to 2.0 in steps of 0.25; for example, index 4 gives
     * 1.5f, and any other index returns 0.
     */
    private float getSpeedFromIndex( int currentSpeedIndex){
        float currentSpeed=0;
        if (currentSpeedIndex==0)currentSpeed=0.5f;
        else if (currentSpeedIndex==1)currentSpeed=0.75f;
        else if (currentSpeedIndex==2)currentSpeed=1.0f;
        else if (currentSpeedIndex==3)currentSpeed=1.25f;
        else if (currentSpeedIndex==4)currentSpeed=1.5f;
        else if (currentSpeedIndex==5)currentSpeed=1.75f;
        else if (currentSpeedIndex==6)currentSpeed=2.0f;
        return currentSpeed;
    }
}
