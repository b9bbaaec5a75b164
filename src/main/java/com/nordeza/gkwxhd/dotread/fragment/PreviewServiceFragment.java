/*
 * Runs a dot-reading screen that switches between reading modes, plays a reference pronunciation,
 * records the learner and shows the scores returned by SingEngine. The mode buttons mark one icon
 * as selected and announce the choice over EventBus. Subclasses feed in book names, the current
 * TranslateBean and book lists through protected methods. Scoring runs as a chain:
 * setTranslateBean creates the engine and recorder and sizes the recording limit from the
 * reference audio; the pingce button builds a JSON request and starts recording; a Timer stops
 * recording at that limit; and kouyuResultListener turns the engine's JSON into a word or sentence
 * score popup. One MediaPlayer serves both reference playback and playback of the learner's
 * recording, and the type field picks which circular bar shows progress.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.Manifest;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.nordeza.aishufa.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.AiDotreadSimilarBooksAdapter;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.nordeza.gkwxhd.dotread.entity.ColorConfig;
import com.norvono.gkenglishhear.pojo.SentenceCode;
import com.nordeza.gkwxhd.dotread.entity.TranslateBean;
import com.norvono.gkenglishhear.pojo.WordCode;
import com.norvono.gkenglishhear.pojo.WordConfig;
import com.nordeza.gkwxhd.dotread.utils.GKEngSDKUtils;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.entity.Book;
import com.nordeza.gkwxhd.entity.WordgramBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.nordeza.gkwxhd.ui.weigit.CircleseekbarView;
import com.nordeza.gkwxhd.ui.weigit.rattingbar.AndRatingBar;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.JSONUtils;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean;
import com.norvono.gkenglishhear.requestNet.DesCallBack;
import com.norvono.gkenglishhear.requestNet.MainVM;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import com.xs.utils.AiUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply content through setTranslateBean, setBookName, addSupportBooks and the
 * visibility setters. The popups and adapters declared here read the score fields that
 * kouyuResultListener fills in.
 */
public abstract class PreviewServiceFragment extends ServiceFragment {
    private String TAG = PreviewServiceFragment.class.getSimpleName();
    private TextView tv_book_name, tv_text_detail;
    private ImageView iv_dotread_book, iv_dotread_photosearch, iv_dotread_words, iv_dotread_sentences, iv_dotread_page;

    /**
     * Tick length in milliseconds, shared by the playback polling runnable, the recording Timer
     * and the recording progress runnable. VoiceLengthLimit and recordTotalTime are both counted
     * against it.
     */
    protected static final int DEFAULT_MIN_TIME_UPDATE_TIME = 100;
    public FrameLayout frameLayout_camera;
    private LinearLayout ll_pingce, ll_standard;

    private RelativeLayout rl_switch, rl_right, rl_pingce, rl_camera, rl_yuansheng, rl_huifang;

    private FrameLayout rl_left;
    private CircleseekbarView circle_audio_bar_yuansheng, circle_audio_bar_pingce, circle_audio_bar_huifang;
    /**
     * Reassigned by each score or svg popup, so it always refers to the most recently shown popup.
     */
    public PopupWindow popupWindow;
    private RelativeLayout rl_result;
    private ImageView iv_close;
    private AndRatingBar rb_accuracy, rb_fluency, rb_integrity;
    private TextView tv_result_title, tv_result_score;
    private TranslateBean translateBean;
    private RecyclerView rv_score_detail;
    /**
     * Replaced each time a word list is shown, either in the word popup or when a sentence row is
     * opened for detail.
     */
    public WordAdapter wordAdapter;
    public SentencesAdapter sentencesAdapter;
    /**
     * Created lazily on a background thread by initEngine. It stays null until the record
     * permission is granted and that thread has finished building it.
     */
    private SingEngine mSingEngine = null;
    /**
     * True from startPlaying until stopPlaying. playYuansheng and playHuiFang use it to decide
     * between starting and stopping playback.
     */
    private boolean isPlaying = false;
    /**
     * One player is shared by getDuration, reference playback and recording playback. startPlaying
     * releases any earlier instance before it creates a new one.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Both handlers take the looper of the thread that constructs the fragment. mHandler drives
     * playback progress and mAudioHandler drives recording progress.
     */
    private Handler mHandler = new Handler();
    private Handler mAudioHandler = new Handler();
    /**
     * The recording limit is counted in 100 ms ticks, not milliseconds. It starts at 10, which is
     * one second. getDuration replaces it: a 1500 ms reference clip gives 1500 / 100 + 20 = 35
     * ticks, so recording stops after 3.5 s.
     */
    int VoiceLengthLimit = 10;
    /**
     * True while the recorder and engine are capturing. rl_yuansheng ignores taps while it is set,
     * and startPince reads it to decide between starting and stopping.
     */
    private boolean isRecord = false;
    private AudioRecoderUtils mRecoderUtils;
    /**
     * A value of 0 sends playback progress to the yuansheng bar and 1 sends it to the huifang bar
     * of the current score popup. It must be set before startPlaying, and mRunnable and
     * stopPlaying read it again.
     */
    private int type;
    private Thread mThread;
    /**
     * Sentence scores copied from the last result. showSentencesDialog turns them into star
     * ratings.
     */
    private double integrity = 0, accuracy = 0;
    private PopupWindow popupWindowBooks;
    private RecyclerView rv_book;
    private ImageView iv_close_dotread;
    public AiDotreadSimilarBooksAdapter aiDotreadSimilarBooksAdapter;
    /**
     * Read from the nested fluency object of a sentence result and scaled the same way as
     * integrity and accuracy.
     */
    private double fluencyOverall = 0;
    public MediaPlayerHolder mediaPlayerHolder;
    /**
     * booksignSelect holds the book sign last chosen in the books popup. overall is the last
     * overall score, which is compared with 85 and 60 when choosing feedback audio and popup
     * titles.
     */
    protected String booksignSelect; WebView web_huifang;private int overall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dotread_preview_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only views on the main layout are bound here. The result views are bound again each time
        // a score popup is inflated.
        tv_book_name = view.findViewById(R.id.tv_book_name);
        iv_dotread_book = view.findViewById(R.id.iv_dotread_book);
        iv_dotread_photosearch = view.findViewById(R.id.iv_dotread_photosearch);
        iv_dotread_words = view.findViewById(R.id.iv_dotread_words);
        iv_dotread_sentences = view.findViewById(R.id.iv_dotread_sentences);
        iv_dotread_page = view.findViewById(R.id.iv_dotread_page);

