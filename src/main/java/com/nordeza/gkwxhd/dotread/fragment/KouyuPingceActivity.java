/*
 * Runs a spoken-scoring screen for one word or sentence, received as a TranslateBean under the
 * "content" extra. The user can play the reference audio, record an attempt that the cloud engine
 * (mSingEngine) scores, and play their own recording back. The engine reports to onResult, which
 * shows the overall score, a phone or word breakdown grid, star ratings and a praise clip. A Timer
 * and two Handler loops share recordTotalTime, VoiceLengthLimit and the isRecord and isPlaying
 * flags to drive the progress rings and the automatic stop. initData binds views before reading
 * data, and the engine is built on a worker thread only after the microphone permission is
 * granted.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.nordeza.gkwxhd.dotread.entity.ColorConfig;
import com.norvono.gkenglishhear.pojo.SentenceCode;
import com.nordeza.gkwxhd.dotread.entity.TranslateBean;
import com.norvono.gkenglishhear.pojo.WordCode;
import com.norvono.gkenglishhear.pojo.WordConfig;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.nordeza.gkwxhd.ui.weigit.CircleseekbarView;
import com.nordeza.gkwxhd.ui.weigit.rattingbar.AndRatingBar;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.JSONUtils;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import com.xs.utils.AiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 口语评测
 */
public class KouyuPingceActivity extends BaseActivity implements ResultListener ,View.OnClickListener {

    /**
     * Assigned on the worker thread in initEngine, so it stays null until that thread runs; most
     * callers check for null, and start() catches the exception instead.
     */
    private SingEngine mSingEngine = null;
    /**
     * Player for the reference audio and for playback of the recording; startPlaying creates a new
     * one each time, and stopPlaying and onStop release it and set it to null.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Used only by playSound for short asset clips; each clip releases its own player when it
     * completes.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Starts as the bean's type, where 1 picks the smaller text sizes. The click handlers then
     * overwrite it with 0 for the reference ring and 1 for the playback ring. onResult reads
     * translateBean.type instead, so this overwrite does not change the result layout.
     */
    private int type = 0;
    EasyDialog easyDialog;
    private RelativeLayout rl_pingce_before, rl_yuansheng, rl_pingce, rl_huifang,rl_pingce_after;
    CircleseekbarView circle_audio_bar_yuansheng;
    CircleseekbarView circle_audio_bar_pingce;
    CircleseekbarView circle_audio_bar_huifang;
    private boolean showDetail = false;
    private ImageView iv_back;
    private TextView tv_words, tv_words_after, tv_translate, tv_translate_after, tv_fen,tv_fraction,tv_proc;
    private LinearLayout ll_standard;
    private RecyclerView rv_score_rv;
    SentencesAdapter sentencesAdapter;
    /**
     * True from the permission grant in kouyuEvaluatingStart until stop(), the time limit or a
     * failed start(); a tap on rl_pingce starts or stops recording based on it.
     */
    private boolean isRecord = false;
    /**
     * Guards the play/stop toggles of rl_yuansheng and rl_huifang; startPlaying sets it before
     * preparing, so every failure path must clear it again.
     */
    private boolean isPlaying = false;
    /**
     * Holds the last asset descriptor opened by playSound, which closes it in its finally block.
     */
    private AssetFileDescriptor fd;
    /**
     * Runs mRunnable, the 100 ms loop that moves whichever playback ring type selects.
     */
    private Handler mHandler = new Handler();
    private AndRatingBar rb_accuracy, rb_fluency, rb_integrity;

    /**
     * Runs mAudioRunnable, the 100 ms loop that moves the recording ring.
     */
    private Handler mAudioHandler = new Handler();

    /**
     * Plays the praise clip picked in onResult; killMyself and onDestroy release it.
     */
    public MediaPlayerHolder mediaPlayerHolder;


