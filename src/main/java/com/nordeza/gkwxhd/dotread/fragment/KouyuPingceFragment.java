/*
 * Shows one word or sentence from a TranslateBean in a dialog and lets the learner play its
 * reference audio, record a spoken attempt for the SingEngine scorer, and replay that recording.
 * newInstance puts the bean in the arguments. onCreate reads it, asks for microphone permission
 * and builds the engine on a background thread, and onViewCreated binds the views and sizes the
 * recording limit from the reference audio's length. A click on the evaluate button sends a JSON
 * request through kouyuEvaluatingStart and start, while a Timer counts 100 ms ticks until stop
 * ends the take. Scores arrive in onResult, which fills the score text, star ratings and per-unit
 * grids through setSentences or setPhone; the field type decides which circular bar the shared
 * MediaPlayer drives, and isPlaying and isRecord carry toggle state between clicks.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.Manifest;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.nordeza.gkwxhd.ui.weigit.CircleseekbarView;
import com.nordeza.gkwxhd.ui.weigit.rattingbar.AndRatingBar;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.JSONUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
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
 * Acts as its own engine ResultListener and as the click listener for the back button and the
 * three round buttons; all playback, recording and scoring state lives in fields of this one
 * instance.
 */
public class KouyuPingceFragment extends DialogFragment implements ResultListener, View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_words;
    private TextView tv_translate;
    private RecyclerView rv_score_rv;
    private TextView tv_proc;
    private RelativeLayout rl_yuansheng;
    private RelativeLayout rl_pingce;
    private RelativeLayout rl_huifang;
    private AndRatingBar rb_accuracy;
    private AndRatingBar rb_fluency;
    private AndRatingBar rb_integrity;
    /**
     * Item under evaluation: its word is the reference text, type 0 selects word scoring and any
     * other value sentence scoring, and american_phonetic_audio_url is the reference recording.
     */
    private TranslateBean translateBean;
    /**
     * Circular progress bars for reference playback, recording and replay; the first and last
     * count player milliseconds, the middle one counts 100 ms ticks.
     */
    CircleseekbarView circle_audio_bar_yuansheng;
    CircleseekbarView circle_audio_bar_pingce;
    CircleseekbarView circle_audio_bar_huifang;
    private TextView tv_fraction;
    private LinearLayout ll_standard;
    /**
     * Local recorder started in kouyuEvaluatingStart and stopped in stop and onDestroy, alongside
     * the engine.
     */
    private AudioRecoderUtils mRecoderUtils;

    /**
     * onViewCreated dereferences translateBean without a null check, so the fragment needs the
     * bean placed in its arguments under "content" as done here.
     */
    public static KouyuPingceFragment newInstance(TranslateBean translateBean) {

        KouyuPingceFragment fragment = new KouyuPingceFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", translateBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            translateBean = (TranslateBean) getArguments().getSerializable("content");
        }
        // The engine is built once per instance; initEngine assigns mSingEngine on a background
        // thread, so it can still be null for a short time after this returns.
        if (mSingEngine == null) {
            initEngine();
        }

        mRecoderUtils = new AudioRecoderUtils();

        if (mediaPlayerHolder == null) {
            mediaPlayerHolder = new MediaPlayerHolder();
        }

        // mainHandler must exist before the first recording starts, because each Timer tick posts
        // its counter update through it.
        mainHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listed device models and the "peisheng" channel get the vertical layout, every other
        // device the default one; both layouts must contain all the view ids bound in
        // onViewCreated.
        if ("Q110".equals(Build.MODEL) ||
                "Q210".equals(Build.MODEL) ||
                "D8".equals(Build.MODEL) ||
                "peisheng".equals(DeviceUtils.getChannel(getActivity())) ||
                "D6".equals(Build.MODEL)) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_kouyupingce_vertical, null, false);
        } else {
            return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_kouyupingce, null, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_words = view.findViewById(R.id.tv_words);
        ll_standard = view.findViewById(R.id.ll_standard);
        tv_fraction = view.findViewById(R.id.tv_fraction);
        // A word of type 0 that has a translation is shown together with it, five spaces apart;
        // otherwise only the text is shown.
        if (StringUtils.isNotEmpty(translateBean.word)) {
            if (StringUtils.isNotEmpty(translateBean.translation) && translateBean.type == 0) {
                tv_words.setText(translateBean.word + "     " + translateBean.translation);
            } else {
                tv_words.setText(translateBean.word);
            }
        }
        tv_translate = view.findViewById(R.id.tv_translate);
        if (StringUtils.isNotEmpty(translateBean.translation )) {
            // All spaces are stripped from the translation before it is shown.
            tv_translate.setText(translateBean.translation.replace(" ", ""));
        }
        rv_score_rv = view.findViewById(R.id.rv_score_rv);
        tv_proc = view.findViewById(R.id.tv_proc);

        rl_yuansheng = view.findViewById(R.id.rl_yuansheng);
        rl_yuansheng.setOnClickListener(this);
        rl_pingce = view.findViewById(R.id.rl_pingce);
        rl_pingce.setOnClickListener(this);

        rl_huifang = view.findViewById(R.id.rl_huifang);
        rl_huifang.setOnClickListener(this);
        rb_accuracy = view.findViewById(R.id.rb_accuracy);
        rb_fluency = view.findViewById(R.id.rb_fluency);
        rb_integrity = view.findViewById(R.id.rb_integrity);
        circle_audio_bar_yuansheng = view.findViewById(R.id.circle_audio_bar_yuansheng);
        circle_audio_bar_pingce = view.findViewById(R.id.circle_audio_bar_pingce);
        circle_audio_bar_huifang = view.findViewById(R.id.circle_audio_bar_huifang);
        // The standard panel stays hidden until a sentence result reaches setSentences.
        ll_standard.setVisibility(View.GONE);
        // Reads the reference audio's length to size VoiceLengthLimit; the limit keeps its default
        // of 10 ticks if this fails.
        getDuration(Uri.parse(translateBean.american_phonetic_audio_url) );
    }

    /**
     * Asks for RECORD_AUDIO and, only when every requested permission is granted, builds and
     * configures the cloud SingEngine on a new thread; a denial only shows a toast and leaves
     * mSingEngine null.
     */
    private void initEngine() {
        CallPermissions.with(getActivity()).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> granted, boolean isAll) {
                if (isAll) {
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                mSingEngine = SingEngine.newInstance(WeApplication.getActivity());
                                mSingEngine.setListener(KouyuPingceFragment.this);
                                mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                                // Recordings go under the app files directory in record_temp, and
                                // getWavPath is what the replay button later reads.
                                mSingEngine.setWavPath(AiUtil.getFilesDir(WeApplication.getActivity().getApplicationContext()).getPath() + "/record_temp/");
                                // With voice activity detection off, this class ends a take itself
                                // through stop, either from a second click or from the tick limit
                                // in updateAudioTimerUI.
                                mSingEngine.setOpenVad(false, null);
                                mSingEngine.setFrontVadTime(2000); // 前端点设置
                                mSingEngine.setBackVadTime(2000); // 后端点设置
                                mSingEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                                JSONObject coreProvideJson = mSingEngine.buildInitJson(ApiConfig.APPKEY, ApiConfig.SECERTKEY);
                                mSingEngine.setNewCfg(coreProvideJson);
                                mSingEngine.createEngine();
                            } catch (Exception e) {
                                LogUtilH.e("mmmm==" + e.getMessage());
                            }
                        }
                    };
                    mThread.start();
                }
            }

            @Override
            public void errorPermission(List<String> permissions, boolean quick) {
                UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Starts a take from a JSON string whose "request" object is handed to the engine; the local
     * recorder is started and isRecord set as soon as permission is granted, before the string is
     * parsed.
     */
    public void kouyuEvaluatingStart(final String kouyuStart) {
        if (mSingEngine == null) {
            initEngine();
        }
        CallPermissions.with(WeApplication.getActivity()).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> granted, boolean isAll) {
                if (isAll) {
                    LogUtilH.e("KouyuStartBean==" + kouyuStart);
                    mRecoderUtils.startRecord();
                    isRecord = true;
                    try {
                        JSONObject jsonObject = new JSONObject(kouyuStart);
                        if (jsonObject.has("request")) {
                            // Resets the tick count and the recording bar, whose total is the
                            // limit in 100 ms ticks, e.g. 35 for a 1.5 s reference clip.
                            recordTotalTime = 0;
                            circle_audio_bar_pingce.setProgress(0);
                            circle_audio_bar_pingce.setTatal(VoiceLengthLimit);
                            start(jsonObject.getJSONObject("request"));
                            // A fresh Timer and task are made per take because a cancelled
                            // TimerTask cannot be scheduled again; the task fires at once and then
                            // every 100 ms.
                            initAudioTimer();
                            audioTimer.schedule(audioTimerTask, 0, 100);
                            // Starts the separate redraw loop that moves the recording bar.
                            updateAudioSeekBar();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void errorPermission(List<String> permissions, boolean quick) {
                UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Interval in milliseconds between redraws of the recording bar.
     */
    protected static final int DEFAULT_MIN_TIME_UPDATE_TIME = 100;
    /**
     * Milliseconds recorded in the current take, raised by 100 on each Timer tick and read by the
     * redraw loop; e.g. 2300 means 23 ticks.
     */
    private int recordTotalTime;
    /**
     * Created in onCreate on the main thread, so Timer ticks, which run on the Timer's own thread,
     * change recordTotalTime on the UI thread.
     */
    private Handler mainHandler;
    private Timer audioTimer;
    private TimerTask audioTimerTask;

    /**
     * Handlers created at field initialisation bind to the Looper of the thread that constructs
     * the fragment.
     */
    private Handler mAudioHandler = new Handler();

    /**
     * Schedules one run of mAudioRunnable; the runnable reschedules itself until the bar reaches
     * the limit.
     */
    private void updateAudioSeekBar() {
        mAudioHandler.postDelayed(mAudioRunnable, DEFAULT_MIN_TIME_UPDATE_TIME);
    }

    private void initAudioTimer() {
        audioTimer = new Timer();
        // Each tick hops onto mainHandler so the counter and the limit check run on the same
        // thread as the click handlers.
        audioTimerTask = new TimerTask() {

            @Override
            public void run() {
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        recordTotalTime = recordTotalTime + 100;
                        updateAudioTimerUI();
                    }
                });
            }
        };
    }

    /**
     * Ends the take once the counted ticks reach VoiceLengthLimit: with a limit of 35, the 35th
     * tick gives 3500 / 100 = 35 and triggers cancel and stop.
     */
    private void updateAudioTimerUI() {
        if (recordTotalTime >= 0) {
            if (recordTotalTime / 100 >= VoiceLengthLimit) {
                audioTimerTask.cancel();
                isRecord = false;
                stop();
            }
        }
    }


    /**
     * Posts a SendEvent with code 100101 on the default EventBus, then builds the start
     * configuration from the stored user id and the request object and starts the engine; failures
     * are only printed.
     */
    private void start(JSONObject coreProvideJson) {
        SendEvent sendEvent = new SendEvent(100101);
        sendEvent.setVipId("1");
        EventBus.getDefault().post(sendEvent);

        try {
            JSONObject startCfg = mSingEngine.buildStartJson(SPUtils.getInstance(WeApplication.getActivity()).getUserId(), coreProvideJson);
            mSingEngine.setStartCfg(startCfg);
            mSingEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The recorder and the engine are stopped here; callers cancel the tick task themselves.
     */
    private void stop() {
        // The recorder is stopped even when no engine exists; isRecord is cleared here only
        // together with an engine stop.
        mRecoderUtils.stopRecord();
        if (null != mSingEngine) {
            mSingEngine.stop();
            isRecord = false;
        }
    }

    @Override
    public void onStop() {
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
            circle_audio_bar_yuansheng.setMax(mMediaPlayer.getCurrentPosition());
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The remaining engine callbacks are left empty; only onResult reacts to the engine here.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordingBuffer(byte[] data, int size) {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onEnd(ResultBody resultBody) {

    }

    /**
     * Turns the engine's JSON into the score display: result.overall becomes the score text for
     * both kinds, word results go on to setPhone and sentence results to setSentences plus three
     * star ratings. The UI work is queued with runOnUiThread on the current activity.
     */
    @Override
    public void onResult(JSONObject jsonObject) {
        LogUtilH.e("kouyu==" + GsonUtils.toJson(jsonObject));
        circle_audio_bar_pingce.setProgress(0);
        WeApplication.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Word result: the translation line and the score appear, then setPhone builds the
                // per-phone grid.
                if (translateBean.type == 0) {
                    int overall = 0;
                    if (jsonObject.has("result")) {
                        JSONObject result = JSONUtils.getJsonObject(jsonObject, "result");
                        overall = JSONUtils.getInt(result, "overall");
                        tv_words.setText(translateBean.word);
                        tv_translate.setVisibility(View.VISIBLE);
                        tv_fraction.setVisibility(View.VISIBLE);
                        tv_fraction.setText(overall + "分");

                        setPhone(jsonObject);
                        // Feedback sound: 85 and above plays one clip, 60 to 84 another, below 60
                        // none.
                        if (overall >= 85) {
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(), "supergood.mp3");
                        } else if (overall >= 60 && overall <= 84) {
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(), "youcandobetter.mp3");
                        }
                    }

                } else {
                    if (jsonObject.has("result")) {
                        JSONObject result = JSONUtils.getJsonObject(jsonObject, "result");

                        int overall = JSONUtils.getInt(result, "overall");
                        // A sentence result also reads integrity and accuracy from result and the
                        // fluency score from its nested fluency object.
                        double integrity = JSONUtils.getDouble(result, "integrity");//完整度

                        double accuracy = JSONUtils.getDouble(result, "accuracy");//准确度
                        JSONObject fluencyJsonObject = JSONUtils.getJsonObject(result, "fluency");
                        int fluency = JSONUtils.getInt(fluencyJsonObject, "overall");//流利度
                        tv_words.setText(translateBean.word);
                        tv_translate.setVisibility(View.VISIBLE);
                        tv_fraction.setVisibility(View.VISIBLE);
                        tv_fraction.setText(overall + "分");
                        if (overall >= 85) {
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(), "supergood.mp3");
                        } else if (overall >= 60 && overall <= 84) {
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(), "youcandobetter.mp3");
                        }
                        try {
                            setSentences(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 100 / 3 is integer division, so every score is divided by 33: 99 gives
                        // 3.0 stars and 50 gives about 1.52.
                        rb_accuracy.setRating((float) accuracy / (100 / 3));
                        rb_integrity.setRating((float) integrity / (100 / 3));
                        rb_fluency.setRating((float) fluency / (100 / 3));
                    }
                }
            }
        });


    }

    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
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
            mMediaPlayer = null;
        }
    }

    /**
     * True between the start of a take and its stop; the evaluate button uses it to choose between
     * starting and stopping.
     */
    private boolean isRecord = false;
    private Thread mThread;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The sticky event with code 101 is posted before closing; onDestroy posts the
                // same event.
                EventBus.getDefault().postSticky(new TprMessageEvent(101, ""));
                dismiss();
                break;
            case R.id.rl_yuansheng: //原声
                // type 0 routes the shared player's progress to the reference bar; a click while
                // already playing stops instead.
                type = 0;
                if (!isPlaying) {
                    startPlaying(Uri.parse(translateBean.american_phonetic_audio_url));
                } else {
                    stopPlaying();
                }
                break;
            case R.id.rl_pingce://评测
                // Second click during a take: the counter and bar are reset and the tick task is
                // cancelled before stop ends the recording.
                if (isRecord) {
                    recordTotalTime = 0;
                    circle_audio_bar_pingce.setProgress(0);
                    if (audioTimer != null && audioTimerTask != null) {
                        audioTimerTask.cancel();
                    }
                    stop();
                } else {
                    String sentenceStart;
                    // The request picks the engine core type, en.word.score for a word and
                    // en.sent.score for a sentence, with the word inserted verbatim as refText.
                    if (translateBean.type == 0) {
                        sentenceStart = "{\"request\":{\"refText\":\"" + translateBean.word + "\",\"rank\":100,\"typeThres\":0,\"phdetphdet\":1,\"syldet\":1,\"coreType\":\"en.word.score\",\"outputPhones\":0}}";
                    } else {
                        sentenceStart = "{\"request\":{\"refText\":\"" + translateBean.word + "\",\"rank\":100,\"symbol\":1,\"feedback\":0,\"coreType\":\"en.sent.score\",\"outputPhones\":1}}";
                    }
                    kouyuEvaluatingStart(sentenceStart);
                }


                break;
            case R.id.rl_huifang:// 回放
                // type 1 routes progress to the replay bar; replay needs the engine, since the
                // recording's path comes from getWavPath.
                type = 1;
                if (mSingEngine != null) {
                    if (!isPlaying && StringUtils.isNotEmpty(mSingEngine.getWavPath())
                            && Uri.parse(mSingEngine.getWavPath()) != null) {
                        startPlaying(Uri.parse(mSingEngine.getWavPath()));
                    } else {
                        stopPlaying();
                    }
                }
                break;
        }
    }

    /**
     * One player shared by reference playback and replay; a new one is made per startPlaying and
     * released in stopPlaying, onStop and dismiss.
     */
    private MediaPlayer mMediaPlayer = null;

    /**
     * 0 means the player is on the reference audio, 1 on the recording; mRunnable and stopPlaying
     * pick the bar from it.
     */
    private int type = 0;
    private boolean showDetail = false;

    /**
     * Toggle state for both playback buttons, set by startPlaying and cleared by stopPlaying.
     */
    private boolean isPlaying = false;
    public MediaPlayerHolder mediaPlayerHolder;

    /**
     * Creates a new player for the URI, prepares it synchronously and sizes the bar chosen by type
     * to the duration in milliseconds, e.g. 0 to 1500 for a 1.5 s clip. A failed prepare is logged
     * and the bar keeps its old range. Completion calls stopPlaying, and updateSeekBar starts the
     * 100 ms progress loop.
     */
    private void startPlaying(Uri filepath) {
        isPlaying = true;
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(WeApplication.getContext(), filepath);
            mMediaPlayer.prepare();
            LogUtilH.e("总时长 = ", Integer.valueOf(mMediaPlayer.getDuration()));
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //判断视频或音频是否加载完成,准备完毕就执行
                    mMediaPlayer.start();
                }
            });
            // 按音频时长设置对应进度条的范围
            if (type == 0) {
                circle_audio_bar_yuansheng.setMax(mMediaPlayer.getDuration());
                circle_audio_bar_yuansheng.setTatal(mMediaPlayer.getDuration());
            } else {
                circle_audio_bar_huifang.setMax(mMediaPlayer.getDuration());
                circle_audio_bar_huifang.setTatal(mMediaPlayer.getDuration());
            }
        } catch (IOException e) {
            LogUtilH.e("prepare() failed");
        }

        //设置播放结束时监听
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        updateSeekBar();
    }

    private Handler mHandler = new Handler();

    /**
     * Redraws the recording bar in 100 ms ticks from recordTotalTime and reschedules itself while
     * the count is below VoiceLengthLimit, e.g. 1700 ms shows 17 of 35.
     */
    private Runnable mAudioRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecoderUtils != null && circle_audio_bar_pingce != null) {
                int currentProgress = (recordTotalTime) / 100;
                circle_audio_bar_pingce.setProgress(currentProgress);

                if (currentProgress < VoiceLengthLimit) {
                    updateAudioSeekBar();
                }
            }
        }
    };

    /**
     * Copies the player position in milliseconds to the bar chosen by type and reschedules itself
     * until the position reaches the duration; once the player is released and set to null it
     * stops rescheduling.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (type == 0) {
                if (mMediaPlayer != null && circle_audio_bar_yuansheng != null) {
                    int currentProgress = mMediaPlayer.getCurrentPosition();
                    circle_audio_bar_yuansheng.setProgress(currentProgress);
                    if (currentProgress < mMediaPlayer.getDuration()) {
                        updateSeekBar();
                    }
                }
            } else {
                if (mMediaPlayer != null && circle_audio_bar_huifang != null) {
                    int currentProgress = mMediaPlayer.getCurrentPosition();
                    circle_audio_bar_huifang.setProgress(currentProgress);
                    if (currentProgress < mMediaPlayer.getDuration()) {
                        updateSeekBar();
                    }
                }
            }

        }
    };


    /**
     * 100 ms between progress redraws during playback.
     */
    private void updateSeekBar() {
        mHandler.postDelayed(mRunnable, 100);
    }

    /**
     * Removes the pending progress callback first, then resets the active bar and releases the
     * player; with no player it only clears isPlaying, so repeated calls do nothing more.
     */
    private void stopPlaying() {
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
        isPlaying = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posting here as well means the sticky event also goes out when the dialog closes by some
        // way other than the back button.
        EventBus.getDefault().postSticky(new TprMessageEvent(101, ""));
        // The engine and the recorder are stopped when the fragment is destroyed, so a take in
        // progress ends with it.
        mRecoderUtils.stopRecord();
        if (mSingEngine != null) {
            mSingEngine.stop();
        }
        // The feedback-sound holder is stopped if playing and released here too.
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
        }
    }

    /**
     * Builds the sentence display from the engine JSON: each SentenceCode from WordConfig is added
     * to one HTML string coloured by score, and the same list feeds a grid of per-unit scores
     * whose items open a phone detail dialog.
     */
    private void setSentences(JSONObject jsonObject) throws JSONException {
        List<SentenceCode> sentenceBaseList = WordConfig.getSentenceBaseList(jsonObject);
        StringBuilder sbTxt = new StringBuilder();
        for (int i = 0; i < sentenceBaseList.size(); i++) {
            String charText = sentenceBaseList.get(i).charStr;
            int score = sentenceBaseList.get(i).score;
            // Colour rule: -1 (not scored) and 60 to 85 white, below 60 red, above 85 green; e.g.
            // 85 stays white and 86 turns green.
            if (score == -1) {
                // 没有测评上的字符
                sbTxt.append(String.format(ColorConfig.mWhiteFormat, charText));
            } else {
                if (score < 60) {
                    sbTxt.append(String.format(ColorConfig.mRedFormat, charText));
                } else if (score <= 85) {
                    sbTxt.append(String.format(ColorConfig.mWhiteFormat, charText));
                } else {
                    sbTxt.append(String.format(ColorConfig.mGreenFormat, charText));
                }
            }
            sbTxt.append("");
        }

        // Columns equal the unit count capped at 8, so 5 units fit one row and 12 units fill 8
        // columns over two rows.
        if (sentenceBaseList.size() <= 8) {
            UiUtils.configRecycleView(rv_score_rv, new GridLayoutManager(getContext(), sentenceBaseList.size()));
        } else {
            UiUtils.configRecycleView(rv_score_rv, new GridLayoutManager(getContext(), 8));
        }

        // Gap of 1 dp between grid cells on both axes.
        int itemSpace = DeviceUtils.dip2px(1);
        int itemLine = DeviceUtils.dip2px(1);
        rv_score_rv.addItemDecoration(new SpacesItemDecoration(itemSpace, itemLine, getResources().getColor(R.color.transparent)));
        SentencesAdapter sentencesAdapter = new SentencesAdapter(sentenceBaseList);
        rv_score_rv.setAdapter(sentencesAdapter);
        sentencesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped unit's wordCodes list is what the detail dialog shows.
                showCWordsDetailDialog(sentencesAdapter.getData().get(position).wordCodes);
            }
        });
        tv_proc.setText(Html.fromHtml(sbTxt.toString()));
        // The plain word line gives way to the coloured text, the standard panel and the score
        // grid.
        tv_words.setVisibility(View.GONE);
        tv_proc.setVisibility(View.VISIBLE);
        ll_standard.setVisibility(View.VISIBLE);
        rv_score_rv.setVisibility(View.VISIBLE);

    }

    /**
     * Grid cell per sentence unit: its text above its score with a 分 suffix, blue for -1 or 60 to
     * 85, red below 60, green above 85.
     */
    public class SentencesAdapter extends BaseQuickAdapter<SentenceCode, BaseViewHolder> {

        public SentencesAdapter(List data) {
            super(R.layout.item_kouyu_sentences_score, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SentenceCode item) {
            if (item.score == -1) {
                helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mBlueFormat, item.charStr) + "<br/>" + String.format(ColorConfig.mBlueFormat, item.score + "分")));
            } else {
                if (item.score < 60) {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mRedFormat, item.charStr) + "<br/>" + String.format(ColorConfig.mRedFormat, item.score + "分")));
                } else if (item.score <= 85) {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mBlueFormat, item.charStr) + "<br/>" + String.format(ColorConfig.mBlueFormat, item.score + "分")));
                } else {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mGreenFormat, item.charStr) + "<br/>" + String.format(ColorConfig.mGreenFormat, item.score + "分")));
                }
            }

        }
    }

    /**
     * Grid cell per phone: the phone between slashes above its score cast to int, using the same
     * colour bands as SentencesAdapter.
     */
    public class WordAdapter extends BaseQuickAdapter<WordCode, BaseViewHolder> {

        public WordAdapter(List data) {
            super(R.layout.item_kouyu_score, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WordCode item) {
            if (item.getScore() == -1) {
                helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mBlueFormat, "/ " + item.getCharText() + " /") + "<br/>" + String.format(ColorConfig.mBlueFormat, (int) (item.getScore()) + "分")));
            } else {
                if (item.getScore() < 60) {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mRedFormat, "/ " + item.getCharText() + " /") + "<br/>" + String.format(ColorConfig.mRedFormat, (int) (item.getScore()) + "分")));
                } else if (item.getScore() <= 85) {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mBlueFormat, "/ " + item.getCharText() + " /") + "<br/>" + String.format(ColorConfig.mBlueFormat, (int) (item.getScore()) + "分")));
                } else {
                    helper.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mGreenFormat, "/ " + item.getCharText() + " /") + "<br/>" + String.format(ColorConfig.mGreenFormat, (int) (item.getScore()) + "分")));
                }
            }

        }
    }

    /**
     * Prepares a separate player on the URI to read its length and sets VoiceLengthLimit in 100 ms
     * ticks as length / 100 + 20: a 1500 ms clip gives 15 + 20 = 35 ticks, 3.5 s of recording. Any
     * exception is swallowed and the limit keeps its current value.
     */
    public void getDuration(Uri filepath) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(WeApplication.getContext(), filepath);
            mediaPlayer.prepare();
            VoiceLengthLimit = (int) mediaPlayer.getDuration() / 100 + 20;

        } catch (Exception ex) {
        }
    }

    /**
     * Recording limit in 100 ms ticks; 10, one second, until getDuration succeeds.
     */
    int VoiceLengthLimit = 10;
    /**
     * Assigned on the background thread in initEngine; null until that finishes, or for good if
     * permission is refused.
     */
    private SingEngine mSingEngine = null;

    /**
     * Shows a dialog anchored at the score text with one grid cell per phone of the tapped unit,
     * capped at 6 columns; tapping outside or the cancel view closes it.
     */
    public void showCWordsDetailDialog(List<WordCode> wordCodeDetailList) {
        View view = WeApplication.getActivity().getLayoutInflater().inflate(R.layout.layout_kouyu_word_dialog, null);
        easyDialog = new EasyDialog(WeApplication.getActivity())
                .setLayout(view)
                .setGravity(1)
                .setBackgroundColor(UiUtils.getColor(R.color.c_00))

                .setLocationByAttachedView(tv_fraction)
                .setAnimationTranslationShow(1, 500, 1000, 0)
                .setAnimationTranslationDismiss(1, 500, 0, 1000)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                .show();

        RecyclerView rv_word_detail = view.findViewById(R.id.rv_word_detail);

        if (wordCodeDetailList.size() <= 6) {
            UiUtils.configRecycleView(rv_word_detail, new GridLayoutManager(getContext(), wordCodeDetailList.size()));
        } else {
            UiUtils.configRecycleView(rv_word_detail, new GridLayoutManager(getContext(), 6));
        }
        int itemSpace = DeviceUtils.dip2px(1);
        int itemLine = DeviceUtils.dip2px(1);
        rv_word_detail.addItemDecoration(new SpacesItemDecoration(itemSpace, itemLine, getResources().getColor(R.color.transparent)));
        rv_word_detail.setAdapter(new WordAdapter(wordCodeDetailList));
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyDialog.dismiss();
            }
        });
    }

    /**
     * Last dialog shown, kept so the cancel view's listener can dismiss it.
     */
    EasyDialog easyDialog;

    /**
     * Builds the word display: every phone from WordConfig goes into the coloured HTML line, while
     * only phones that are scored and are neither " · " nor an apostrophe go into the grid. E.g.
     * four scored phones and one " · " give a five-piece line and a four-column grid.
     */
    private void setPhone(JSONObject jsonObject) {
        List<WordCode> wordsPhoneList = WordConfig.getWordsPhoneList(jsonObject);
        List<WordCode> wordCodeList = new ArrayList<>();

        StringBuilder sbTxt = new StringBuilder();
        for (int i = 0; i < wordsPhoneList.size(); i++) {
            String charText = wordsPhoneList.get(i).getCharText();
            int score = (int) (wordsPhoneList.get(i).getScore());
            if (!" · ".equals(charText) && score != -1 && !"'".equals(charText)) {
                wordCodeList.add(wordsPhoneList.get(i));
            }
            if (score == -1) {
                // 没有测评上的字符
                sbTxt.append(String.format(ColorConfig.mWhiteFormat, charText));
            } else {
                if (score < 60) {
                    sbTxt.append(String.format(ColorConfig.mRedFormat, charText));
                } else if (score <= 85) {
                    sbTxt.append(String.format(ColorConfig.mWhiteFormat, charText));
                } else {
                    sbTxt.append(String.format(ColorConfig.mGreenFormat, charText));
                }
            }
            sbTxt.append("");
        }
        // Columns equal the kept phone count capped at 10.
        if (wordCodeList.size() <= 10) {
            UiUtils.configRecycleView(rv_score_rv, new GridLayoutManager(getContext(), wordCodeList.size()));
        } else {
            UiUtils.configRecycleView(rv_score_rv, new GridLayoutManager(getContext(), 10));
        }
        int itemSpace = DeviceUtils.dip2px(1);
        int itemLine = DeviceUtils.dip2px(1);
        rv_score_rv.addItemDecoration(new SpacesItemDecoration(itemSpace, itemLine, getResources().getColor(R.color.transparent)));
        rv_score_rv.setAdapter(new WordAdapter(wordCodeList));
        tv_proc.setText(Html.fromHtml(sbTxt.toString()));
        tv_proc.setVisibility(View.VISIBLE);
        rv_score_rv.setVisibility(View.VISIBLE);
    }
}
