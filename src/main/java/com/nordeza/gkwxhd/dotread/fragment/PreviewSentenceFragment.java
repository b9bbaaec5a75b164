/*
 * Shows a sentence picked up by finger-pointing OCR, translates it and reads it aloud. onCreate
 * sets the finger engine to sentence mode, and onResume starts OCR in the inherited camera
 * container. Each sentence result goes into tv_sentences_char and is passed to queryTrans. When
 * the translation reply arrives, transListener fills tv_translate_char and then speaks the
 * sentence through queryTTS. The playback callbacks run a frame animation on the tapped icon via
 * runFrame and stopFrame. Lifecycle methods and EventBus messages pause, resume or release the
 * finger engine and the media player.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.aishufa.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.nordeza.gkwxhd.util.ClickUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.TprUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.sdk.finger.bean.FingerConfig;
import com.sdk.finger.bean.FingerOCRResult;
import com.sdk.finger.utils.FingerTimer;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.fingerpro.api.FingerProListener;
import com.brabevio.fingerpro.api.TuringFingerPro;
import com.brabevio.fingerpro.api.TuringFingerProApi;
import com.brabevio.nlp.api.TuringNlp;
import com.brabevio.onlinetts.api.TuringTts;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.server.listener.TuringOSClientPlayListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for both play icons itself, and onClick tells them apart by view id.
 */
public class PreviewSentenceFragment extends PreviewServiceFragment implements View.OnClickListener {

    private TextView tv_sentences_char, tv_translate_char;
    private ImageView iv_sentences_play, iv_translate_play;
    private View view;