    /**
     * Callers must put a TranslateBean under the "content" extra, because initDatas and onResult
     * use it without a null check.
     */
    private TranslateBean translateBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen flags go on after super.onCreate, once the window exists.
        super.onCreate(savedInstanceState);
        //设置全屏
        setFullScreen(KouyuPingceActivity.this);

    }

    @Override
    protected void initData() {
        // Views must be bound first, because initDatas writes text and visibility into them.
        initViews();
        initDatas();
    }

    /**
     * Binds every view used later and wires the three audio buttons and back to onClick; the
     * standard panel stays hidden until a sentence result arrives.
     */
    public void initViews() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_words = findViewById(R.id.tv_words);
        tv_words_after = findViewById(R.id.tv_words_after);
        tv_translate_after = findViewById(R.id.tv_translate_after);
        rl_pingce_before = findViewById(R.id.rl_pingce_before);
        rl_pingce_after = findViewById(R.id.rl_pingce_after);
        tv_fen = findViewById(R.id.tv_fen);
        ll_standard = findViewById(R.id.ll_standard);
        tv_fraction = findViewById(R.id.tv_fraction);
        tv_translate = findViewById(R.id.tv_translate);
        rv_score_rv = findViewById(R.id.rv_score_rv);
        tv_proc = findViewById(R.id.tv_proc);
        rl_yuansheng = findViewById(R.id.rl_yuansheng);
        rl_yuansheng.setOnClickListener(this);
        rl_pingce = findViewById(R.id.rl_pingce);
        rl_pingce.setOnClickListener(this);
        rl_huifang = findViewById(R.id.rl_huifang);
        rl_huifang.setOnClickListener(this);
        rb_accuracy = findViewById(R.id.rb_accuracy);
        rb_fluency = findViewById(R.id.rb_fluency);
        rb_integrity = findViewById(R.id.rb_integrity);
        circle_audio_bar_yuansheng = findViewById(R.id.circle_audio_bar_yuansheng);
        circle_audio_bar_pingce = findViewById(R.id.circle_audio_bar_pingce);
        circle_audio_bar_huifang = findViewById(R.id.circle_audio_bar_huifang);
        ll_standard.setVisibility(View.GONE);
        DeviceUtils.onTouch(iv_back);
    }

    /**
     * Reads the bean, sizes the text, prepares the engine, recorder, player holder and timer
     * handler, then fills the pre-result and post-result views from the word and translation.
     */
    public void initDatas() {
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            translateBean =(TranslateBean)getIntent().getExtras().getSerializable("content");
        }
        // The type decides the text size: 1 gives 28 and any other value gives 45.
        type = translateBean.getType();
        if (type == 1) {
            tv_words.setTextSize(28);
        }else {
            tv_words.setTextSize(45);
        }
        // This only asks for the permission and starts the engine; the engine is ready later, on
        // the worker thread.
        if (mSingEngine == null) {
            initEngine();
        }
        // Created unconditionally here; stop() and onDestroy call stopRecord on it without a null
        // check.
        mRecoderUtils = new AudioRecoderUtils();

        if (mediaPlayerHolder == null) {
            mediaPlayerHolder = new MediaPlayerHolder();
        }

        // initAudioTimer's task posts to mainHandler, so mainHandler must exist before any
        // recording starts.
        mainHandler = new Handler();
        // The same word goes to the pre-result and post-result text views, and the screen opens
        // showing the pre-result layout.
        if (StringUtils.isNotEmpty(translateBean.word)) {
            if (type == 1) {
                tv_words_after.setTextSize(2.1311653E9F);
            }
            tv_words.setText(translateBean.word);
            tv_words_after.setText(translateBean.word);
            rl_pingce_before.setVisibility(View.VISIBLE);
            rl_pingce_after.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(translateBean.translation)) {
            //去掉字符串中的空格
            tv_translate.setText(translateBean.translation.replace(" ", ""));
            tv_translate_after.setText(translateBean.translation.replace(" ", ""));
            tv_translate.setVisibility(View.VISIBLE);
        }
        // Starts reading the reference audio length up front. Until it arrives, the default
        // recording limit applies.
        getDuration(Uri.parse(translateBean.american_phonetic_audio_url));
    }

    private Thread mThread;

    /**
     * 初始化测评引擎
     * */
    private void initEngine() {
    // The engine is built on a new thread once the permission is granted, so initEngine returns
    // before mSingEngine exists.
    CallPermissions.with(KouyuPingceActivity.this)
                .permission("android.permission.RECORD_AUDIO")
                .request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> grantedList, boolean isAll) {
                        // Only a full grant builds the engine; a partial grant leaves mSingEngine
                        // null.
                        if (isAll) {
                            mThread = new Thread() {
                                public void run() {
                                    try {
                                        //new一个测评引擎
                                        mSingEngine = SingEngine.newInstance(KouyuPingceActivity.this);
                                        //设置输出监听器
                                        mSingEngine.setListener(KouyuPingceActivity.this);
                                        //测评类型：云端测评引擎
                                        mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                                        //设置录音文件保存目录
                                        mSingEngine.setWavPath(AiUtil.getFilesDir(getApplicationContext()).getPath() + "/record_temp/");
                                        //关闭VAD
                                        mSingEngine.setOpenVad(false, null);
                                        //设置前置VAD时间
                                        mSingEngine.setFrontVadTime(2000);
                                        //设置后置VAD时间
                                        mSingEngine.setBackVadTime(2000);
                                        //设置离线声音来源
                                        mSingEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                                        //用AppKey与SecretKey生成初始化参数
                                        JSONObject newCfg = mSingEngine.buildInitJson(ApiConfig.APPKEY, ApiConfig.SECERTKEY);
                                        //设置初始化参数
                                        mSingEngine.setNewCfg(newCfg);
                                        //创建引擎
                                        mSingEngine.createEngine();
                                    } catch (Exception e) {
                                        //初始化失败
                                        Log.e(TAG, e.getMessage());
                                    }
                                }

                            };
                            mThread.start();
                        }
                    }

                    @Override
                    public void errorPermission(List<String> deniedList, boolean quick) {
                        // On denial only a toast appears, and mSingEngine stays null.
                        CustomToast.makeText(KouyuPingceActivity.this, "权限获取失败", 0, 0, 0).show();
                    }
                });

    }

    /**
     * 开始测评
     */
    public void kouyuEvaluatingStart(final String text) {
        // A second initEngine call is also asynchronous, so start() below can still find no engine
        // and clear isRecord through its catch.
        if (mSingEngine == null) {
            initEngine();
        }
        // Recording starts only inside the grant callback, after a fresh permission check.
        CallPermissions.with(KouyuPingceActivity.this)
                .permission("android.permission.RECORD_AUDIO")
                .request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            //开始录音
                            mRecoderUtils.startRecord();
                            isRecord = true;
                            try {
                                // text must be a JSON object with a "request" member, as onClick
                                // builds it; without that member nothing after this point runs.
                                JSONObject result = new JSONObject(text);
                                JSONObject p_config = null;
                                if (result.has("request")) {
                                    //重置录音进度，设置引擎参数并开始评测
                                    recordTotalTime = 0;
                                    circle_audio_bar_pingce.setProgress(0);
                                    // The ring total uses the same 100 ms units as
                                    // VoiceLengthLimit; for example a limit of 43 means 4.3
                                    // seconds.
                                    circle_audio_bar_pingce.setTatal(VoiceLengthLimit);
                                    p_config = result.getJSONObject("request");
                                    start(p_config);
                                    // start() clears isRecord when the engine call throws, and in
                                    // that case the timers are never started.
                                    if (!isRecord) {
                                        return;
                                    }

                                    initAudioTimer();
                                    // The first tick runs at once, then one every 100 ms, each
                                    // adding 100 to recordTotalTime; the ring loop below redraws
                                    // on the same period.
                                    audioTimer.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME);
                                    updateAudioSeekBar();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void errorPermission(List<String> deniedList, boolean quick) {
                        CustomToast.makeText(KouyuPingceActivity.this, "权限获取失败", 0, 0, 0).show();
                    }
                });
    }

    /**
     * Schedules a single redraw 100 ms later; mAudioRunnable calls this again to keep the loop
     * going.
     */
    private void updateAudioSeekBar() {
        mAudioHandler.postDelayed(mAudioRunnable, DEFAULT_MIN_TIME_UPDATE_TIME);
    }

    /**
     * Maps elapsed milliseconds to ring units: 2300 ms gives 23. It stops rescheduling once
     * progress reaches VoiceLengthLimit, and onStop removes any pending run.
     */
    private Runnable mAudioRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecoderUtils != null && circle_audio_bar_pingce != null) {
                int progress = recordTotalTime / 100;
                circle_audio_bar_pingce.setProgress(progress);
                if (progress < VoiceLengthLimit) {
                    updateAudioSeekBar();
                }
            }
        }
    };

    /**
     * Milliseconds recorded so far. It changes only on the main thread, through mainHandler, and
     * is reset to 0 on each start and on a manual stop.
     */
    private int recordTotalTime;

    private Timer audioTimer;
    private TimerTask audioTimerTask;
    private Handler mainHandler;

    /**
     * Cancels any earlier Timer so that only one counting thread runs. The TimerTask runs on the
     * Timer's own thread, so it posts each increment to mainHandler to keep the counter and UI
     * work on the main thread.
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
                        recordTotalTime += DEFAULT_MIN_TIME_UPDATE_TIME;
                        updateAudioTimerUI();
                    }
                });
            }
        };
    }

    /**
     * One tick length, used by the Timer, both Handler loops and the divisions by 100 that turn
     * milliseconds into ring units.
     */
    protected static final int DEFAULT_MIN_TIME_UPDATE_TIME = 100;
    private AudioRecoderUtils mRecoderUtils;

    /**
     * Automatic stop: with the 10-unit default, recording ends at 1000 ms; with a limit of 43, it
     * ends at 4300 ms.
     */
    private void updateAudioTimerUI() {
        if (recordTotalTime >= 0) {
            if (recordTotalTime / 100 >= VoiceLengthLimit) {
                // Only the task is cancelled here; the Timer object is cancelled by the next
                // initAudioTimer or by onDestroy.
                audioTimerTask.cancel();
                isRecord = false;
                stop();
            }
        }
    }

    /**
     * 开始测评
     */
    private void start(JSONObject p_config) {
        // Posts SendEvent 100101 with vip id "1" on EventBus before the engine starts.
        SendEvent sendEvent = new SendEvent(100101);
        sendEvent.setVipId("1");
        EventBus.getDefault().post(sendEvent);
        //填入学生ID及上面产生的请求内容
        try {
            // The start config joins the stored user id with the "request" object built in
            // onClick.
            JSONObject userParam = mSingEngine.buildStartJson(SPUtils.getInstance(WeApplication.getContext()).getUserId(), p_config);
            //将产生的配置信息传递给引擎
            mSingEngine.setStartCfg(userParam);
            mSingEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing isRecord tells kouyuEvaluatingStart not to start the timers.
            isRecord = false;
        }
    }

    /**
     * 评测停止录音
     */
    private void stop() {
        // The local recorder always stops, but isRecord is cleared only when an engine exists.
        mRecoderUtils.stopRecord();
        if (mSingEngine != null) {
            //通知引擎停止评测
            mSingEngine.stop();
            isRecord = false;
        }
    }

    /**
     * Among the engine listener callbacks only onResult acts; this one and the empty ones below
     * leave engine events unhandled.
     */
    @Override
    public void onReady() {
    }

    @Override
    public void onPlayCompeleted() {
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onRecordLengthOut() {
    }

    @Override
    public void onFrontVadTimeOut() {
    }

    @Override
    public void onBackVadTimeOut() {
    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int bufferSize) {
    }

    @Override
    public void onUpdateVolume(int volume) {
    }

    @Override
    public void onBegin() {
    }

    /**
     * No-op: this screen never launches another activity through the base class.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    /**
     * Tears down in the same order as onDestroy, stopping and cancelling the engine and then
     * releasing both players, and finishes the screen.
     */
    @Override
    public void killMyself() {
        if (mSingEngine != null) {
            mSingEngine.stop();//停止评测
            mSingEngine.cancel();//取消评测
        }
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        finish();
    }

    @Override
    public void onStop() {
        // Cancels both pending ring loops and the recording count, then releases the playback
        // player and sets it to null, so the next tap builds a fresh one; the engine itself is
        // left running.
        super.onStop();
        if (mRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (mAudioRunnable != null && mAudioHandler != null) {
            mAudioHandler.removeCallbacks(mAudioRunnable);
        }
        if (audioTimerTask != null) {
            audioTimerTask.cancel();
        }
        if (mMediaPlayer != null) {
            circle_audio_bar_yuansheng.setProgress(0);
            try {
                circle_audio_bar_yuansheng.setMax(mMediaPlayer.getCurrentPosition());
                circle_audio_bar_yuansheng.setMax(mMediaPlayer.getCurrentPosition());
            } catch (Exception e) {

            }
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Cleared so that the next tap on a play button starts playback rather than trying to
            // stop it.
            isPlaying = false;
        }

    }

    @Override
    public void onResult(final JSONObject jsonObject) {
        // All view work is posted with runOnUiThread, so it runs on the main thread whatever
        // thread delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                circle_audio_bar_pingce.setProgress(0);
                // Word or sentence layout is chosen from translateBean.type, not from the type
                // field that the play buttons overwrite.
                if (translateBean.type == 0) {
                    if (jsonObject.has("result")) {
                        int accuracy = 0;
                        accuracy = JSONUtils.getInt(JSONUtils.getJsonObject(jsonObject, "result"), "overall");
                        tv_words.setText(translateBean.word);
                        tv_fraction.setVisibility(View.VISIBLE);
                        tv_fen.setVisibility(View.VISIBLE);
                        rl_pingce_before.setVisibility(View.GONE);
                        rl_pingce_after.setVisibility(View.VISIBLE);
                        tv_fraction.setText(accuracy + "");
                        // Word results also fill the phone grid and the phone line through
                        // setPhone.
                        setPhone(jsonObject);
                        // Praise clips: 85 and above plays supergood, 60 to 84 plays
                        // youcandobetter, and below 60 plays nothing; for example 72 plays
                        // youcandobetter.
                        if (accuracy >= 85) {
                            // 非常棒
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(), "supergood.mp3");
                        } else if (accuracy >= 60 && accuracy <= 84) {
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(), "youcandobetter.mp3");
                        }
                    }
                } else {
                    if (jsonObject.has("result")) {
                        int accuracy = 0;
                        JSONObject result = null;
                        result = JSONUtils.getJsonObject(jsonObject, "result");
                        accuracy = JSONUtils.getInt(result, "overall");
                        // integrity and accuracy are read straight from result, while fluency is
                        // the "overall" inside its own nested object.
                        double integrity = JSONUtils.getDouble(result, "integrity");
                        double fluency = JSONUtils.getDouble(result, "accuracy");
                        double s = JSONUtils.getInt(JSONUtils.getJsonObject(result, "fluency"), "overall");
                        tv_words.setText(translateBean.word);
                        tv_translate.setVisibility(View.VISIBLE);
                        tv_fraction.setVisibility(View.VISIBLE);
                        tv_fen.setVisibility(View.VISIBLE);
                        rl_pingce_before.setVisibility(View.GONE);
                        rl_pingce_after.setVisibility(View.VISIBLE);
                        tv_fraction.setText(accuracy + "");
                        if (accuracy >= 85) {
                            // 非常棒
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(), "supergood.mp3");
                        } else if (accuracy >= 60 && accuracy <= 84) {
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(), "youcandobetter.mp3");
                        }
                        try {
                            // A parse failure here is only printed, and the ratings below are
                            // still set.
                            setSentences(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Each 0–100 score is divided by 33 to give stars: 99 gives 3.0 and 66
                        // gives 2.0. The local named fluency holds result.accuracy and feeds
                        // rb_accuracy, and s feeds rb_fluency.
                        rb_accuracy.setRating((float) fluency / 33);
                        rb_integrity.setRating((float) integrity / 33);
                        rb_fluency.setRating((float) s / 33);


                    }
                }
            }
        });
    }

    @Override
    public void onEnd(ResultBody resultBody) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Plays the click sound, posts a sticky TprMessageEvent(101, "") and finishes;
                // onDestroy posts the same event again.
                playSound(0);
                EventBus.getDefault().postSticky(new TprMessageEvent(101,""));
                finish();
                break;
            case R.id.rl_yuansheng:
                // 0 makes startPlaying, mRunnable and stopPlaying drive the reference ring.
                type = 0;
                if (!isPlaying) {
                    startPlaying(Uri.parse(translateBean.american_phonetic_audio_url));
                } else {
                    stopPlaying();
                }
                break;
            case R.id.rl_pingce:
                // Builds the engine request: words use coreType en.word.score and sentences use
                // en.sent.score. JSONObject.quote escapes the word, so quotes or backslashes in it
                // keep the JSON valid.
                if (!isRecord) {
                    String kk;
                    if (translateBean.type == 0) {
                        kk = "{\"request\":{\"refText\":" + JSONObject.quote(translateBean.word) + ",\"rank\":100,\"typeThres\":0,\"phdetphdet\":1,\"syldet\":1,\"coreType\":\"en.word.score\",\"outputPhones\":0}}";
                    } else {
                        kk = "{\"request\":{\"refText\":" + JSONObject.quote(translateBean.word) + ",\"rank\":100,\"symbol\":1,\"feedback\":0,\"coreType\":\"en.sent.score\",\"outputPhones\":1}}";
                    }
                    kouyuEvaluatingStart(kk);
                } else {
                    // A tap while recording is a manual stop: the count and ring reset before the
                    // engine is told to stop.
                    recordTotalTime = 0;
                    circle_audio_bar_pingce.setProgress(0);
                    if (audioTimer != null && audioTimerTask != null) {
                        audioTimerTask.cancel();
                    }
                    stop();
                }
                break;
            case R.id.rl_huifang:
                // 1 selects the playback ring. Playback starts only when idle and the engine has a
                // wav path; every other case goes to stopPlaying.
                type = 1;
                if (mSingEngine != null) {
                    if (!isPlaying && StringUtils.isNotEmpty(mSingEngine.getWavPath()) && Uri.parse(mSingEngine.getWavPath()) != null) {
                        startPlaying(Uri.parse(mSingEngine.getWavPath()));
                    } else {
                        stopPlaying();
                    }
                }

                break;
        }
    }

    /**
     * isPlaying is set first. prepare() runs synchronously, so getDuration is already valid when
     * it sets the max and total of the chosen ring.
     */
    private void startPlaying(Uri file) {
        isPlaying = true;
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(WeApplication.getContext(), file);
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
            if (type == 0) {
                circle_audio_bar_yuansheng.setMax(mMediaPlayer.getDuration());
                circle_audio_bar_yuansheng.setTatal(mMediaPlayer.getDuration());
            } else {
                circle_audio_bar_huifang.setMax(mMediaPlayer.getDuration());
                circle_audio_bar_huifang.setTatal(mMediaPlayer.getDuration());
            }
        } catch (IOException e) {
            // On failure the player is released and set to null, and isPlaying is cleared, so no
            // ring loop starts.
            Log.e(TAG, "prepare() failed");
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = false;
            return;
        }

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Natural end of playback goes through stopPlaying, which resets the ring and
                // frees the player.
                stopPlaying();
            }
        });

        // Starts the 100 ms position loop.
        updateSeekBar();
    }

    private void updateSeekBar() {
        mHandler.postDelayed(mRunnable, DEFAULT_MIN_TIME_UPDATE_TIME);
    }

    /**
     * Copies the player position into the ring picked by type and reschedules while the position
     * is below the duration. Any exception, such as a player released mid-tick, is swallowed and
     * ends the loop.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (type == 0) {
                    if (mMediaPlayer != null && circle_audio_bar_yuansheng != null) {
                        int currentPosition = mMediaPlayer.getCurrentPosition();
                        circle_audio_bar_yuansheng.setProgress(currentPosition);

                        if (currentPosition < mMediaPlayer.getDuration()) {
                            updateSeekBar();
                        }
                    }
                } else {
                    if (mMediaPlayer != null && circle_audio_bar_huifang != null) {
                        int currentPosition = mMediaPlayer.getCurrentPosition();
                        circle_audio_bar_huifang.setProgress(currentPosition);

                        if (currentPosition < mMediaPlayer.getDuration()) {
                            updateSeekBar();
                        }
                    }
                }

            } catch (Exception e) {
            }
        }
    };

    private void stopPlaying() {
        // The pending tick is removed first, so mRunnable cannot read a player released below.
        mHandler.removeCallbacks(mRunnable);
        if (mMediaPlayer != null) {
            if (type == 0) {
                circle_audio_bar_yuansheng.setProgress(0);
                circle_audio_bar_yuansheng.setMax(mMediaPlayer.getCurrentPosition());
            } else {
                circle_audio_bar_huifang.setProgress(0);
                circle_audio_bar_huifang.setMax(mMediaPlayer.getCurrentPosition());
            }
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Cleared even when no player exists, so the toggles always return to the play state.
        isPlaying = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown starts with the sticky event, then cancels the Timer, stops the recorder and
        // engine, and releases both players; stopRecord relies on initDatas having run.
        EventBus.getDefault().postSticky(new TprMessageEvent(101, ""));
        if (audioTimer != null) {
            audioTimer.cancel();
        }
        mRecoderUtils.stopRecord();
        if (mSingEngine != null) {
            mSingEngine.stop();//停止评测
            mSingEngine.cancel();//取消评测
        }
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
    }

    /**
     * Recording cap in 100 ms units; the default of 10 (1 second) holds until getDuration's
     * prepare callback replaces it.
     */
    int VoiceLengthLimit = 10;

    /**
     * Uses a throwaway player prepared asynchronously, so the screen does not wait on the
     * reference URL. The player releases itself on success or error, and on error the limit keeps
     * its current value.
     */
    public void getDuration(Uri file) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(WeApplication.getContext(), file);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Example: a 2350 ms clip gives 2350 / 100 = 23 by integer division, plus 20
                    // makes 43, so recording stops automatically at 4300 ms.
                    int duration = (int) mp.getDuration();
                    //录音时长上限：原音时长加2秒，以100毫秒为单位
                    duration = (duration / 100 + 20);
                    VoiceLengthLimit = duration;
                    mp.release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "getDuration error: " + what + ", " + extra);
                    mp.release();
                    // Returning true marks the error as handled after the player is released.
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Synchronous failures, such as an unusable URI, also release the player and leave the
            // limit unchanged.
            Log.e(TAG, "getDuration failed", e);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * 显示句子评测结果
     * @param jsonObject
     * @throws JSONException
     */
    private void setSentences(JSONObject jsonObject) throws JSONException {
        // Builds HTML colouring for the whole sentence: a score of -1 is white, below 60 is red,
        // 60 to 85 is white and above 85 is green, so 85 shows white and 86 green.
        List<SentenceCode> sentenceBaseList = WordConfig.getSentenceBaseList(jsonObject);
        StringBuilder stringBuilder = new StringBuilder();
        for (int a = 0; a < sentenceBaseList.size(); a++) {
            String charStr = sentenceBaseList.get(a).charStr;
            int score = sentenceBaseList.get(a).score;
            if (score != -1) {
                if (score < 60) {
                    String dd = String.format(ColorConfig.mRedFormat, charStr);
                    stringBuilder.append(dd);
                } else if (score <= 85) {
                    String dd = String.format(ColorConfig.mWhiteFormat, charStr);
                    stringBuilder.append(dd);
                } else {
                    String dd = String.format(ColorConfig.mGreenFormat, charStr);
                    stringBuilder.append(dd);
                }
            } else {
                String dd = String.format(ColorConfig.mWhiteFormat, charStr);
                stringBuilder.append(dd);
            }
            stringBuilder.append("");
        }
        // The layout manager is set each time a result arrives. The decoration is added only
        // once, so rv_score_rv keeps a single one.
        RecyclerUtil.configRecycleView(rv_score_rv, new GridLayoutManager(KouyuPingceActivity.this, 2));
        int hSpace1 = DeviceUtils.dip2px(1);
        int vSpace1 = DeviceUtils.dip2px(1);
        if (rv_score_rv.getItemDecorationCount() == 0) {
            rv_score_rv.addItemDecoration(new SpacesItemDecoration(hSpace1, vSpace1, getResources().getColor(R.color.trans)));
        }
        // A new adapter is built for each result. A tap on an item's ll_item opens the dialog with
        // that sentence item's wordCodes.
        sentencesAdapter = new SentencesAdapter(sentenceBaseList);
        rv_score_rv.setAdapter(sentencesAdapter);
        sentencesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showCWordsDetailDialog(sentencesAdapter.getData().get(position).wordCodes);
            }
        });
        // Switches to the scored view: the coloured sentence replaces the plain word, the phone
        // line hides, and the standard panel and grid show.
        tv_words_after.setText(Html.fromHtml(stringBuilder.toString()));
        tv_words.setVisibility(View.GONE);
        tv_words_after.setTextSize(26);
        tv_proc.setVisibility(View.GONE);
        ll_standard.setVisibility(View.VISIBLE);
        rv_score_rv.setVisibility(View.VISIBLE);
    }

    /**
     * 查看测评结果
     * @param wordCodeDetailList
     */
    public void showCWordsDetailDialog(List<WordCode> wordCodeDetailList) {
        View rootView = getLayoutInflater().inflate(R.layout.layout_kouyu_word_dialog, null );
        // The dialog is anchored to tv_fraction and closes on an outside touch or on its cancel
        // button.
        easyDialog = new EasyDialog(KouyuPingceActivity.this)
                .setLayout(rootView)
                .setGravity(1)
                .setBackgroundColor(getResources().getColor(R.color.c_00))
                .setLocationByAttachedView(tv_fraction)
                .setAnimationTranslationShow(1, 500, 1000, 0)
                .setAnimationTranslationDismiss(1, 500, 0, 1000)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(60, 60)
                .setOutsideColor(getResources().getColor(R.color.c_50))
                .show();

        RecyclerView wordDetailView = (RecyclerView) rootView.findViewById(R.id.rv_word_detail);
        // Columns equal the entry count below 3, otherwise 3, so two words use two columns. An
        // empty list would give a span count of 0, which GridLayoutManager rejects.
        if (wordCodeDetailList.size() < 3) {
            RecyclerUtil.configRecycleView(wordDetailView, new GridLayoutManager(KouyuPingceActivity.this, wordCodeDetailList.size()));
        } else {
            RecyclerUtil.configRecycleView(wordDetailView, new GridLayoutManager(KouyuPingceActivity.this, 3));
        }
        int hSpace = DeviceUtils.dip2px(1);
        int vSpace = DeviceUtils.dip2px(1);
        // Each dialog inflates a fresh RecyclerView, so adding the decoration here gives it
        // exactly one.
        wordDetailView.addItemDecoration(new SpacesItemDecoration(hSpace, vSpace, getResources().getColor(R.color.trans)));
        WordAdapter wordAdapter = new WordAdapter(wordCodeDetailList);
        wordDetailView.setAdapter(wordAdapter);
        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyDialog.dismiss();
            }
        });
    }

    /**
     * 查看发音
     * @param jsonObject
     */
    private void setPhone(JSONObject jsonObject) {

        // Every entry's text goes into tv_proc, but the grid skips " · " and "'" entries and
        // unscored (-1) phones. Entries "h", "'" and "ə" show "h'ə" as text and h and ə as cells.
        List<WordCode> wordsPhoneList = WordConfig.getWordsPhoneList(jsonObject);
        List<WordCode> wordCodeList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int a = 0; a < wordsPhoneList.size(); a++) {
            String charText = wordsPhoneList.get(a).getCharText();
            int s = (int) wordsPhoneList.get(a).getScore();
            if (!" · ".equals(charText) && s != -1 && !"'".equals(charText)) {
                wordCodeList.add(wordsPhoneList.get(a));
            }
            stringBuilder.append(charText);
            stringBuilder.append("");
        }
        // The grid uses two columns, the same as the sentence layout, and shares its single
        // decoration.
        RecyclerUtil.configRecycleView(rv_score_rv, new GridLayoutManager(KouyuPingceActivity.this, 2));
        int hSpace1 = DeviceUtils.dip2px(1);
        int vSpace1 = DeviceUtils.dip2px(1);
        if (rv_score_rv.getItemDecorationCount() == 0) {
            rv_score_rv.addItemDecoration(new SpacesItemDecoration(hSpace1, vSpace1, getResources().getColor(R.color.trans)));
        }
        // Word results reuse rv_score_rv, replacing any earlier adapter with the filtered phone
        // list.
        rv_score_rv.setAdapter(new WordAdapter(wordCodeList));
        tv_proc.setText(stringBuilder.toString());
        tv_proc.setVisibility(View.VISIBLE);
        rv_score_rv.setVisibility(View.VISIBLE);
    }

    /**
     * One cell per sentence item. Registering ll_item as a child click view is what lets
     * setSentences' child click listener fire.
     */
    public class SentencesAdapter extends BaseQuickAdapter<SentenceCode, BaseViewHolder> {

        public SentencesAdapter(List<SentenceCode> data) {
            super(R.layout.item_kouyu_sentences_score, data);
            addChildClickViewIds(R.id.ll_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SentenceCode item) {
            // Names are always yellow. Scores of -1 or 0 use the normal format, below 60 blue, 60
            // to 85 yellow and above 85 green, each followed by "分".
            if (item.score != -1 && item.score != 0) {
                if (item.score < 60) {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mYellowFormat, item.charStr)));
                    helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mBlueFormat, item.score) + "分"));
                } else if (item.score <= 85) {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mYellowFormat, item.charStr)));
                    helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mYellowFormat, item.score) + "分"));
                } else {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mYellowFormat, item.charStr)));
                    helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mGreenFormat, item.score) + "分"));
                }
            } else {
                helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mYellowFormat, item.charStr)));
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mNormalFormat, item.score) + "分"));

            }

        }
    }



    /**
     * One cell per phone, with the symbol shown between slashes and the score cut to an int.
     */
    public class WordAdapter extends BaseQuickAdapter<WordCode, BaseViewHolder> {

        public WordAdapter(List<WordCode> data) {
            super(R.layout.item_kouyu_score, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WordCode item) {
            // The zero check casts first, so a score of 0.5 becomes 0 and takes the normal branch.
            // Thresholds compare the raw value: 59.7 is blue and shows as 59.
            if (item.getScore() != -1 && (int) item.getScore() != 0) {
                if (item.getScore() < 60) {
                    helper.setText(R.id.tv_name, Html.fromHtml("/ " + String.format(ColorConfig.mYellowFormat, item.getCharText()) + " /"));
                    helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mBlueFormat, (int) item.getScore()) + "分"));
                } else if (item.getScore() <= 85) {
                    helper.setText(R.id.tv_name, Html.fromHtml("/ " + String.format(ColorConfig.mYellowFormat, item.getCharText()) + " /"));
                    helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mYellowFormat, (int) item.getScore()) + "分"));
                } else {
                    helper.setText(R.id.tv_name, Html.fromHtml("/ " + String.format(ColorConfig.mYellowFormat, item.getCharText()) + " /"));
                    helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mGreenFormat, (int) item.getScore()) + "分"));
                }
            } else {
                helper.setText(R.id.tv_name, Html.fromHtml("/ " + String.format(ColorConfig.mYellowFormat, item.getCharText()) + " /"));
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mNormalFormat, (int) item.getScore()) + "分"));

            }

        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: all work on this screen happens in the activity.
        return null;
    }


    /**
     * Values 0 to 4 pick a bundled sound. Any other value finds no open fd, and the resulting
     * exception is caught and printed.
     */
    public void playSound(int isRight) {
        try {
            if (isRight == 0) {
                this.fd = this.getAssets().openFd("gkaibook_button_down.mp3");
            } else if (isRight == 1) {
                this.fd = this.getAssets().openFd("gkaibook_dotread_book.wav");
            } else if (isRight == 2) {
                this.fd = this.getAssets().openFd("gkaibook_dotread_words.wav");
            } else if (isRight == 3) {
                this.fd = this.getAssets().openFd("gkaibook_dotread_sentences.wav");
            } else if (isRight == 4) {
                this.fd = this.getAssets().openFd("gkaibook_dotread_qustion_search.wav");
            }
            // Offset and length limit playback to the clip's slice of the asset file.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(this.fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                mediaPlayer.prepare();
            } catch (Exception ex) {
                // The player is released before the exception is rethrown to the outer catch; the
                // finally block closes fd either way.
                mediaPlayer.release();
                throw ex;
            } finally {
                this.fd.close();
            }
            mediaPlayer.start();
            //监听播放完成
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int initView() {
        // Layout resource id handed to the base activity.
        return R.layout.fragment_kouyupingce;
    }


    /**
     * FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets content extend under
     * the system bars.
     */
    public void setFullScreen(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are reapplied on every focus gain, so the bars hide again after a
        // dialog or another window has taken focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

        }
    }


}
