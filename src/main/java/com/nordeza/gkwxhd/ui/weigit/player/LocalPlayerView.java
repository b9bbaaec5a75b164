/*
 * Plays a downloaded video, or a video prepared by the player SDK, inside a view that only a
 * LocalPlayActivity may host, and adds touch gestures for seeking, volume and window brightness.
 * setVideo records the video and builds a local file path when the download record qualifies. When
 * the surface is created, initPlay builds a one-second progress ticker and prepares a
 * DWMediaPlayer asynchronously. onPrepared then seeks to any saved position and starts playback.
 * The host activity forwards onResume, onPause and onDestroy, which share the isPlaying, isFreeze
 * and isPause flags and release the timer, the player and the DRM stream.
 */
package com.nordeza.gkwxhd.ui.weigit.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.activity.LocalPlayActivity;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;
import com.nordeza.gkwxhd.util.PlayVideoData;
import com.cytaren.base.entity.PlayBean;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.UiUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPlayerView extends RelativeLayout implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, View.OnClickListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener,
        GestureDetector.OnGestureListener, View.OnTouchListener {

    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.fl_root)
    RelativeLayout flRoot;
    @BindView(R.id.iv_player_volume)
    ImageView ivPlayerVolume;
    @BindView(R.id.tv_volume_percentage)
    TextView tvVolumePercentage;
    @BindView(R.id.iv_player_bright)
    ImageView ivPlayerBright;
    @BindView(R.id.tv_bright_percentage)
    TextView tvBrightPercentage;
    @BindView(R.id.sv_player)
    SurfaceView svPlayer;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_placeholder)
    ImageView ivPlaceholder;
    @BindView(R.id.pb_buffer)
    ProgressBar pbBuffer;
    @BindView(R.id.rl_bright_layout)
    RelativeLayout rlBrightLayout;
    @BindView(R.id.rl_volume_layout)
    RelativeLayout rlVolumeLayout;
    @BindView(R.id.rl_progress_layout)
    RelativeLayout rlProgressLayout;
    @BindView(R.id.tv_progress_time)
    TextView tvProgressTime;
    /**
     * Assigned only in setVideo when the download record qualifies; otherwise it keeps its earlier
     * value.
     */
    private String url;


    /**
     * These three values are stored in GESTURE_FLAG by the first scroll of a touch; 0 means no
     * gesture is active.
     */
    private static final int GESTURE_MODIFY_PROGRESS = 1;// 滑动进度

    private static final int GESTURE_MODIFY_VOLUME = 2;// 滑动音量

    private static final int GESTURE_MODIFY_BRIGHT = 3;// 滑动亮度

    /**
     * Given in dp and converted with DeviceUtils.dpToPixel on each scroll event; a smaller
     * per-event delta leaves the position unchanged.
     */
    private static final float STEP_PROGRESS = 2f;// 设定进度滑动时的步长，避免每次滑动都改变，导致改变过快

    private static final float STEP_VOLUME = 2f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
    private AudioManager audiomanager;// 音频管理器

    /**
     * Both are read from STREAM_MUSIC; currentVolume is read again at the start of every volume
     * scroll, so changes made elsewhere are picked up.
     */
    private int maxVolume, currentVolume;// 音量

    /**
     * Cleared when preparation starts and set in onPrepared; the progress handler, touch handling,
     * bar toggling and play/pause all do nothing while it is false.
     */
    private boolean isPrepared;//准备状态

    private boolean isDisplay = false;

    /**
     * Read from the player in onPrepared; the progress gesture uses it as its upper bound.
     */
    private int totalTime; //视频的总时长

    /**
     * Updated each second by the progress handler and moved by the seek gesture; the play/pause
     * button saves it when pausing.
     */
    private int currentPlayPosition;//当前播放视频的位置

    private GestureDetector gestureDetector;

    private LocalPlayActivity mActivity;
    /**
     * The holder passed to surfaceCreated; it stays null until then, and player listeners and
     * display are attached only when it is set.
     */
    private SurfaceHolder holder;
    /**
     * Taken from svPlayer in initView and used to size the drawing buffer to the video.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Null until pausePlay first runs; after that it records whether playback was running at the
     * last pause.
     */
    private Boolean isPlaying;
    private TimerTask timerTask;
    /**
     * Created eagerly, and created again in initDWPlayInfo if onDestroy has cleared it.
     */
    private Timer timer = new Timer();
    private Handler playerHandler;
    int i = 0;
    private DWMediaPlayer dwplayer;
    private int bufferTime;
    /**
     * The play/pause button is ignored until setOver(true) is called.
     */
    private boolean isOver;
    /**
     * Screen size at construction; the width splits the touch zones and the height scales
     * brightness drags.
     */
    private int playerWidth, playerHeight;
    /**
     * -1 means the window brightness has not been read yet; it is read on the first brightness
     * drag and never reset, so later drags all start from that value.
     */
    private float mBrightness = -1f; // 亮度
    /**
     * Set in onDown and cleared at the end of onScroll, so only the first scroll of a touch
     * chooses the gesture type.
     */
    private boolean firstScroll = false;// 每次触摸屏幕后，第一次scroll的标志
    private Unbinder mUnbinder;
    private String videoTitle;
    private boolean isLocalVideo;
    private String sectionId;
    private String videoId;
    private WeApplication mWeApplication;
    private String type;

    // 按下时切换顶部和底部布局的显示
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN toggles the bars; returning false lets the event continue to other
            // handlers.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isDisplay) {
                    setLayoutVisibility(View.GONE, false);
                } else {
                    setLayoutVisibility(View.VISIBLE, true);
                }
            }
            return false;
        }
    };

    public LocalPlayerView(Context context) {
        this(context, null);
    }

    public LocalPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Any context other than LocalPlayActivity throws IllegalArgumentException, because later code
     * calls that activity's showMessage and killMyself.
     */
    private void initView(Context context) {
        if (!(context instanceof LocalPlayActivity))
            throw new IllegalArgumentException("Context must be AppCompatActivity");
        this.mActivity = (LocalPlayActivity) context;
        inflate(context, R.layout.layout_local_player_view, this);
        // Binding must follow inflation so that every annotated field finds its view.
        mUnbinder = ButterKnife.bind(this);
        gestureDetector = new GestureDetector(mActivity, this);
        // Being long-clickable makes the view consume ACTION_DOWN even though onDown returns
        // false, so move events keep reaching onTouch and the gesture detector.
        flRoot.setLongClickable(true);
        gestureDetector.setIsLongpressEnabled(true);
        flRoot.setOnTouchListener(this);

        surfaceHolder = svPlayer.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering the callback leads to surfaceCreated, which is what starts playback.
        surfaceHolder.addCallback(this);

        // 监听进度条拖动事件：
        sbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);

        audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Used as the player size because the view is expected to fill the screen.
        playerWidth = DeviceUtils.getScreenWidth(mActivity);
        playerHeight = DeviceUtils.getScreenHeight(mActivity);

    }

    /**
     * Enables the play/pause branch of onClick.
     */
    public void setOver(boolean over) {
        isOver = over;
    }

    public void setmWeApplication(WeApplication mWeApplication) {
        this.mWeApplication = mWeApplication;
    }

    public void setTitle(String string) {
        videoTitle=string;
        tvTitle.setText(string);
    }

    /**
     * With title "Intro" and id "abc", string concatenation runs first, so the path becomes the
     * external storage directory followed by "//GKHDDownload//Intro-abc.pcm". This applies only
     * when the record exists and its status is 400.
     */
    public void setVideo(String videoId,String type) {
        this.videoId=videoId;
        this.type=type;
        DownloadInfo downloadInfo = DataSet.getDownloadInfo(videoId);
        if (downloadInfo != null && downloadInfo.getStatus() == 400){
            isLocalVideo = true;
            url = Environment.getExternalStorageDirectory() + "/"
                    .concat("/GKHDDownload/").concat("/")
                    .concat(downloadInfo.getTitle() + "-" + videoId)
                    .concat(".pcm");
        }else{
            isLocalVideo = false;
        }
    }

    public ImageView getIvProgress() {
        return ivProgress;
    }

    /**
     * Must run before initDWPlayInfo, because that method schedules the fresh timerTask created
     * here; a TimerTask cannot be scheduled twice.
     */
    private void initPlayHander() {
        bufferTime = 0;
        // The no-argument Handler binds to the looper of the calling thread, which is the UI
        // thread when this is reached from surfaceCreated, so the view updates below run there.
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (dwplayer == null) return;
                if (!isPrepared) return;
                int position = dwplayer.getCurrentPosition();
                int duration = dwplayer.getDuration();
                if (duration > 0) {
                    // Maps milliseconds onto the seek bar range: with max 100, position 30000 and
                    // duration 120000, the bar shows 25.
                    long pos = sbProgress.getMax() * position / duration;
                    currentPlayPosition = dwplayer.getCurrentPosition();
                    tvCurrent.setText(millsecondsToStr(currentPlayPosition));
                    sbProgress.setProgress((int) pos);
                }

            }
        };
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and only posts an empty message, so the views are
                // touched on the handler's thread.
                playerHandler.sendEmptyMessage(0);
            }
        };

    }

    private void initDWPlayInfo() {
        if(timer==null){
            timer = new Timer();
        }
        // The first tick runs immediately and then once per second. This call sits outside the
        // try, so a scheduling failure reaches surfaceCreated's catch.
        timer.schedule(timerTask, 0, 1000);
        isPrepared = false;
        // The player is created once and reused by later initPlay calls.
        if (dwplayer == null) {
            dwplayer = new DWMediaPlayer();
            dwplayer.reset();
        }
        dwplayer.setDRMServerPort(WeApplication.getDrmServerPort());
        try {
            // 播放本地视频之前，首先检查文件是否存在，以解决某些情况下文件被删除，
            // 但status仍是STATUS_FINISHED的情况
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // A missing file removes the download record, tells the user and closes the
                // activity.
                if (!new File(url).exists()) {
                    isLocalVideo = false;
                    DataSet.removeDownloadInfo(videoTitle, sectionId);
                    mActivity.showMessage("本地视频被删除");
                    mActivity.killMyself();
                }
            }

            // Listeners and display are attached only when a surface exists.
            if (holder != null) {
                dwplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                dwplayer.setOnBufferingUpdateListener(this);
                dwplayer.setOnErrorListener(this);
                dwplayer.setOnPreparedListener(this);
                dwplayer.setOnInfoListener(this);
                dwplayer.setDisplay(holder);
                dwplayer.setScreenOnWhilePlaying(true);

                dwplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer dwplayer) {
                        ivPlayPause.setImageResource(R.mipmap.play_view_play);
                        UiUtils.makeText("视频已经播放完毕", Toast.LENGTH_SHORT);
                        mActivity.killMyself();
                        PlayVideoData.deletePlayBean(new PlayBean(videoId,"0",0));
                    }
                });
            }

            // Only local videos get an offline path.
            if (isLocalVideo) {
                dwplayer.setOfflineVideoPath(url, mActivity);
            }

            // The DRM server is reset before each preparation.
            WeApplication.getDRMServer().reset();
            dwplayer.prepareAsync();

        } catch (Exception e) {
            // Any failure during setup hides the spinner and leaves isPrepared false, so controls
            // stay inactive.
            pbBuffer.setVisibility(View.GONE);
            UiUtils.makeText("视频加载失败", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // After a pause the surface can be recreated; the player is then only given the new
        // holder, not prepared again. isPause is never cleared once set.
        this.holder = holder;
        try {
            if (isPause) {
                dwplayer.setDisplay(holder);
            } else {
                initPlay();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Resumes from a saved position when one exists and is greater than zero.
        isPrepared = true;
        if(PlayVideoData.hasPlayBean(videoId)){
            int savedPosition = PlayVideoData.getCurrentPlayPosition(videoId);
            if(savedPosition>0){
                dwplayer.seekTo(savedPosition);
                UiUtils.makeText("您上次播放到:"+millsecondsToStr(savedPosition)+",您可以继续播放",Toast.LENGTH_SHORT);
            }
        }
        ivPlayPause.setImageResource(R.mipmap.play_view_pause);
        // A view frozen by pausePlay before preparation finished does not start here; Play()
        // starts it later. A recorded paused state pauses at once.
        if (!isFreeze) dwplayer.start();
        if (isPlaying != null && !isPlaying)
            dwplayer.pause();
        pbBuffer.setVisibility(View.GONE);
        tvDuration.setText(millsecondsToStr(dwplayer.getDuration()));
        totalTime = dwplayer.getDuration();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent is 0 to 100 and is written unscaled, so it lines up with the primary progress
        // only when the bar's max is 100.
        sbProgress.setSecondaryProgress(percent);
    }


    /**
     * The back button works whenever the activity is not finishing. Play/pause also needs isOver
     * and a prepared player, and pausing saves the current position with the video's type.
     */
    @OnClick({R.id.iv_back, R.id.iv_play_pause})
    @Override
    public void onClick(View view) {
        if (mActivity.isFinishing()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.killMyself();
                break;
        }
        if (!isOver) return;
        switch (view.getId()) {
            case R.id.iv_play_pause:
                //播放暂停
                if (!isPrepared) {
                    return;
                }
                pbBuffer.setVisibility(View.GONE);
                if (dwplayer != null && dwplayer.isPlaying()) {
                    dwplayer.pause();
                    ivPlayPause.setImageResource(R.mipmap.play_view_play);
                    PlayVideoData.addPlayBean(new PlayBean(videoId, ""+type, currentPlayPosition));
                } else {
                    dwplayer.start();
                    ivPlayPause.setImageResource(R.mipmap.play_view_pause);
                }
                return;

        }
    }

    /**
     * Shows the spinner until onPrepared or a setup failure hides it.
     */
    public void initPlay() {
        pbBuffer.setVisibility(View.VISIBLE);
        initPlayHander();
        initDWPlayInfo();
    }

    //显示隐藏布局
    private void setLayoutVisibility(int visibility, boolean displayFlag) {
        // The bars cannot be toggled until the player is prepared and reports a positive duration.
        if (!isPrepared) return;
        if (dwplayer == null) return;
        if (dwplayer.getDuration() <= 0) return;
        isDisplay = displayFlag;
        llTop.setVisibility(visibility);
        rlBottom.setVisibility(visibility);
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // completion listener.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Matches the drawing buffer to the video's own size.
        surfaceHolder.setFixedSize(width, height);

    }


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogUtils.debugInfo("what:" + what);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                LogUtils.debugInfo("开始缓冲");
                pbBuffer.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                LogUtils.debugInfo("结束缓冲");
                pbBuffer.setVisibility(View.GONE);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                LogUtils.debugInfo("视频初始化完成");
                break;
        }

        // Returning false leaves the info event unconsumed.
        return false;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are ignored until preparation completes.
        if (!isPrepared) {
            return false;
        }
        // Lifting the finger ends the gesture: the flag resets and all three overlays hide.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            GESTURE_FLAG = 0;
            rlVolumeLayout.setVisibility(View.GONE);
            rlBrightLayout.setVisibility(View.GONE);
            rlProgressLayout.setVisibility(View.GONE);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        firstScroll = true;// 设定是触摸屏幕后第一次scroll的标志

        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    /**
     * Converts the thumb position to milliseconds while dragging and seeks only on release. With
     * max 100, value 50 and duration 120000, the seek target is 60000. Exceptions are swallowed,
     * for example when the player is absent.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override

        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            try {
                progress = progressValue * dwplayer.getDuration() / sbProgress.getMax();

            } catch (Exception e) {
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                dwplayer.seekTo(progress);

            } catch (Exception e) {
            }
        }
    };


    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {

        return false;
    }

    //当前手势类型
    private int GESTURE_FLAG = 0;

    /**
     * Milliseconds added or removed by each qualifying progress scroll event.
     */
    int num = 150;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) return false;
        float mOldX = e1.getX();
        float mOldY = e1.getY();
        int y = (int) e2.getRawY();
        if (firstScroll) {// 以触摸屏幕后第一次滑动为标准，避免在屏幕上操作切换混乱
            // 横向的距离变化大则调整进度，纵向的变化大则调整音量或亮度
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                rlProgressLayout.setVisibility(View.VISIBLE);
                rlVolumeLayout.setVisibility(View.GONE);
                rlBrightLayout.setVisibility(View.GONE);
                GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
            } else {
                // On a 1080 px wide screen, a drag starting right of 648 px changes volume and one
                // starting left of 432 px changes brightness; the middle fifth selects neither.
                if (mOldX > playerWidth * 3.0 / 5) {
                    // 音量
                    rlVolumeLayout.setVisibility(View.VISIBLE);
                    rlBrightLayout.setVisibility(View.GONE);
                    rlProgressLayout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                } else if (mOldX < playerWidth * 2.0 / 5) {
                    // 亮度
                    rlBrightLayout.setVisibility(View.VISIBLE);
                    rlVolumeLayout.setVisibility(View.GONE);
                    rlProgressLayout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_BRIGHT;
                }
            }
        }
        // 第一次scroll决定的手势类型保持到离开屏幕为止
        if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
            // 横向滑动
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (distanceX >= DeviceUtils.dpToPixel(mActivity, STEP_PROGRESS)) {// 快退
                    ivProgress.setImageResource(R.mipmap.play_view_pause);
                    // Each rewind event subtracts 150 ms, or drops to 0 when the position is 150
                    // or less.
                    if (currentPlayPosition > num) { // 避免小于0
                        currentPlayPosition -= num;
                    } else {
                        currentPlayPosition = 0;
                    }

                } else if (distanceX <= -DeviceUtils.dpToPixel(mActivity, STEP_PROGRESS)) {// 快进
                    ivProgress.setImageResource(R.mipmap.play_view_play);
                    // With totalTime 60000, a forward step adds 150 while the position is below
                    // 59984; otherwise the position is set to 59990.
                    if (currentPlayPosition < totalTime - 16) { // 避免超出总时长
                        currentPlayPosition += num;
                    } else {
                        currentPlayPosition = totalTime - 10;
                    }
                }
                if (currentPlayPosition < 0) {
                    currentPlayPosition = 0;
                }
                // Seeks on every qualifying event, not only when the finger lifts.
                dwplayer.seekTo(currentPlayPosition);
                tvProgressTime.setText(millsecondsToStr(currentPlayPosition) + "/" + millsecondsToStr(totalTime));
            }
        } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
            // 更新一下当前的媒体音量
            currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 纵向的变化大则调整音量
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (distanceY >= DeviceUtils.dpToPixel(mActivity, STEP_VOLUME)) {// 增大音量
                    if (currentVolume < maxVolume) {// 避免超出最大音量
                        currentVolume++;
                    }
                    ivPlayerVolume.setImageResource(R.mipmap.play_view_play);

                } else if (distanceY <= -DeviceUtils.dpToPixel(mActivity, STEP_VOLUME)) {//减小音量
                    if (currentVolume > 0) {
                        currentVolume--;
                        if (currentVolume == 0) {// 静音
                            ivPlayerVolume.setImageResource(R.mipmap.play_view_play);
                        }
                    }
                }
                // Integer arithmetic: with max 15 and current 6 this shows 40%.
                int percent = (int) (currentVolume * 100 / maxVolume);
                tvVolumePercentage.setText(percent + "%");
                // Flag 0 changes the volume without showing the system volume UI.
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            }
        } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {
            ivPlayerBright.setImageResource(R.mipmap.play_view_play);

            if (mBrightness < 0) {
                // A window that follows the system brightness reports a negative value, which is
                // replaced by 0.5 here.
                mBrightness = mActivity.getWindow().getAttributes().screenBrightness;
                if (mBrightness <= 0.00f)
                    mBrightness = 0.50f;
                if (mBrightness < 0.01f)
                    mBrightness = 0.01f;
            }
            WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
            // Dragging up the full player height adds 1.0. For example, starting at 0.5, a 270 px
            // upward drag on a 1080 px screen gives 0.75, which shows as 75%.
            attributes.screenBrightness = mBrightness + (mOldY - y) / playerHeight;
            if (attributes.screenBrightness > 1.0f)
                attributes.screenBrightness = 1.0f;
            else if (attributes.screenBrightness < 0.01f)
                attributes.screenBrightness = 0.01f;
            mActivity.getWindow().setAttributes(attributes);
            tvBrightPercentage.setText((int) (attributes.screenBrightness * 100) + "%");
        }
        firstScroll = false;// 第一次scroll执行完成，修改标志
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v2) {

        return false;

    }

    /**
     * Set when the activity pauses before preparation finishes; onPrepared then skips start, and
     * Play() clears it.
     */
    private boolean isFreeze = false;// 当Activity跳转到另一个Activity时，冻结状态
    /**
     * Set by pausePlay so that a recreated surface only reattaches the display.
     */
    private boolean isPause;

    //播放
    private void Play() {
        // A frozen view starts as soon as it is prepared. Otherwise playback resumes only if it
        // was running when last paused.
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared) {
                svPlayer.setVisibility(View.VISIBLE);
                dwplayer.start();
            }
        } else {
            if (isPlaying != null && isPlaying) {
                if (isPrepared) {
                    svPlayer.setVisibility(View.VISIBLE);
                    dwplayer.start();
                }
            }
        }
    }

    //暂停播放
    private void pausePlay() {
        // Records whether playback was running so that Play() and onPrepared restore the same
        // state.
        isPause = true;
        if (isPrepared) {
            if (dwplayer.isPlaying()) {
                isPlaying = true;
                dwplayer.pause();
            } else {
                isPlaying = false;
            }
        } else {
            isFreeze = true;// 准备未完成跳转页面则冻结状态
        }
    }


    /**
     * The host activity calls this from its own onResume.
     */
    public void onResume() {
        Play();

    }

    /**
     * The host activity calls this from its own onPause.
     */
    public void onPause() {
        pausePlay();

    }

    /**
     * Unbinds the views, stops the ticker, releases the player and disconnects the DRM stream; the
     * player is rebuilt only if initPlay runs again.
     */
    public void onDestroy() {
        if(mUnbinder!=null && mUnbinder!=Unbinder.EMPTY){
            mUnbinder.unbind();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask=null;
        }
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if (dwplayer != null) {
            dwplayer.reset();
            dwplayer.release();
            dwplayer = null;
        }

        WeApplication.getDRMServer().disconnectCurrentStream();
    }

    //毫秒转时间
    public static String millsecondsToStr(int milliseconds) {
        String timeStr = "";
        int hour;
        int minute;
        int second;
        minute = milliseconds / 1000 / 60;
        second = milliseconds / 1000 - minute * 60;
        hour = minute / 60;
        minute = minute - hour * 60;
        if (hour < 10) {
            timeStr = "0" + hour + ":";
        } else {
            timeStr = hour + ":";
        }
        if (minute < 10) {
            timeStr += "0" + minute + ":";
        } else {
            timeStr = timeStr + minute + ":";
        }
        if (second < 10) {
            timeStr += "0" + second;
        } else {
            timeStr += second;
        }
        return timeStr;
    }


}