        frameLayout_camera = view.findViewById(R.id.frameLayout_camera);
        ll_pingce = view.findViewById(R.id.ll_pingce);
        rl_switch = view.findViewById(R.id.rl_switch);
        rl_left = view.findViewById(R.id.rl_left);
        rl_right = view.findViewById(R.id.rl_right);
        rl_pingce = view.findViewById(R.id.rl_pingce);
        rl_camera = view.findViewById(R.id.rl_camera);
        rl_yuansheng = view.findViewById(R.id.rl_yuansheng);
        circle_audio_bar_yuansheng = view.findViewById(R.id.circle_audio_bar_yuansheng);
        circle_audio_bar_pingce = view.findViewById(R.id.circle_audio_bar_pingce);


        // Each mode button first passes through isFastClick, so a tap within 800 ms of the
        // previous guarded tap on any button is dropped. It then marks itself selected and posts
        // its own event code.
        iv_dotread_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(800)) {
                    return;
                }
                setDotFunctionSelectOrNot(v.getId());
                EventBus.getDefault().post(new SendEvent(1010));
                // The book mode also turns the camera frame background white. The other modes
                // leave the background unchanged.
                frameLayout_camera.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        iv_dotread_photosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(800)) {
                    return;
                }
                setDotFunctionSelectOrNot(v.getId());
                //显微镜功能
                SPUtils.getInstance(getContext()).put("dotmode", "chinese");
                EventBus.getDefault().post(new SendEvent(1011));
            }
        });
        iv_dotread_words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(800)) {
                    return;
                }
                setDotFunctionSelectOrNot(v.getId());
                //单词
                SPUtils.getInstance(getContext()).put("dotmode", "english");
                // Posted sticky, so a subscriber that registers after this tap still receives the
                // last such event. The photosearch button sends the same code as a plain post.
                EventBus.getDefault().postSticky(new SendEvent(1011));
            }
        });
        iv_dotread_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(800)) {
                    return;
                }
                setDotFunctionSelectOrNot(v.getId());
                // Also sticky, so a subscriber that registers later still receives the page-mode
                // event.
                EventBus.getDefault().postSticky(new SendEvent(1017));
            }
        });
        iv_dotread_sentences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(800)) {
                    return;
                }
                setDotFunctionSelectOrNot(v.getId());
                EventBus.getDefault().post(new SendEvent(1013));
            }
        });
        rl_yuansheng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isFastClick(800)) {
                    return;
                }
                // Taps are dropped while recording. Otherwise nothing happens until
                // setTranslateBean has supplied a bean; then event 102 is posted and the reference
                // audio toggles between playing and stopped.
                if (isRecord) {
                    return;
                }
                if (StringUtils.isNotEmpty(translateBean)) {
                    EventBus.getDefault().post(new TprMessageEvent(102, ""));
                    playYuansheng();
                }
            }
        });
        // This button has no isFastClick guard. Each tap posts events 102 and 106, stops the
        // reference player if it is playing, then toggles recording through startPince.
        rl_pingce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TprMessageEvent(102, ""));
                EventBus.getDefault().post(new TprMessageEvent(106, ""));
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                // mediaPlayerHolder and mainHandler are created here on the first tap. Both must
                // exist before a recording runs, because the recording Timer posts through
                // mainHandler and onResult plays its feedback clip through the holder.
                if (mediaPlayerHolder == null) {
                    mediaPlayerHolder = new MediaPlayerHolder();
                }
                if (mainHandler == null)
                    mainHandler = new Handler();
                if (StringUtils.isNotEmpty(translateBean)) {

                    // Any reference or recording playback is stopped before startPince, so the
                    // shared player is not running while the recorder starts.
                    if (isPlaying) {
                        stopPlaying();
                    }
                    startPince();
                }

            }
        });
        DeviceUtils.onTouch(iv_dotread_book);
        DeviceUtils.onTouch(iv_dotread_photosearch);
        DeviceUtils.onTouch(iv_dotread_words);
        DeviceUtils.onTouch(iv_dotread_sentences);
        DeviceUtils.onTouch(iv_dotread_page);
    }

    /**
     * Posts to the UI thread of the activity held by WeApplication, so subclasses may call it from
     * any thread.
     */
    protected void setGone() {
        WeApplication.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_book_name.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Hides the side panels and shrinks rl_camera to 2 by 2 pixels rather than hiding it. The new
     * RelativeLayout.LayoutParams also replaces any rules and margins the layout gave rl_camera.
     */
    protected void setBookGone() {
        WeApplication.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_left.setVisibility(View.GONE);
                ll_pingce.setVisibility(View.GONE);
                rl_switch.setVisibility(View.GONE);
                rl_right.setBackground(null);
                rl_camera.setLayoutParams(new RelativeLayout.LayoutParams(2, 2));
            }
        });

    }

    protected void setBookName(String bookName) {
        // Returns without effect before onViewCreated has bound the views. It also does nothing
        // when WeApplication has no current activity.
        if (tv_book_name == null) {
            return;
        }
        if (WeApplication.getActivity() != null) {
            WeApplication.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_book_name.setVisibility(View.VISIBLE);

                    tv_book_name.setText(bookName);
                }
            });
        }
    }

    /**
     * Stores the bean every scoring step reads, lazily creates the engine and recorder, then
     * measures the reference audio to set VoiceLengthLimit. It must run before the first
     * recording, because kouyuEvaluatingStart uses mRecoderUtils without a null check.
     */
    protected void setTranslateBean(TranslateBean translateBeane) {
        translateBean = translateBeane;

        if (mSingEngine == null) {
            initEngine();
        }
        if (mRecoderUtils == null) {
            mRecoderUtils = new AudioRecoderUtils();
        }
        // The reference URL is loaded here only to read its length. The prepared player stays in
        // mMediaPlayer until the next play or measurement releases it.
        Uri uri = Uri.parse(translateBean.american_phonetic_audio_url);
        getDuration(uri);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    protected void setLLPingceShoworNot(int show) {
        ll_pingce.setVisibility(show);
    }

    protected void setRLYuanshengShoworNot(int show) {
        rl_yuansheng.setVisibility(show);
    }

    /**
     * For each of the five known ids, exactly one mode icon ends up selected. Any other id leaves
     * every selection unchanged. Only the words mode also hides rl_yuansheng, and no branch here
     * shows it again.
     */
    public void setDotFunctionSelectOrNot(int id) {
        if (id == R.id.iv_dotread_book) {
            iv_dotread_book.setSelected(true);
            iv_dotread_words.setSelected(false);
            iv_dotread_photosearch.setSelected(false);
            iv_dotread_sentences.setSelected(false);
            iv_dotread_page.setSelected(false);
        } else if (id == R.id.iv_dotread_words) {
            iv_dotread_book.setSelected(false);
            iv_dotread_words.setSelected(true);
            iv_dotread_photosearch.setSelected(false);
            iv_dotread_sentences.setSelected(false);
            iv_dotread_page.setSelected(false);
            setRLYuanshengShoworNot(View.GONE);
        } else if (id == R.id.iv_dotread_photosearch) {
            iv_dotread_book.setSelected(false);
            iv_dotread_words.setSelected(false);
            iv_dotread_photosearch.setSelected(true);
            iv_dotread_sentences.setSelected(false);
            iv_dotread_page.setSelected(false);
        } else if (id == R.id.iv_dotread_sentences) {
            iv_dotread_book.setSelected(false);
            iv_dotread_words.setSelected(false);
            iv_dotread_photosearch.setSelected(false);
            iv_dotread_sentences.setSelected(true);
            iv_dotread_page.setSelected(false);
        } else if (id == R.id.iv_dotread_page) {
            iv_dotread_book.setSelected(false);
            iv_dotread_words.setSelected(false);
            iv_dotread_photosearch.setSelected(false);
            iv_dotread_sentences.setSelected(false);
            iv_dotread_page.setSelected(true);
        }
    }

    /**
     * Asks for the record permission. Only when every requested permission is granted does it
     * build the engine on a new thread, so mSingEngine is set some time after this method returns.
     */
    private void initEngine() {
        CallPermissions.with(getActivity())
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if (isAll) {
                            mThread = new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        // Configuration is applied in order before createEngine:
                                        // the result listener, cloud scoring, a record_temp folder
                                        // under the app files directory for the recorded wav, VAD
                                        // off with 2000 ms front and back times, the offline
                                        // source, and an init JSON built from the keys in
                                        // ApiConfig.
                                        mSingEngine = SingEngine.newInstance(getContext());
                                        //set listener
                                        mSingEngine.setListener(kouyuResultListener);
                                        //set core type
                                        mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                                        //set wavpath
                                        mSingEngine.setWavPath(AiUtil.getFilesDir(getContext().getApplicationContext()).getPath() + File.separator + "record_temp" + File.separator);
                                        //set vad
                                        mSingEngine.setOpenVad(false, null);
                                        mSingEngine.setFrontVadTime(2000L);
                                        mSingEngine.setBackVadTime(2000L);
                                        //设置离线
                                        mSingEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                                        //build create parms
                                        JSONObject cfg = mSingEngine.buildInitJson(ApiConfig.APPKEY, ApiConfig.SECERTKEY);
                                        //set create config
                                        mSingEngine.setNewCfg(cfg);
                                        //creat engine
                                        mSingEngine.createEngine();
                                    } catch (Exception e) {
                                        // A failure is only printed. In that case mSingEngine may
                                        // be left null, and the methods that check it for null
                                        // then skip their engine calls.
                                        e.printStackTrace();
                                    }
                                }
                            };
                            mThread.start();
                        }
                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean quick) {
                        // A denied permission only shows a toast, and the engine stays null.
                        CustomToast.makeText(getContext(), "权限获取失败", 0, 0, 0).show();
                    }
                });
    }

    /**
     * Only onResult acts; the other callbacks are empty. The result is parsed according to
     * translateBean.type, the matching popup is shown, and a feedback clip is queued.
     */
    ResultListener kouyuResultListener = new ResultListener() {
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
        public void onEnd(ResultBody resultBody) {
        }

        @Override
        public void onResult(final JSONObject jsonObject) {
            // The pingce bar is reset before the UI work is handed to runOnUiThread.
            circle_audio_bar_pingce.setProgress(0);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // translateBean.type selects the parser: 0 reads a word result and any other
                    // value reads a sentence result. This matches the coreType that startPince
                    // chose for the request.
                    if (translateBean.type == 0) {
                        //单词测评返回的结果
                        if (jsonObject.has("result")) {
                            JSONObject details = JSONUtils.getJsonObject(jsonObject, "result");
                            // setPhone opens the word popup before the clip is loaded. A score of
                            // 85 or more plays supergood.mp3, 60 to 84 plays youcandobetter.mp3,
                            // and below 60 plays nothing. A result without "result" shows no popup
                            // at all.
                            overall = JSONUtils.getInt(details, "overall");
                            setPhone(jsonObject);
                            if (overall >= 85) {
                                mediaPlayerHolder.loadMedia(getContext(), "supergood.mp3");
                            } else if (overall >= 60 && overall <= 84) {
                                mediaPlayerHolder.loadMedia(getContext(), "youcandobetter.mp3");
                            }
                        }
                    } else {
                        //句子测评返回的结果
                        if (jsonObject.has("result")) {
                            JSONObject details = JSONUtils.getJsonObject(jsonObject, "result");
                            overall = JSONUtils.getInt(details, "overall");
                            // integrity and accuracy are read as doubles and fluency from its
                            // nested overall field. showSentencesDialog later divides each of them
                            // by 33 for the star ratings.
                            integrity = JSONUtils.getDouble(details, "integrity");
                            accuracy = JSONUtils.getDouble(details, "accuracy");
                            JSONObject fluency = JSONUtils.getJsonObject(details, "fluency");
                            fluencyOverall = JSONUtils.getInt(fluency, "overall");
                            if (overall >= 85) {
                                mediaPlayerHolder.loadMedia(getContext(), "supergood.mp3");
                            } else if (overall >= 60 && overall <= 84) {
                                mediaPlayerHolder.loadMedia(getContext(), "youcandobetter.mp3");
                            }
                            try {
                                // A JSONException while building the sentence list is printed, and
                                // no sentence popup appears.
                                setSentences(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            });
        }

        @Override
        public void onPlayCompeleted() {
        }

        @Override
        public void onUpdateVolume(int volume) {
        }

        @Override
        public void onRecordStop() {
        }

        @Override
        public void onBackVadTimeOut() {
        }

        @Override
        public void onFrontVadTimeOut() {
        }

        @Override
        public void onRecordLengthOut() {
        }
    };

    /**
     * Sets type to 0 so progress goes to the yuansheng bar, then plays the bean's reference audio,
     * or stops whatever is playing when isPlaying is already true.
     */
    public void playYuansheng() {
        type = 0;
        if (!isPlaying) {
            startPlaying(Uri.parse(translateBean.american_phonetic_audio_url));
        } else {
            stopPlaying();
        }
    }

    /**
     * Plays the wav the engine wrote for the last recording with type 1, so progress appears on
     * the huifang bar of the current popup. It stops playback instead when something is already
     * playing or no path is set, and does nothing without an engine.
     */
    public void playHuiFang() {
        type = 1;
        if (mSingEngine != null) {
            if (!isPlaying && StringUtils.isNotEmpty(mSingEngine.getWavPath()) && Uri.parse(mSingEngine.getWavPath()) != null) {
                startPlaying(Uri.parse(mSingEngine.getWavPath()));
            } else {
                stopPlaying();
            }
        }
    }

    /**
     * Toggles the recording. When idle it builds a scoring request and starts recording; when
     * recording it resets the timer and progress and stops both the recorder and the engine.
     */
    public void startPince() {
        String kouyuStart;
        if (!isRecord) {
            // Double quotes are removed from the bean's word itself, which changes the bean,
            // because the text is pasted into a JSON string literal where a quote would end the
            // refText value early.
            translateBean.word = translateBean.word.replace("\"", "");
            // Type 0 requests word scoring with en.word.score and outputPhones 0. Other types
            // request sentence scoring with en.sent.score and outputPhones 1. For the word cat the
            // word request begins {"request":{"refText":"cat","rank":100,...
            if (translateBean.type == 0) {
                kouyuStart = "{\"request\":{\"refText\":\"" + translateBean.word + "\",\"rank\":100"
                        + ",\"typeThres\":0," + "\"phdetphdet\":1," + "\"syldet\":1," + "\"coreType\":\""
                        + "en.word.score" + "\",\"outputPhones\":0}}";
            } else {
                kouyuStart = "{\"request\":{" + "\"refText\":" + "\"" + translateBean.word + "\""
                        + ",\"rank\":100," + "\"symbol\":1," + "\"feedback\":0," + "\"coreType\":\""
                        + "en.sent.score" + "\"" + ",\"outputPhones\":1"
                        + "}}";
            }
            kouyuEvaluatingStart(kouyuStart);
        } else {
            // This is the second-tap path. It mirrors stopPingce: the elapsed time and bar go back
            // to zero, the task and Timer are cancelled, and stop() halts the recorder and engine.
            recordTotalTime = 0;
            circle_audio_bar_pingce.setProgress(0);
            if (audioTimer != null) {
                if (audioTimerTask != null) {
                    audioTimerTask.cancel();
                }
                audioTimer.cancel();
            }
            stop();
        }
    }

    /**
     * Releases or stops any current player, then synchronously prepares the given URI to read its
     * duration in milliseconds. Any exception is swallowed, which leaves VoiceLengthLimit at its
     * previous value.
     */
    public void getDuration(Uri uri) {//得到音频时长
        if (isPlaying) {
            stopPlaying();
        } else if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(getContext(), uri);
            mMediaPlayer.prepare();
            long dura = mMediaPlayer.getDuration();
            // The cast applies to dura before the integer division. A 2345 ms clip gives 2345 /
            // 100 + 20 = 23 + 20 = 43 ticks, which is 4.3 s of recording.
            VoiceLengthLimit = ((int) dura / 100 + 20);
        } catch (Exception ex) {
        }
    }

    /**
     * A public version of the stop branch in startPince. Before the layout exists the bar is null,
     * so only stop() runs.
     */
    public void stopPingce() {
        if (circle_audio_bar_pingce != null) {
            recordTotalTime = 0;
            circle_audio_bar_pingce.setProgress(0);
            if (audioTimer != null) {
                if (audioTimerTask != null) {
                    audioTimerTask.cancel();
                }
                audioTimer.cancel();
            }
        }
        stop();
    }

    /**
     * Stops the recorder and the engine. isRecord is cleared only when an engine exists.
     */
    public void stop() {
        if (mRecoderUtils != null) {
            mRecoderUtils.stopRecord();
        }
        if (mSingEngine != null) {
            mSingEngine.stop();
            isRecord = false;
        }
    }

    /**
     * Runs the request JSON through the engine once the record permission is granted. The engine
     * may still be under construction here, because initEngine builds it on a separate thread.
     */
    public void kouyuEvaluatingStart(String kouyuStart) {//开始测评

        if (mSingEngine == null) {
            initEngine();
        }
        CallPermissions.with(getActivity())
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if (isAll) {
                            // The recorder starts and isRecord is set before the JSON is parsed.
                            // Only a string with a "request" key then sets the bar total to
                            // VoiceLengthLimit ticks, starts the engine, schedules the Timer every
                            // 100 ms from a delay of 0, and starts mAudioRunnable.
                            mRecoderUtils.startRecord();
                            isRecord = true;
                            try {
                                JSONObject jsonInput = new JSONObject(kouyuStart);
                                if (jsonInput.has("request")) {
                                    recordTotalTime = 0;
                                    circle_audio_bar_pingce.setProgress(0);
                                    circle_audio_bar_pingce.setTatal(VoiceLengthLimit);
                                    start(jsonInput.getJSONObject("request"));
                                    initAudioTimer();
                                    audioTimer.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME);
                                    updateAudioSeekBar();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean quick) {
                        CustomToast.makeText(getContext(), "权限获取失败", 0, 0, 0).show();
                    }
                });

    }

    /**
     * Polls the shared player every 100 ms and writes its position in milliseconds to the bar that
     * type selects. It reposts itself only while the position is below the duration. Any
     * exception, for example from a released player, ends the loop silently.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (type == 0) {
                    if (mMediaPlayer != null && circle_audio_bar_yuansheng != null) {
                        int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                        circle_audio_bar_yuansheng.setProgress(mCurrentPosition);
                        if (mCurrentPosition < mMediaPlayer.getDuration()) {
                            updateSeekBar();
                        }
                    }
                } else {
                    if (mMediaPlayer != null && circle_audio_bar_huifang != null) {
                        int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                        circle_audio_bar_huifang.setProgress(mCurrentPosition);
                        if (mCurrentPosition < mMediaPlayer.getDuration()) {
                            updateSeekBar();
                        }
                    }
                }

            } catch (Exception e) {

            }
        }
    };
    /**
     * Shows the recorded time in ticks: a recordTotalTime of 1200 ms gives progress 12. It reposts
     * every 100 ms until the progress reaches VoiceLengthLimit.
     */
    private Runnable mAudioRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecoderUtils != null && circle_audio_bar_pingce != null) {
                int mCurrentPosition = recordTotalTime / DEFAULT_MIN_TIME_UPDATE_TIME;
                circle_audio_bar_pingce.setProgress(mCurrentPosition);
                if (mCurrentPosition < VoiceLengthLimit) {
                    updateAudioSeekBar();
                }
            }
        }
    };
    /**
     * Replaced on every recording start and cancelled either at the limit or by a second pingce
     * tap.
     */
    private Timer audioTimer;
    private TimerTask audioTimerTask;

    /**
     * Elapsed recording time in milliseconds. It grows by 100 on each Timer tick and is reset to 0
     * whenever recording starts or stops.
     */
    private int recordTotalTime; // 录音总时长
    /**
     * Static, so the fast-click window is shared by every instance and every guarded button.
     */
    private static long lastClickTime;
    /**
     * Created on the first pingce tap. The recording Timer posts each tick through it.
     */
    private Handler mainHandler;
    private RecyclerView rv_score_words_detail;

    private void updateAudioSeekBar() {
        mAudioHandler.postDelayed(mAudioRunnable, DEFAULT_MIN_TIME_UPDATE_TIME);
    }

    /**
     * Posts SendEvent 100101 with vipId "1", then builds the start config with the user id from
     * SPUtils and starts the engine. An exception, including one caused by an engine that is not
     * built yet, is only printed.
     */
    private void start(JSONObject jsonObject) {
        SendEvent sendEvent = new SendEvent(100101);
        sendEvent.setVipId("1");
        EventBus.getDefault().post(sendEvent);
        try {
            JSONObject cfg = mSingEngine.buildStartJson(SPUtils.getInstance(getContext()).getUserId(), jsonObject);
            mSingEngine.setStartCfg(cfg);
            mSingEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new Timer and task are built for every recording, because a cancelled Timer or TimerTask
     * cannot be scheduled again. The task runs on the Timer's thread and hands each increment to
     * mainHandler, so recordTotalTime changes only on that handler's thread.
     */
    private void initAudioTimer() {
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
     * This stops recording automatically. Once recordTotalTime / 100 reaches VoiceLengthLimit, for
     * example 3500 ms against a limit of 35, the Timer is cancelled and the recorder and engine
     * stop. Earlier ticks return without doing anything.
     */
    private void updateAudioTimerUI() {
        if (recordTotalTime < 0) {

            return;
        }
        if (recordTotalTime / DEFAULT_MIN_TIME_UPDATE_TIME >= VoiceLengthLimit) {
            audioTimerTask.cancel();
            audioTimer.cancel();
            isRecord = false;
            stop();
            return;
        }

    }

    /**
     * Sets isPlaying first, replaces the shared player, and prepares it synchronously, so the
     * duration is known right away. It then installs the completion handler and starts the
     * progress polling.
     */
    private void startPlaying(Uri uri) {
        isPlaying = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();

        try {
            mMediaPlayer.setDataSource(getContext(), uri);
            mMediaPlayer.prepare();
            //设置准备好的监听器,开始播放
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
            // The bar's max and total are set to the duration in milliseconds, the same unit
            // mRunnable writes as progress.
            if (type == 0) {
                circle_audio_bar_yuansheng.setMax(mMediaPlayer.getDuration());
                circle_audio_bar_yuansheng.setTatal(mMediaPlayer.getDuration());
            } else {
                circle_audio_bar_huifang.setMax(mMediaPlayer.getDuration());
                circle_audio_bar_huifang.setTatal(mMediaPlayer.getDuration());
            }
        } catch (IOException e) {
            // On an IOException the bar limits are left unset, but the completion listener and
            // polling below are still installed.
            Log.e(TAG, "prepare() failed");
        }
        // Completion calls stopPlaying, which clears isPlaying so the next tap plays again instead
        // of stopping.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        updateSeekBar();
    }

    /**
     * Stops progress polling, resets the bar chosen by type, then stops, resets and releases the
     * player. The field is set to null so the next play creates a fresh instance.
     */
    public void stopPlaying() {
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);// 停止刷新
        if (mMediaPlayer != null) {
            if (type == 0) {
                circle_audio_bar_yuansheng.setProgress(0);
                // The bar returns to 0, and its max becomes the position playback had reached.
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

    private void updateSeekBar() {
        mHandler.postDelayed(mRunnable, DEFAULT_MIN_TIME_UPDATE_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Stops only the feedback clip held by mediaPlayerHolder and leaves the shared MediaPlayer
     * alone.
     */
    public void stopPlay() {
        if (mediaPlayerHolder != null && mediaPlayerHolder.isPlaying()) {
            mediaPlayerHolder.stop();
        }


    }

    /**
     * Shows the word result popup full-screen over the activity's decor view and fills it with the
     * filtered phone list. The title and score text depend on overall, and rl_huifang plays back
     * the recording.
     */
    private void showWordsDialog(List<WordCode> wordCodes) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dot_pingce_dialog, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing posts event 105 and dismisses the popup. Unlike the sentence popup, it
                // does not stop the feedback clip.
                EventBus.getDefault().post(new TprMessageEvent(105, ""));
                popupWindow.dismiss();
            }
        });
        rb_accuracy = contentView.findViewById(R.id.rb_accuracy);
        rb_fluency = contentView.findViewById(R.id.rb_fluency);
        rb_integrity = contentView.findViewById(R.id.rb_integrity);
        ll_standard = contentView.findViewById(R.id.ll_standard);
        tv_result_title = contentView.findViewById(R.id.tv_result_title);
        tv_result_score = contentView.findViewById(R.id.tv_result_score);
        rl_huifang = contentView.findViewById(R.id.rl_huifang);
        rv_score_detail = contentView.findViewById(R.id.rv_score_detail);
        // circle_audio_bar_huifang and the other result fields are rebound to this popup's views,
        // so huifang progress always goes to the latest popup.
        circle_audio_bar_huifang = contentView.findViewById(R.id.circle_audio_bar_huifang);

        LinearLayoutManager scoreDetailManager = new LinearLayoutManager(getContext());
        scoreDetailManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerUtil.configRecycleView(rv_score_detail, scoreDetailManager);

        wordAdapter = new WordAdapter(wordCodes);
        rv_score_detail.setAdapter(wordAdapter);
        // A score of 85 or more gets the praising title and the mBetterFormat markup; anything
        // lower gets mJUSTSOSOFormat. Both are rendered through Html.fromHtml.
        if (overall >= 85) {
            tv_result_title.setText("真棒!本次测评获得");
            tv_result_score.setText(Html.fromHtml(String.format(ColorConfig.mBetterFormat, overall)));
        } else {
            tv_result_title.setText("本次测评获得");
            tv_result_score.setText(Html.fromHtml(String.format(ColorConfig.mJUSTSOSOFormat, overall)));
        }

        rl_huifang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playHuiFang();
            }
        });
    }

    /**
     * Shows the sentence result popup with two horizontal lists: one row per sentence, and a
     * second list that stays hidden until a row is opened for word detail.
     */
    private void showSentencesDialog(List<SentenceCode> sentenceCodes) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dot_pingce_dialog, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing stops the feedback clip if it is playing, dismisses the popup and posts
                // event 105.
                if (mediaPlayerHolder.isPlaying()) {
                    mediaPlayerHolder.stop();
                }
                popupWindow.dismiss();
                EventBus.getDefault().post(new TprMessageEvent(105, ""));
            }
        });
        rl_result = contentView.findViewById(R.id.rl_result);
        rb_accuracy = contentView.findViewById(R.id.rb_accuracy);
        rb_fluency = contentView.findViewById(R.id.rb_fluency);
        rb_integrity = contentView.findViewById(R.id.rb_integrity);
        ll_standard = contentView.findViewById(R.id.ll_standard);
        tv_result_title = contentView.findViewById(R.id.tv_result_title);
        tv_result_score = contentView.findViewById(R.id.tv_result_score);
        rl_huifang = contentView.findViewById(R.id.rl_huifang);
        rv_score_detail = contentView.findViewById(R.id.rv_score_detail);
        rv_score_words_detail = contentView.findViewById(R.id.rv_score_words_detail);
        circle_audio_bar_huifang = contentView.findViewById(R.id.circle_audio_bar_huifang);
        tv_text_detail = contentView.findViewById(R.id.tv_text_detail);

        LinearLayoutManager scoreDetailManager = new LinearLayoutManager(getContext());
        scoreDetailManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerUtil.configRecycleView(rv_score_detail, scoreDetailManager);

        LinearLayoutManager scoreWordsDetailManager = new LinearLayoutManager(getContext());
        scoreWordsDetailManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerUtil.configRecycleView(rv_score_words_detail, scoreWordsDetailManager);
        sentencesAdapter = new SentencesAdapter(sentenceCodes);
        rv_score_detail.setAdapter(sentencesAdapter);
        // Tapping a row's ll_item hides the summary, shows that sentence's text, and fills the
        // second list with its words. position indexes sentenceCodes, the same list the adapter
        // received.
        sentencesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                rv_score_words_detail.setVisibility(View.VISIBLE);
                rl_result.setVisibility(View.GONE);
                tv_text_detail.setVisibility(View.VISIBLE);
                tv_text_detail.setText(sentenceCodes.get(position).charStr);
                wordAdapter = new WordAdapter(sentenceCodes.get(position).wordCodes);
                rv_score_words_detail.setAdapter(wordAdapter);
                wordAdapter.notifyDataSetChanged();
            }
        });

        ll_standard.setVisibility(View.VISIBLE);
        // Each score is cast to float and divided by 33, so 99 gives 3.0 stars and 66 gives 2.0.
        rb_accuracy.setRating((float) accuracy / 33);
        rb_integrity.setRating((float) integrity / 33);
        rb_fluency.setRating((float) fluencyOverall / 33);
        if (overall >= 85) {
            tv_result_title.setText("真棒！本次测评获得");
            tv_result_score.setText(Html.fromHtml(String.format(ColorConfig.mBetterFormat, overall)));
        } else {
            tv_result_title.setText("本次测评获得");
            tv_result_score.setText(Html.fromHtml(String.format(ColorConfig.mJUSTSOSOFormat, overall)));
        }

        rl_huifang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playHuiFang();
            }
        });
    }

    /**
     * Asks the server whether a symbol video exists for the phonogram, using the stored cookie and
     * the device channel as partnerId. It opens the symbol page if one exists and shows a toast
     * otherwise.
     */
    private void requestPhonogramVideo(String phonogram) {
        KouyuMainRequestBean kouyuMainRequestBean = new KouyuMainRequestBean();
        kouyuMainRequestBean.setOperationName("exerciseGetSymbolInfo");
        // The symbol is wrapped in square brackets inside the query text, so the phonogram æ
        // produces exerciseGetSymbolInfo(symTitle:"[æ]").
        kouyuMainRequestBean.setQuery("query exerciseGetSymbolInfo{\nexerciseGetSymbolInfo(symTitle:\"[" + phonogram + "]\")\n}");
        kouyuMainRequestBean.setVariables(new KouyuMainRequestBean.VariablesBean());
        EnglishHearBase.partnerId = DeviceUtils.getChannel(getContext());
        MainVM.INSTANCE.getKouyuData(SPUtils.getInstance(getContext()).getString("cookie"), kouyuMainRequestBean, new DesCallBack<ResponseBody>() {
            @Override
            public void success(ResponseBody o) {
                // The loading state is cleared first on every success path. A body without data,
                // or one that cannot be parsed, falls into the catch and shows the server-error
                // toast.
                hideLoading();
                try {
                    String string = o.string();
                    Log.i("mmmmmm", string);
                    WordgramBean wordgramBean = (WordgramBean) GsonUtils.toObject(string, WordgramBean.class);
                    if (wordgramBean.data.exerciseGetSymbolInfo != null) {
                        GKEngSDKUtils.INSTANCE.jumpYinbiao(getContext(), phonogram);
                    } else {
                        hideLoading();
                        CustomToast.makeText(getContext(), "暂未配对视频", 0, 0, 0).show();
                    }
                } catch (Exception e) {
                    Log.i("eeeee", String.valueOf(e.getMessage()));
                    hideLoading();
                    CustomToast.makeText(getContext(), "服务端出错了，请稍后重试", 0, 0, 0).show();
                }
            }

            @Override
            public void failed(Throwable throwable) {
                String string = throwable.getMessage();
                Log.i("eeeee", String.valueOf(string));
                hideLoading();
                CustomToast.makeText(getContext(), "服务端出错了，请稍后重试", 0, 0, 0).show();
            }
        });
    }

    /**
     * Takes the per-phone list from the word result and keeps only scored phones before showing
     * the word popup.
     */
    private void setPhone(JSONObject results) {
        List<WordCode> wordsPhoneList = WordConfig.getWordsPhoneList(results);
        List<WordCode> temList= new ArrayList<>();
        StringBuilder mBuilder = new StringBuilder();
        for (int i = 0; i < wordsPhoneList.size(); i++) {
            String s = wordsPhoneList.get(i).getCharText();
            int phoneScore = (int) wordsPhoneList.get(i).getScore();
            // An item is dropped when its text is " · " or "'" or its score is exactly -1. From
            // the phones k(70), " · "(0) and t(-1), only k(70) is kept.
            if (!" · ".equals(s) && phoneScore != -1 && !"'".equals(s)){
                temList.add(wordsPhoneList.get(i));
            }
            mBuilder.append(s);
            mBuilder.append("");

        }
        showWordsDialog(temList);

    }

    /**
     * Builds the per-sentence list from the result and opens the sentence popup with it. Each
     * score is also wrapped in colour markup: -1 and 60 to 85 in white, below 60 in red, above 85
     * in green.
     */
    private void setSentences(JSONObject results) throws JSONException {
        List<SentenceCode> sentenceBaseList = WordConfig.getSentenceBaseList(results);
        StringBuilder mBuilder = new StringBuilder();
        for (int i = 0; i < sentenceBaseList.size(); i++) {
            String charStr = sentenceBaseList.get(i).charStr;
            int score = sentenceBaseList.get(i).score;
            if (score == -1) {
                mBuilder.append(String.format(ColorConfig.mWhiteFormat, charStr));
            } else if (score < 60) {
                mBuilder.append(String.format(ColorConfig.mRedFormat, charStr));
            } else if (score <= 85) {
                mBuilder.append(String.format(ColorConfig.mWhiteFormat, charStr));
            } else {
                mBuilder.append(String.format(ColorConfig.mGreenFormat, charStr));
            }
            mBuilder.append("");
        }
        showSentencesDialog(sentenceBaseList);

    }
    /**
     * Binds one phone per row as "/ text /" with its score cast to int and rendered through the
     * white format. The play icon opens the symbol video lookup.
     */
    public class WordAdapter extends BaseQuickAdapter<WordCode, BaseViewHolder> {

        public WordAdapter(List data) {
            super(R.layout.item_kouyu_score, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final WordCode item) {

            // For scores below 85, including -1 and 0, the play icon is shown only when a
            // non-empty cookie is stored, because requestPhonogramVideo sends that cookie. The
            // 85-and-above branch sets only the texts.
            if (item.getScore() == -1 || (int) item.getScore() == 0) {
                //-1系统没有认出来的部分
                if (StringUtils.isNotEmpty(SPUtils.getInstance(getContext()).getString("cookie"))) {
                    helper.setVisible(R.id.image_play, true);
                } else {
                    helper.setVisible(R.id.image_play, false);
                }


                helper.setText(R.id.tv_name, "/ " + item.getCharText() + " /");
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mWhiteFormat, (int) item.getScore()) + "分"));

            } else if (item.getScore() < 60) {
                if (StringUtils.isNotEmpty(SPUtils.getInstance(getContext()).getString("cookie"))) {
                    helper.setVisible(R.id.image_play, true);
                } else {
                    helper.setVisible(R.id.image_play, false);
                }
                helper.setText(R.id.tv_name, "/ " + item.getCharText() + " /");
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mWhiteFormat, (int) item.getScore()) + "分"));

            } else if (item.getScore() < 85) {
                if (StringUtils.isNotEmpty(SPUtils.getInstance(getContext()).getString("cookie"))) {
                    helper.setVisible(R.id.image_play, true);
                } else {
                    helper.setVisible(R.id.image_play, false);
                }
                helper.setText(R.id.tv_name, "/ " + item.getCharText() + " /");
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mWhiteFormat, (int) item.getScore()) + "分"));
            } else {
                helper.setText(R.id.tv_name, "/ " + item.getCharText() + " /");
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mWhiteFormat, (int) item.getScore()) + "分"));
            }

            // The click is dropped within 1000 ms of the previous guarded tap or for scores of 85
            // and above. Otherwise the lookup uses getText, not the displayed getCharText, and the
            // loading state is shown after the request is sent.
            helper.getView(R.id.image_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFastClick(1000)) {
                        return;
                    }
                    if (item.getScore() >= 85.0) {//优秀直接返回
                        return;
                    }
                    requestPhonogramVideo(item.getText());
                    showLoading();
                }
            });
        }
    }

    /**
     * Registers ll_item as a clickable child; showSentencesDialog handles those clicks. Every row
     * always shows the detail icon, and every score branch sets the same name and white-format
     * score text.
     */
    public class SentencesAdapter extends BaseQuickAdapter<SentenceCode, BaseViewHolder> {

        public SentencesAdapter(List data) {
            super(R.layout.item_kouyu_score, data);
            addChildClickViewIds(R.id.ll_item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SentenceCode item) {
            helper.setVisible(R.id.image_play, true);
            helper.setImageResource(R.id.image_play, R.mipmap.detail_words);
            if (item.score == -1 || item.score == 0) {
                //-1系统没有认出来的部分

                helper.setText(R.id.tv_name, item.charStr);
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mWhiteFormat, item.score) + "分"));
            } else if (item.score < 60) {

                helper.setText(R.id.tv_name, item.charStr);
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mWhiteFormat, item.score) + "分"));
            } else if (item.score <= 85) {
                helper.setText(R.id.tv_name, item.charStr);
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mWhiteFormat, item.score) + "分"));

            } else {
                helper.setText(R.id.tv_name, item.charStr);
                helper.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mWhiteFormat, item.score) + "分"));
            }

        }
    }
    /**
     * Loads the given string into the popup's WebView as a URL. Tapping iv_close dismisses the
     * popup.
     */
    public void showSvgDialog(String svg){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dot_words_svg_dialog, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        iv_close = contentView.findViewById(R.id.iv_close);
        web_huifang = contentView.findViewById(R.id.web_huifang);
        web_huifang.loadUrl(svg);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Builds the 722 by 455 dp book-selection popup with a five-column grid. An outside touch does
     * not dismiss it. This must run before addSupportBooks, which uses rv_book and
     * popupWindowBooks.
     */
    protected void initPopupWindow() {
        View contentView;
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_dotreadsimilar_select_books, null, false);
        popupWindowBooks = new PopupWindow(contentView, DeviceUtils.dip2px(722), DeviceUtils.dip2px(455));
        popupWindowBooks.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        popupWindowBooks.setFocusable(true);
        rv_book = contentView.findViewById(R.id.rv_book);
        iv_close_dotread = contentView.findViewById(R.id.iv_close_dotread);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rv_book.setLayoutManager(gridLayoutManager);
        iv_close_dotread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBooks.dismiss();
            }
        });
    }

    /**
     * Replaces the grid adapter with the given books and shows the popup if it is not already
     * showing. Each call installs a new adapter and a new click listener.
     */
    protected void addSupportBooks(final List<Book> bookBeans) {
        aiDotreadSimilarBooksAdapter = new AiDotreadSimilarBooksAdapter(bookBeans);
        rv_book.setAdapter(aiDotreadSimilarBooksAdapter);
        aiDotreadSimilarBooksAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Choosing a book stores its sign in booksignSelect and reports the sign and name
                // through callbacksetBookSign, which must already be set through
                // setCallbacksetBookSign.
                booksignSelect = bookBeans.get(position).getTuring_bookSign();
                callbacksetBookSign.setBookSign(booksignSelect, bookBeans.get(position).getBookName());
                if (popupWindowBooks != null && popupWindowBooks.isShowing()) {
                    popupWindowBooks.dismiss();
                }
            }
        });

        if (popupWindowBooks != null && !popupWindowBooks.isShowing()) {
            popupWindowBooks.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    CallbacksetBookSign callbacksetBookSign;

    public void setCallbacksetBookSign(CallbacksetBookSign callbacksetBookSign){
        this.callbacksetBookSign = callbacksetBookSign;
    }
    /**
     * Receives the sign and name of the book picked in the books popup.
     */
    public interface CallbacksetBookSign{
        void setBookSign(String turing_bookSign, String bookName);
    }
    /**
     * Every call records the current time, even when it returns true, so rapid taps keep extending
     * the blocked window. With an 800 ms limit, taps at 0, 500 and 1000 ms let only the first
     * through, because 1000 − 500 = 500 is still below 800.
     */
    public static boolean isFastClick(int MIN_CLICK_DELAY_TIME) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
