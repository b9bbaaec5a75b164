/*
 * Runs the word mode of the finger-reading screen on top of PreviewServiceFragment. onCreate sets
 * the finger SDK to word mode and makes a MediaPlayerHolder, and onResume starts recognition into
 * the inherited camera frame with ocrListener. A recognised word is shown and sent to requestDic,
 * whose reply fills the phonetic and translation and sets audioUrl, which onClick then plays.
 * Lifecycle callbacks and sticky TprMessageEvent codes pause, resume or release the SDK and the
 * player.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.aishufa.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.TprUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.sdk.finger.bean.FingerConfig;
import com.sdk.finger.bean.FingerOCRResult;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.fingerpro.api.FingerProListener;
import com.brabevio.fingerpro.api.TuringFingerPro;
import com.brabevio.fingerpro.api.TuringFingerProApi;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Word mode of dot-read (the finger dictionary): the word under the finger is shown, looked up in the dictionary
 * (Chinese or English) and its reading can be played.
 */
public class PreviewCharacterZHFragment extends PreviewServiceFragment implements View.OnClickListener {

    private TextView tv_word_char, tv_word_phonetic, tv_word_translate;
    private ImageView iv_word_play;
    /**
     * Empty until a dictionary reply arrives, and onClick plays nothing while it is empty.
     */
    private String audioUrl = "";
    private TuringFingerProApi turingFingerProApi;
    /**
     * Public and created only when null, so a player set from outside before onCreate is kept.
     */
    public MediaPlayerHolder mediaPlayerHolder;

    public FingerProListener<FingerOCRResult> ocrListener = new FingerProListener<FingerOCRResult>() {
        @Override
        public void onSuccess(final FingerOCRResult fingerOCRResult) {
            // The text views are updated inside runOnUiThread, so this callback may arrive on any
            // thread.
            runOnUiThread(() -> {
                // appMode 0 is the word mode that onCreate posts.
                if (fingerOCRResult.getAppMode() == FingerConfig.VALUE_PRO_APP_MODE_WORD && StringUtils.isNotEmpty(fingerOCRResult.getWord())) {
                    tv_word_char.setText(fingerOCRResult.getWord());
                    requestDic(fingerOCRResult.getWord());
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
            UiUtils.makeText(message, Toast.LENGTH_SHORT);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's content is replaced by the word layout. The ids below are looked up in
        // that returned view, not in the one passed in.
        view = setResultView(R.layout.fragment_dotread_character);
        setDotFunctionSelectOrNot(R.id.iv_dotread_words);
        tv_word_char = view.findViewById(R.id.tv_word_char);
        tv_word_phonetic = view.findViewById(R.id.tv_word_phonetic);
        tv_word_translate = view.findViewById(R.id.tv_word_translate);
        iv_word_play = view.findViewById(R.id.iv_word_play);
        iv_word_play.setOnClickListener(this);
        setGone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second register, which EventBus rejects, if onCreate runs again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mediaPlayerHolder == null) {
            mediaPlayerHolder = new MediaPlayerHolder();
        }
        turingFingerProApi = TuringFingerPro.getInstance(getActivity());
        HashMap<String, Object> conf = new HashMap<>();
        conf.put("appMode", FingerConfig.VALUE_PRO_APP_MODE_WORD);
        conf.put("optMode", 1);
        // The config is posted once per onCreate, and onSuccess above acts only on results that
        // carry this word mode.
        turingFingerProApi.postFingerConfig(conf);
    }

    @Override
    public void onResume() {
        super.onResume();
        turingFingerProApi.resume();
        // If the inherited camera frame is still null, the SDK is resumed but no recognition is
        // started.
        if (frameLayout_camera != null) {
            turingFingerProApi.startFingerOcr(frameLayout_camera, ocrListener, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        turingFingerProApi.pause();
    }

    @Override
    public void onDestroy() {
        turingFingerProApi.release();
        super.onDestroy();
        if (mediaPlayerHolder != null) {
            mediaPlayerHolder.stop();
            mediaPlayerHolder.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Playing needs this button id, a player and a non-empty audioUrl. requestDic calls this
        // directly to autoplay.
        if (v.getId() == R.id.iv_word_play && mediaPlayerHolder != null && StringUtils.isNotEmpty(audioUrl)) {
            mediaPlayerHolder.loadMedia(audioUrl);
        }
    }

    /**
     * sticky = true means the last posted TprMessageEvent is delivered again as soon as register
     * runs in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnMessageEvent(final TprMessageEvent event) {
        switch (event.getMsg()) {
            case 102:
                if (mediaPlayerHolder != null) {
                    mediaPlayerHolder.stop();
                    // After release the holder builds a new player on the next loadMedia, so later
                    // word taps still play.
                    mediaPlayerHolder.release();
                }
                break;
            case 103:
                if (mediaPlayerHolder != null) mediaPlayerHolder.stop();
                break;
            case 105:
                if (turingFingerProApi != null) turingFingerProApi.resume();
                break;
            case 106:
                if (turingFingerProApi != null) turingFingerProApi.pause();
                break;
            case 108:
            case 109:
                if (turingFingerProApi != null) turingFingerProApi.release();
                // The SDK and the player are both released here, but the fields keep their
                // references.
                if (mediaPlayerHolder != null) mediaPlayerHolder.release();
                break;
        }
    }

    /**
     * Looks the word up (p-aienglish/dict/getDict) and shows its phonetic and translation; the reading plays at once.
     */
    public void requestDic(String keyword) {
        RequestCenter.requestDotDic(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.json(responseObj.toString());
                JSONObject json = new JSONObject();
                try {
                    // If parsing fails, json stays an empty object, so every optString below
                    // returns an empty string: the views go blank, audioUrl becomes empty and
                    // nothing plays.
                    json = new JSONObject(responseObj.toString());
                } catch (Exception e) {
                    LogUtilH.e("requestDic", e.getMessage());
                }
                JSONObject dict = json.optJSONObject("data");
                // The word fields are read from a nested data object when there is one, else from
                // the top level. For example, a reply with a data object is read from inside it,
                // and one without is read as is.
                final JSONObject data = dict == null ? json : dict;
                runOnUiThread(() -> {
                    tv_word_phonetic.setText(data.optString("phonetic"));
                    tv_word_translate.setText(data.optString("translation"));
                    audioUrl = data.optString("audio");
                    // Calling onClick with the play button starts the reading as soon as the reply
                    // is shown.
                    onClick(iv_word_play);
                });
            }

            @Override
            public void onFailure(Object responseObj) {
                // A failed lookup only shows a toast; the last word's phonetic, translation and
                // audioUrl stay in place.
                UiUtils.makeText("查词失败", Toast.LENGTH_SHORT);
            }
        }, keyword, TprUtil.paramMd5(keyword, "PARAM_SALT_PLACEHOLDER")
                , SPUtils.getInstance(getContext()).getUserId()
                , DateUtils.getChannel(getContext()), SPUtils.getInstance(getContext()).getString("device_sn"), UiUtils.packageName(getContext()));
    }
}