    private TuringFingerProApi turingFingerProApi;
    public MediaPlayerHolder mediaPlayerHolder;
    /**
     * Of all its callbacks, only onSuccess and onError act. View updates are posted through
     * runOnUiThread, which drops them once the fragment has no activity.
     */
    public FingerProListener<FingerOCRResult> ocrListener = new FingerProListener<FingerOCRResult>() {
        @Override
        public void onSuccess(final FingerOCRResult fingerOCRResult) {
            LogUtilH.e("FingerOCRResult", GsonUtils.toJson(fingerOCRResult));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Results in any app mode other than sentence are dropped, so only sentence
                    // results update the text and trigger translation.
                    if (fingerOCRResult.getAppMode() == FingerConfig.VALUE_PRO_APP_MODE_SENTENCE) {
                        tv_sentences_char.setText(fingerOCRResult.getSentence());
                        queryTrans(fingerOCRResult.getSentence());
                    }
                }
            });
        }

        @Override
        public void onOcrImageData(byte[] data) {

        }

        @Override
        public void onFinger(float x, float y) {

        }

        @Override
        public void onImageData(byte[] bytes) {

        }

        @Override
        public void onEvent(MessageEvent messageEvent) {

        }

        @Override
        public void onError(int errorCode, String message) {
            // Engine errors reach the user only as a short toast of the engine's message; nothing
            // is retried.
            UiUtils.makeText(message, Toast.LENGTH_SHORT);
        }
    };
    List codes = new ArrayList();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view parameter is reassigned to the inflated sentence layout, so the findViewById
        // calls below search that child layout rather than the fragment root.
        view = setResultView(R.layout.fragment_dotread_sentences);
        setDotFunctionSelectOrNot(R.id.iv_dotread_sentences);
        tv_sentences_char = view.findViewById(R.id.tv_sentences_char);
        tv_translate_char = view.findViewById(R.id.tv_translate_char);
        iv_sentences_play = view.findViewById(R.id.iv_sentences_play);
        iv_translate_play = view.findViewById(R.id.iv_translate_play);
        iv_sentences_play.setOnClickListener(this);
        iv_translate_play.setOnClickListener(this);
        ClickUtils.onTouch(iv_sentences_play);
        ClickUtils.onTouch(iv_translate_play);
        setGone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard is needed because EventBus throws when an object is registered twice. Because
        // the subscriber is sticky, a TprMessageEvent posted earlier is delivered right here
        // during registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // One player is created per fragment instance and reused for every clip until onDestroy or
        // an event releases it.
        if (mediaPlayerHolder == null) {
            mediaPlayerHolder = new MediaPlayerHolder();
        }
        turingFingerProApi = TuringFingerPro.getInstance(getActivity());
        FingerTimer.getInstance().setContext(getActivity());
        // The config is posted once, before onResume starts OCR, so every recognition runs in
        // sentence mode.
        HashMap<String, Object> conf = new HashMap<>();
        conf.put("appMode", FingerConfig.VALUE_PRO_APP_MODE_SENTENCE);
        conf.put("oxfordVersion", 4);
        conf.put("optMode", 1);
        turingFingerProApi.postFingerConfig(conf);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The engine is resumed first and OCR is then started in the camera container. If that
        // container is null, no OCR starts and no sentence ever arrives.
        turingFingerProApi.resume();
        if (frameLayout_camera != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    turingFingerProApi.startFingerOcr(frameLayout_camera, ocrListener, false);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the engine stops recognition while the fragment is hidden; the next onResume
        // starts OCR again.
        turingFingerProApi.pause();
    }


    @Override
    public void onDestroy() {
        // Releases the TTS singleton and the finger engine, then stops the player if it is playing
        // and releases it. EventBus is unregistered last, so events can arrive until then.
        TuringTts.getInstance(getActivity()).release();
        turingFingerProApi.release();
        super.onDestroy();
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when there is no player. Each icon speaks whatever text is shown
        // beside it at that moment, which may be empty.
        if (mediaPlayerHolder == null) return;
        switch (v.getId()) {
            case R.id.iv_sentences_play:
                queryTTS(tv_sentences_char.getText().toString(), iv_sentences_play);
                break;
            case R.id.iv_translate_play:
                queryTTS(tv_translate_char.getText().toString(), iv_translate_play);
                break;
        }
    }

    public void runFrame(ImageView iv) {
        // Overwrites the anim field on every call. Three frames of 200 ms make a 600 ms loop, so
        // the 1800 ms timer below allows three full loops before it stops the animation, unless
        // onPlayComplete stops it first.
        anim = new AnimationDrawable();
        anim.addFrame(getResources().getDrawable(R.mipmap.dotread_play_1), 200);
        anim.addFrame(getResources().getDrawable(R.mipmap.dotread_play_2), 200);
        anim.addFrame(getResources().getDrawable(R.mipmap.icon_charactor_play), 200);
        anim.setOneShot(false); //设置是否只播放一轮

        //将动画设置到图标上
        iv.setImageDrawable(anim);
        //开始动画
        anim.start();
        final AnimationDrawable frame = anim;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This stops only the animation started by this call, and only while it is still
                // shown on the icon.
                if (iv.getDrawable() == frame) stopFrame(frame, iv);
            }
        }, 1800);
    }

    /**
     * Accepts a null anim. The icon is reset only while the fragment has a context, because
     * getResources needs one.
     */
    public void stopFrame(AnimationDrawable anim, ImageView iv) {
        if (anim != null && anim.isRunning()) anim.stop();
        if (getContext() != null)
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_charactor_play));
    }

    AnimationDrawable anim;

    /**
     * Runs on the main thread. Code 102 stops and releases the player. Codes 108 and 109 release
     * the engine and player but leave both fields set. Code 105 resumes the engine and 106 pauses
     * it. Code 103 stops the player only if it is playing and does not release it. Any other code
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnMessageEvent(final TprMessageEvent event) {
        switch (event.getMsg()) {
            case 102:
                if (mediaPlayerHolder != null) {
                    if (mediaPlayerHolder.isPlaying()) {
                        mediaPlayerHolder.pause();
                        mediaPlayerHolder.stop();
                    }
                    mediaPlayerHolder.release();
                }
                break;
            case 108:
            case 109:
                if (turingFingerProApi != null) turingFingerProApi.release();
                if (mediaPlayerHolder != null) mediaPlayerHolder.release();
                break;
            case 105:
                if (turingFingerProApi != null) turingFingerProApi.resume();
                break;
            case 106:
                if (turingFingerProApi != null) turingFingerProApi.pause();
                break;
            case 103:
                if (mediaPlayerHolder != null) {
                    if (mediaPlayerHolder.isPlaying()) mediaPlayerHolder.stop();
                }
                break;
        }
    }

    /**
     * 翻译结果回调
     */
    TuringOSClientListener transListener = new TuringOSClientListener() {
        @Override
        public void onResult(int errorCode, String msg, BaseResp baseResp, String data) {
            LogUtilH.e("query", msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The size check guards the get(0) calls that follow it, since an empty
                    // results list would throw.
                    if (StringUtils.isNotEmpty(baseResp) && StringUtils.isNotEmpty(baseResp.getNlpResponse())
                            && StringUtils.isNotEmpty(baseResp.getNlpResponse().getResults())
                            && baseResp.getNlpResponse().getResults().size() > 0
                            && StringUtils.isNotEmpty(baseResp.getNlpResponse().getResults().get(0).getValues())
                            && StringUtils.isNotEmpty(baseResp.getNlpResponse().getResults().get(0).getValues().getText()))
                        tv_translate_char.setText(baseResp.getNlpResponse().getResults().get(0).getValues().getText());
                    iv_translate_play.setVisibility(View.VISIBLE);
                    queryTTS(tv_sentences_char.getText().toString(), iv_sentences_play);
                }
            });
        }

        // Failures are only logged, so neither the translation nor speech happens for that
        // sentence.
        @Override
        public void onError(int errorCode, String msg) {
            LogUtilH.e("onError", msg);
        }
    };

    /**
     * 语音合成回调
     */
    TuringOSClientListener ttsListener = new TuringOSClientListener() {
        @Override
        public void onResult(int errorCode, String msg, BaseResp baseResp, String data) {
            LogUtilH.e("query", msg);
        }

        @Override
        public void onError(int errorCode, String msg) {
            LogUtilH.e("onError", msg);
        }
    };

    /**
     * Sends the keyword along with a value from TprUtil.paramMd5 over it, the user id, the
     * channel, the stored device_sn and the package name. The response is only logged on success,
     * and failures are ignored.
     */
    public void requestDic(String keyword) {
        RequestCenter.requestDotDic(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.json(responseObj.toString());
            }

            @Override
            public void onFailure(Object responseObj) {
            }
        }, keyword, TprUtil.paramMd5(keyword, "PARAM_SALT_PLACEHOLDER")
                , SPUtils.getInstance(getContext()).getUserId()
                , DateUtils.getChannel(getContext()), SPUtils.getInstance(getContext()).getString("device_sn"), UiUtils.packageName(getContext()));
    }

    //请求翻译
    public void queryTrans(final String text) {
        // The sentence play icon appears as soon as a sentence arrives, before the translation
        // reply.
        iv_sentences_play.setVisibility(View.VISIBLE);
        TuringNlp.getInstance(getContext()).actionNlp(text, true, transListener);
    }

    /**
     * Playback start launches the animation on the given icon, so two clips on different icons
     * animate separately.
     */
    public void queryTTS(final String text, final ImageView iv) {
        TuringTts.getInstance(getContext()).actionTtsPlay(text, true, ttsListener, new TuringOSClientPlayListener() {
            @Override
            public void onPlayStart(String s) {
                runFrame(iv);
            }

            @Override
            public void onPlayComplete() {
                // Stops the animation shown on this clip's own icon, not the anim field, which a
                // newer clip may own. Pause and error leave the animation to the 1800 ms timer.
                stopFrame(iv.getDrawable() instanceof AnimationDrawable ? (AnimationDrawable) iv.getDrawable() : null, iv);
            }

            @Override
            public void onPlayPaused() {
            }

            @Override
            public void onPlayResumed() {
            }

            @Override
            public void onPlayError(String s) {
            }
        });
    }
}
