/*
 * Records a voice clip up to a length limit, lets the user play it back, and then uploads it and
 * reports the result through the event bus. onCreate reads the limit and upload extras, and
 * initData wires the views and registers for events. The record button toggles onRecord, which
 * starts AudioRecordManager on a file under external storage and a one-second Timer that advances
 * recordTotalTime on the main thread; a manual stop, or reaching the limit, switches to the play
 * and send controls. Playback uses a MediaPlayer with its own timer, and two 100 ms handler loops
 * drive the circular bars. Send hands the static file f to RequestFileQINiu.getToken, and
 * refreshList turns the upload's "post_hash" or "error" event into a result event.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.AudioInputBean;
import com.nordeza.gkwxhd.entity.RecordingItem;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.weigit.CircleseekbarView;
import com.nordeza.gkwxhd.ui.weigit.LineWaveVoiceView;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.AudioRecordManager;
import com.nordeza.gkwxhd.util.ClickUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.RequestFileQINiu;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RecordActivity extends Activity implements View.OnClickListener {
    /**
     * Milliseconds added to recordTotalTime or playTotalTime on each timer tick. Both timers run
     * with a 1000 ms period, so the counters grow in whole seconds.
     */
    protected static final int DEFAULT_MIN_TIME_UPDATE_TIME = 1000;
    LinearLayout ll_record_btn;
    TextView cancel_play;
    TextView send_record;
    RelativeLayout rl_close;
    CircleseekbarView circle_play_bar;
    CircleseekbarView circle_audio_bar;
    ImageView play_img;
    ImageView  record_img;
    LineWaveVoiceView mHorVoiceView;
    ImageView mIvClose;
    /**
     * Passed to onRecord as its start flag with inverted meaning: false means the next tap starts
     * recording, true means it stops it.
     */
    private boolean isrecord = false;
    /**
     * Passed to onPlay. startPlaying sets it to true, and stopPlaying and reset set it to false.
     */
    private boolean isPlaying = false;

    private String audioFileName;
    private Timer audioTimer;
    private TimerTask audioTimerTask;
    /**
     * Recording length in milliseconds, counted by audio timer ticks rather than read from the
     * recorder. It is used for the two-second minimum, the length limit and the fallback duration
     * on upload.
     */
    private long recordTotalTime;
    private Timer playTimer;
    private TimerTask playTimerTask;
    /**
     * Playback time in milliseconds shown in the wave view. stopPlaying sets it back to zero.
     */
    private long   playTotalTime;
    /**
     * Created on the main thread in initData. Both timer tasks post through it, so the counters
     * and views change only on that thread.
     */
    private Handler mainHandler;
    private AudioRecordManager audioRecordManager;
    /**
     * Both come from the launching intent. The cookie is passed along with the file when the
     * upload is requested.
     */
    String bucket;
    String cookie;
    private RxPermissions mRxPermissions;

    TextView status_hint;
    FrameLayout record_audio_fab_record;
    FrameLayout play_audio_fab_record;
    Intent intent;
    View view_line;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Drives the playback bar loop (mRunnable), while mAudioHandler drives the recording bar loop.
     * Because they are separate handlers, each loop can be removed without touching the other.
     */
    private Handler mHandler = new Handler();
    private Handler mAudioHandler = new Handler();

  /**
   * Maximum recording length in seconds, overridable with the "voiceLengthLimit" extra. For
   * example, with 30 the tick that brings recordTotalTime to 30000 ends the recording, because 30
   * >= 30.
   */
  int VoiceLengthLimit = 60;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // A touch outside the window does not finish the activity.
        setFinishOnTouchOutside(false);
        if (getIntent()!=null){
            // Missing extras leave the limit at 60 and bucket and cookie null.
            VoiceLengthLimit = getIntent().getIntExtra("voiceLengthLimit",60);
            bucket = getIntent().getStringExtra("bucket");
            cookie = getIntent().getStringExtra("cookie");
        }
        // Has to run after setContentView, because initData looks up views in that layout.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering events to this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //上传结果
    @Subscriber
    public void refreshList(EventCenter eventCode) {
        // Receives events posted on the bus after send_record starts an upload. Only "post_hash"
        // and "error" are handled; any other code is ignored.
        switch (eventCode.getEventCode()){
            case "post_hash"://上传文件的key

                String hash = (String)eventCode.getData();//key是文件名。每一个上传的文件都有一个唯一的key。
                AudioInputBean audioInputBean =new AudioInputBean();

              // The player's duration is in milliseconds, and a player exists here only while
              // playback is running. Otherwise the timer count is used instead, e.g.
              // recordTotalTime 7000 gives a time of 7.
              if (mMediaPlayer!=null&&mMediaPlayer.getDuration()!=0){
                  audioInputBean.setTime(mMediaPlayer.getDuration()/1000);
              }else{
                  audioInputBean.setTime((int) recordTotalTime/1000);
              }
                // The key is built by appending the hash to a fixed base prefix.
                audioInputBean.setKey("https://files.example/"+hash);

                // Listeners receive the bean as "post_record_f". The overridden finish then stops
                // the recorder, the timers and the player.
                EventBus.getDefault().post(new EventCenter("post_record_f",audioInputBean));
                hideLoading();
                finish();
                break;
            case "error":
                String key = (String)eventCode.getData();
                // On failure the data is forwarded as "record_error" and the activity stays open,
                // so send can be tapped again.
                EventBus.getDefault().post(new EventCenter("record_error",key));
                hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the window transition, creates the handler used by the timers, takes the recorder
     * singleton, registers for upload events, and attaches this activity as the click listener of
     * the close, record, play, cancel and send controls.
     */
    protected void initData() {
        //底部位移动画
        overridePendingTransition( R.anim.pop_enter_anim,R.anim.pop_exit_anim);
        mainHandler = new Handler();
        audioRecordManager = AudioRecordManager.getInstance();
       // Registration happens before any upload can start, so the result event reaches
       // refreshList.
       EventBus.getDefault().register(this);//订阅数据

        mHorVoiceView = (LineWaveVoiceView) findViewById(R.id.horvoiceview);

        mIvClose = (ImageView) this.findViewById(R.id.record_audio_iv_close);
        rl_close = (RelativeLayout) this.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(this);
        ClickUtils.onTouch(rl_close);

        //开始录制
        record_audio_fab_record = (FrameLayout)this.findViewById(R.id.record_audio_fab_record);
        play_audio_fab_record = (FrameLayout) this.findViewById(R.id.play_audio_fab_record);
        status_hint = (TextView) this.findViewById(R.id.status_hint);
        record_img = (ImageView) this.findViewById(R.id.record_img);
        play_img = (ImageView) findViewById(R.id.play_img);
        ll_record_btn = (LinearLayout) this.findViewById(R.id.ll_record_btn);

        cancel_play = (TextView) this.findViewById(R.id.cancel_play);
        send_record = (TextView) this.findViewById(R.id.send_record);

        view_line = this.findViewById(R.id.view_line);

        circle_play_bar =(CircleseekbarView) this.findViewById(R.id.circle_play_bar);
        circle_audio_bar = (CircleseekbarView) this.findViewById(R.id.circle_audio_bar);
        record_audio_fab_record.setOnClickListener(this);
        play_audio_fab_record.setOnClickListener(this);
        cancel_play.setOnClickListener(this);
        send_record.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view.
        switch (v.getId()) {
            case R.id.record_audio_fab_record://开始/停止录制
                // The current recording state decides the action: false starts a recording, true
                // tries to stop it.
                onRecord(isrecord);
                break;
            case R.id.play_audio_fab_record://开始播放
                LogUtilH.e("点击了播放按钮播放按钮点击了"+isPlaying);
                // The current playback state decides the action: false starts or resumes, true
                // stops.
                onPlay(isPlaying);

                break;
            case R.id.cancel_play://取消播放
                // Discards the clip and returns to the initial record screen.
                reset();

                break;
            case R.id.send_record://发送语音
              // An upload starts only when the network is connected and the file exists. The
              // result comes back later through refreshList, which hides the loading dialog.
              if (DeviceUtils.netIsConnected(this)) {//有网络
                if (f.exists()){
                    new  RequestFileQINiu().getToken(f,cookie);
                  showLoading("正在上传...");
                }
              }else {
                UiUtils.makeText("没有网络,请检查网络连接",Toast.LENGTH_SHORT);
              }
                break;
            case R.id.rl_close:
                // The temp file is deleted and the recorder stopped before finishing. The
                // overridden finish repeats the timer and player cleanup.
                deleteTempFile();
                if (audioRecordManager!=null){
                    audioRecordManager.stopRecord();
                }
                if (audioTimerTask!=null){
                    audioTimerTask.cancel();
                }
                finish();
                break;

        }
    }

    /**
     * Resizes the record image as a square. The x70 dimension is used when idle or stopped, and
     * x50 while recording.
     */
    public void setRecordImgPara(int dimensionPixelSize) {
      ViewGroup.LayoutParams linearParams = record_img.getLayoutParams(); //取控件当前的布局参数

      linearParams.width = dimensionPixelSize;
      linearParams.height = dimensionPixelSize;
      record_img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }

    /**
     * Schedules one run of mAudioRunnable after 100 ms. The runnable reschedules itself, which
     * forms the recording bar loop.
     */
    private void updateAudioSeekBar() {
        mAudioHandler.postDelayed(mAudioRunnable, 100);
    }

    /**
     * Sets the playback bar to the player position in milliseconds every 100 ms and keeps looping
     * until the position reaches the duration. It stops on its own once the player is nulled.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && circle_play_bar != null) {
                int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                circle_play_bar.setProgress(mCurrentPosition);
                if (mCurrentPosition<mMediaPlayer.getDuration()){
                    updateSeekBar();
                }
            }
        }
    };
   /**
    * Sets the recording bar in whole seconds derived from recordTotalTime, e.g. 4000 ms gives 4.
    * It polls every 100 ms, although the value only changes once per tick, and keeps going while
    * below VoiceLengthLimit.
    */
   private Runnable mAudioRunnable = new Runnable() {
     @Override
     public void run() {
       if (audioRecordManager != null && circle_audio_bar != null) {
         int mCurrentPosition = (int) recordTotalTime/1000;
         circle_audio_bar.setProgress(mCurrentPosition);
         if (mCurrentPosition<VoiceLengthLimit){
           updateAudioSeekBar();
         }
       }
     }
   };
    private void updateSeekBar() {
        mHandler.postDelayed(mRunnable, 100);
    }

    /**
     * Returns the screen to its state before recording, deletes the file, zeroes the count and
     * releases any player.
     */
    public void reset() {
        status_hint.setVisibility(View.VISIBLE);

        setRecordImgPara((int)getResources().getDimension(R.dimen.x70));
        record_img.setImageResource(R.drawable.press_record);

        play_audio_fab_record.setVisibility(View.GONE);
        record_audio_fab_record.setVisibility(View.VISIBLE);

        ll_record_btn.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);

        mHorVoiceView.setVisibility(View.GONE);
        deleteTempFile();

        // The count has to be zeroed here, because initAudioTimer does not clear it when the next
        // recording starts.
        recordTotalTime =0;
        circle_audio_bar.setProgress(0);
        // Only the task is cancelled here. The Timer itself is cancelled when initAudioTimer
        // replaces it, or in finish.
        if (audioTimer!=null&&audioTimerTask!=null){
          audioTimerTask.cancel();
        }

        // The player is stopped, reset, released and then nulled, so the next play tap builds a
        // fresh one through startPlaying.
        if (mMediaPlayer != null) {
            circle_play_bar.setProgress(0);
            circle_play_bar.setMax(mMediaPlayer.getCurrentPosition());
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            if (playTimer!=null&&playTimerTask!=null){
              playTimerTask.cancel();
            }
            mMediaPlayer = null;
            isPlaying = false;
        }
    }
    @Override
    public void finish() {
        super.finish();
        if (audioRecordManager!=null){
          audioRecordManager.stopRecord();
        }
        if (audioTimerTask!=null){
          audioTimerTask.cancel();
        }
        if (audioTimer!=null){
          audioTimer.cancel();
        }
        if (playTimer!=null){
          playTimer.cancel();
        }
        if (mAudioRunnable!=null&&mAudioHandler!=null){
            mAudioHandler.removeCallbacks(mAudioRunnable);
        }
        if (mRunnable!=null&&mHandler!=null){
          mHandler.removeCallbacks(mRunnable);
        }
        if (mMediaPlayer != null) {
          circle_play_bar.setProgress(0);
          circle_play_bar.setMax(mMediaPlayer.getCurrentPosition());
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            if (playTimer!=null&&playTimerTask!=null){
              playTimerTask.cancel();
              }
            mMediaPlayer = null;
        }
    }
    /*开始录制*/
    private void onRecord(final boolean start) {
      if (Build.VERSION.SDK_INT>=23){
        //动态申请权限
        CallPermissions.with(this) //传递Activity对象 如果是fragment 则是 with(fragment)
          .permission(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) //多权限申请
          .request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> permissions, boolean isAll) {
              if (isAll) { //权限申请全部成功
                // A false start flag means no recording is in progress, so this branch begins one.
                if (!start) { //开始录音
                  mHorVoiceView.setVisibility(View.VISIBLE);
                  circle_audio_bar.setProgress(0);
                  circle_audio_bar.setTatal(VoiceLengthLimit);
                  // A fresh timer and task are needed, because a TimerTask can be scheduled only
                  // once.
                  initAudioTimer();
                  File file = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
                  if (!file.exists()) {
                    file.mkdir();
                  }
                  // A delay of 0 makes the first tick run at once. The count therefore reads 1000
                  // as recording begins and 3000 two seconds later.
                  audioTimer.schedule(audioTimerTask, 0, 1000);
                  audioFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SoundRecorder/" + createAudioName();
                  // f is static and is shared by the send, play and delete paths.
                  f = new File(audioFileName);
                  mHorVoiceView.startRecord(0);
                  // The recorder has to be initialised with the output path before startRecord.
                  audioRecordManager.init(audioFileName);
                  audioRecordManager.startRecord();
                  //隐藏提示
                  status_hint.setVisibility(View.GONE);
                  record_img.setImageResource(R.drawable.record_pause);

                  setRecordImgPara((int)getResources().getDimension(R.dimen.x50 ));
                  updateAudioSeekBar();
                  isrecord = true;

                } else {

                  mAudioHandler.removeCallbacks(mAudioRunnable);
                  // A stop under two counted seconds is ignored: the bar loop restarts and
                  // isrecord stays true. For example, 1000 ms gives 1 < 2 and recording continues,
                  // while 2000 ms stops it.
                  if (recordTotalTime/1000<2) {
                    updateAudioSeekBar();
                    return;
                  } else {
                    play_img.setImageResource(R.drawable.record_play);
                    // Stops the counting, stops the recorder and shows the play, cancel and send
                    // controls in place of the record button.
                    audioTimerTask.cancel();

                    setRecordImgPara((int) getResources().getDimension(R.dimen.x70));
                    mHorVoiceView.stopRecord(1, recordTotalTime);
                    audioRecordManager.stopRecord();
                    ll_record_btn.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    isrecord = false;
                    play_audio_fab_record.setVisibility(View.VISIBLE);
                    record_audio_fab_record.setVisibility(View.GONE);
                  }
                }
              }else {
                // Some permission was not granted, so recording does not start.
                UiUtils.makeText( "请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和存储权限!", Toast.LENGTH_SHORT);
              }
            }
            /**
             * 权限申请失败回调
             * @param permissions   禁止后的权限组
             * @param quick         true 表示权限被永久拒绝
             */
            @Override
            public void errorPermission(List<String> permissions, boolean quick) {
              // quick is true when the permission was denied permanently; the user is then sent to
              // the app's permission settings.
              if (quick) {
                UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                CallPermissions.gotoPermissionSettings(RecordActivity.this);
              } else {
                UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
              }
            }

        });

      }else { //6.0以下 不适用动态申请权限

        // Below API 23 permissions are granted at install, so the same start and stop steps as in
        // the callback run directly.
        if (!start) {//开始录音
          mHorVoiceView.setVisibility(View.VISIBLE);
          circle_audio_bar.setProgress(0);
          circle_audio_bar.setTatal(VoiceLengthLimit);
          initAudioTimer();
          File file = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
          if (!file.exists()) {
            file.mkdir();
          }
          audioTimer.schedule(audioTimerTask, 0, 1000);
          audioFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SoundRecorder/" + createAudioName();
          f = new File(audioFileName);
          mHorVoiceView.startRecord(0);
          audioRecordManager.init(audioFileName);
          audioRecordManager.startRecord();
          //隐藏提示
          status_hint.setVisibility(View.GONE);
          record_img.setImageResource(R.drawable.record_pause);

          setRecordImgPara((int)getResources().getDimension(R.dimen.x50 ));
          updateAudioSeekBar();
          isrecord = true;

        } else {

          mAudioHandler.removeCallbacks(mAudioRunnable);
          if (recordTotalTime/1000<2) {
            updateAudioSeekBar();
            return;
          } else {
            play_img.setImageResource(R.drawable.record_play);
            audioTimerTask.cancel();

            setRecordImgPara((int) getResources().getDimension(R.dimen.x70));
            mHorVoiceView.stopRecord(1, recordTotalTime);
            audioRecordManager.stopRecord();
            ll_record_btn.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            isrecord = false;
            play_audio_fab_record.setVisibility(View.VISIBLE);
            record_audio_fab_record.setVisibility(View.GONE);
          }
        }
      }
    }

    /*播放录音*/
    private void onPlay(boolean isPlaying) {
        recordingItem = new RecordingItem();
        if (f.exists()) {
            recordingItem.setFilePath(audioFileName);
            recordingItem.setLength((int) AudioRecordManager.mElapsedMillis);
        }
        if (!isPlaying) {
            if (mMediaPlayer == null) {
                startPlaying();
            } else {
                resumePlaying();
            }
        } else {
            stopPlaying();
        }
    }
    RecordingItem recordingItem;
    /**
     * Creates a player for the recorded file, prepares it synchronously and sizes the bar to the
     * duration. It then attaches completion handling, starts the bar loop and keeps the screen on.
     */
    private void startPlaying() {
        isPlaying = true;
        play_img.setImageResource(R.drawable.record_stop);
        mMediaPlayer = new MediaPlayer();
        initPlayTimer();
        // The play timer starts counting before the data source is set, which is why the failure
        // path has to cancel it through stopPlaying.
        playTimer.schedule(playTimerTask, 0, 1000);
        try {
            mMediaPlayer.setDataSource(recordingItem.getFilePath());
            mMediaPlayer.prepare();
            LogUtilH.e("总时长 = ",mMediaPlayer.getDuration());
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer.start();
              }
            });
            // The bar is ranged in milliseconds because mRunnable feeds it getCurrentPosition.
            circle_play_bar.setMax(mMediaPlayer.getDuration());
            circle_play_bar.setTatal(mMediaPlayer.getDuration());

          } catch (IOException e) {
            LogUtilH.e("prepare() failed");
            // The player is released and nulled before stopPlaying, so stopPlaying only resets the
            // UI, the timer task and the flag.
            mMediaPlayer.release();
            mMediaPlayer = null;
            stopPlaying();
            UiUtils.makeText("播放失败", Toast.LENGTH_SHORT);
            return;
          }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, the player is released and the controls are restored.
                stopPlaying();
            }
        });
        updateSeekBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Removes the bar loop before pausing so the bar holds its position. resumePlaying restarts
     * the loop.
     */
    private void pausePlaying() {
        play_img.setImageResource(R.drawable.record_play);
        mHandler.removeCallbacks(mRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }
    private void deleteTempFile() {
        // f is null until the first recording starts.
        if (f!=null){
          if (f.exists()) {
            f.delete();
          }
        }
    }
    private void resumePlaying() {
        record_img.setImageResource(R.drawable.record_stop);
        // Any pending run is removed before the loop restarts, so only one progress loop is
        // active.
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.start();
        updateSeekBar();
    }
    /**
     * Shared by the play toggle, playback completion and the prepare failure path. playTimerTask
     * is non-null here, because startPlaying creates it before anything can fail.
     */
    private void stopPlaying() {
        mHandler.removeCallbacks(mRunnable);
        play_img.setImageResource(R.drawable.record_play);
        playTimerTask.cancel();
        playTotalTime = 0;
        if (mMediaPlayer != null) {
          circle_play_bar.setProgress(0);
          circle_play_bar.setMax(mMediaPlayer.getCurrentPosition());
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPlaying = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Cancels any earlier Timer and its thread, then creates a new Timer and task. The task runs
     * on the timer thread and posts to mainHandler, so recordTotalTime and the views change only
     * on the main thread.
     */
    private void initAudioTimer() {
      if (audioTimer != null) {
        audioTimer.cancel();
      }
      audioTimer = new Timer();
      audioTimerTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordTotalTime = recordTotalTime + DEFAULT_MIN_TIME_UPDATE_TIME;
                        updateAudioTimerUI();
                    }
                });
            }
        };
    }
    /**
     * The same pattern as initAudioTimer, but for playTotalTime during playback.
     */
    private void initPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
        }
        playTimer = new Timer();
        playTimerTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playTotalTime = playTotalTime + DEFAULT_MIN_TIME_UPDATE_TIME;
                        updatePlayTimerUI();
                    }
                });
            }
        };
    }
    /**
     * Shows the formatted recording time. Once the counted seconds reach VoiceLengthLimit, it
     * performs the same stop steps as a manual stop, without the two-second check.
     */
    private void updateAudioTimerUI() {
        String formatTime = String.format(
                UiUtils.formatRecordTime(recordTotalTime));
        mHorVoiceView.setText(formatTime);
        //最大音频时长
        if (recordTotalTime>=0&& recordTotalTime/1000>=VoiceLengthLimit) {
          UiUtils.makeText( "录音最长" + VoiceLengthLimit+ "秒", Toast.LENGTH_SHORT);
            play_img.setImageResource(R.drawable.record_play);
            audioTimerTask.cancel();

            setRecordImgPara((int)getResources().getDimension(R.dimen.x70 ));

            mHorVoiceView.stopRecord(1, recordTotalTime);
            audioRecordManager.stopRecord();
            ll_record_btn.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            isrecord = false;
            play_audio_fab_record.setVisibility(View.VISIBLE);
            record_audio_fab_record.setVisibility(View.GONE);

          }
    }
    /**
     * Shows the formatted playback time in the wave view.
     */
    private void updatePlayTimerUI() {
        String formatTime = String.format(
                UiUtils.formatRecordTime(playTotalTime));
        mHorVoiceView.setText(formatTime);
    }

    /**
     * Builds the file name from the stored user id, a dash, the current milliseconds and ".mp3".
     * Two recordings by the same user get different names unless they start in the same
     * millisecond.
     */
    public String createAudioName() {
        long time = System.currentTimeMillis();
        String mFileName = SPUtils.getInstance(this).getUserId() + "-" + time + ".mp3";
        return mFileName;
    }
    public static File f;
    public static String mFilePath;

  /**
   * Created by showLoading and closed by hideLoading.
   */
  private Dialog progressDialog;// 进度条对话框
  private SweetAlertDialog sweetAlertDialog;
  /**
   * Does nothing when no dialog was created or it is already closed.
   */
  public void hideLoading() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }
  /**
   * Posts to the UI thread and creates a new dialog on each call, replacing the stored reference.
   */
  public void showLoading(final String msg) {
    this.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        progressDialog = LoadingDialog.getInstance().init(RecordActivity.this, msg, false);
        progressDialog.show();
      }
    });
  }
}
