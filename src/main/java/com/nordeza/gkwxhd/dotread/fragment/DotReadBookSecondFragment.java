/*
 * Runs a camera book-reading screen. The OCR recognizer starts in onResume and reports to
 * textBookListener, which decides on the main thread whether a cover, a page or a pointed-at hot
 * zone was seen. Cover results reset per-book state and fetch similar books. Page results call
 * getpageDataTuring, which caches turingPageBean and the region id list MyRegions; hot-zone
 * results either show and play the piece text directly or resolve a numeric region from that
 * cache, falling back to getHotContentTuring. EventBus messages and lifecycle callbacks pause,
 * resume or release the recognizer and the two audio players.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.aishufa.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.nordeza.gkwxhd.dotread.entity.DotReadPageBean;
import com.nordeza.gkwxhd.dotread.entity.TranslateBean;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.DotReadSmilarBooksBean;
import com.nordeza.gkwxhd.entity.TuringPageBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.CoursePlayDetailDialogActivity;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.TprUtil;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.brabevio.book.api.BookListener;
import com.brabevio.book.bean.FuncDataBean;
import com.brabevio.book.bean.HotZoneBean;
import com.brabevio.book.bean.InnerDataBean;
import com.brabevio.book.bean.TextBookParameters;
import com.brabevio.book.bean.TitleDataBean;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.server.config.NlpResponseBean;
import com.brabevio.server.config.ResultsBean;
import com.brabevio.textbook.api.TuringTextBook;
import com.brabevio.voicelib.player.BookResPlayer;
import com.brabevio.voicelib.player.PlayListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the base fragment as its book-sign callback in onCreate, before any view exists.
 */
public class DotReadBookSecondFragment extends PreviewServiceFragment
        implements View.OnClickListener, PreviewServiceFragment.CallbacksetBookSign {
    private static final String TAG = "DotReadBookFragment";
    private View view;
    ImageView iv_book_cover;
    TextView tv_content,tv_page,tv_translate;
    private ImageView iv_image;
    private FrameLayout fl_content;
    RelativeLayout rl_course_detail, rl_dotread_content;
    private RelativeLayout rl_section_one, rl_section_two;
    private TextView tv_sectionone_name, tv_sectiontwo_name;
    private String pageName = "", bookId = "", books;
    private DotReadPageBean dotReadPageBean;
    private int pageNo = -1, pagesId = -1;
    /**
     * hotIndex remembers the last text piece index, and regionsId and currentRegions the last
     * numeric region id, so a repeated report for the same spot returns early instead of replaying
     * audio. Because regionsId starts at 0, a first report of region "0" is skipped.
     */
    int currentRegions = -1,hotIndex=-1,regionsId = 0;
    private List<Rect> rects = new ArrayList<>();
    /**
     * Time in milliseconds of the latest hot-zone report, written on every report the 207 branch
     * receives.
     */
    long lastTime = 0;
    /**
     * Audio URL of the last played piece or region; it is also copied into translateBean as the
     * phonetic audio URL.
     */
    String url = "";
    private boolean mProcessing;
    /**
     * Created in onCreate and set to null only in onDestroy; every event and lifecycle handler
     * checks it for null before use.
     */
    public MediaPlayerHolder mediaPlayerHolder;
    /**
     * Built in onViewCreated; textBookListener posts all result handling through it, so
     * recognition results need the view to exist first.
     */
    protected UIHandler mUIHandler = null;
    private List<String> mBookSearchLibraies = new ArrayList<>();
    /**
     * bookName is compared with each recognized title to detect a book change, bookSign keys every
     * server request, and hintText holds the last spoken scene prompt so the same prompt is not
     * spoken twice in a row.
     */
    String bookName = "", bookSign = "", hintText = "";
    private TuringTextBook turingTextBook;
    /**
     * Plays URLs that come straight from the recognizer (titles, prompts, text pieces), while
     * mediaPlayerHolder plays region audio returned by the server.
     */
    BookResPlayer player;
    /**
     * Region picked for the latest numeric hot-zone id; read later inside posted runnables, so it
     * must still hold that region when they run.
     */
    TuringPageBean.Result.ResourceJson.Regions regionsContent;
    /**
     * Last page reported by the recognizer, compared by page number to skip repeated page reports.
     */
    InnerDataBean mInnerData;
    /**
     * Latest page or hot-content response; set to null when a new page is reported, which sends
     * region lookups to the server until the page response arrives.
     */
    TuringPageBean turingPageBean;

    /**
     * Handler created on the main thread in onViewCreated, so its runnables run on the main
     * looper; the activity is held weakly and only its presence is checked.
     */
    public static class UIHandler extends Handler {
        private WeakReference<Activity> mActivity;

        public UIHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        public void postRunnable(Runnable runnable) {
            // After cancelHandler the reference is null, so later runnables passed here are
            // dropped instead of posted.
            if (null != mActivity) {
                this.post(runnable);
            }
        }

        public void cancelHandler() {
            // Passing null removes every pending callback and message from the queue.
            this.removeCallbacksAndMessages(null);
            mActivity = null;
        }
    }

    /**
     * The sign is always stored for later requests, but it is forwarded with the name only once
     * onResume has created the recognizer.
     */
    @Override
    public void setBookSign(String bookSign, String bookName) {
        this.bookSign = bookSign;
        if (turingTextBook != null) {
            turingTextBook.setBookSign(bookSign);
            setBookName(bookName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps register from running twice for this subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mediaPlayerHolder == null) {
            mediaPlayerHolder = new MediaPlayerHolder();
        }
        // Hands this fragment to the base class as its book-sign callback, so setBookSign below
        // receives those calls.
        setCallbacksetBookSign(this);
        initPopupWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflates this screen's layout into the base fragment's result area; every lookup below
        // reads from that view, not from the parameter.
        View v = setResultView(R.layout.fragment_dotread_book_h);
        fl_content = (FrameLayout) v.findViewById(R.id.fl_content);
        tv_page = (TextView) v.findViewById(R.id.tv_page);
        iv_book_cover = v.findViewById(R.id.iv_book_cover);
        tv_content = (TextView) v.findViewById(R.id.tv_content);
        tv_translate = (TextView) v.findViewById(R.id.tv_translate);
        rl_course_detail = (RelativeLayout) v.findViewById(R.id.rl_course_detail);
        rl_section_one = (RelativeLayout) v.findViewById(R.id.rl_section_one);
        rl_section_two = (RelativeLayout) v.findViewById(R.id.rl_section_two);
        tv_sectionone_name = (TextView) v.findViewById(R.id.tv_sectionone_name);
        tv_sectiontwo_name = (TextView) v.findViewById(R.id.tv_sectiontwo_name);
        rl_dotread_content = (RelativeLayout) v.findViewById(R.id.rl_dotread_content);
        iv_image = (ImageView) v.findViewById(R.id.iv_image);
        setDotFunctionSelectOrNot(R.id.iv_dotread_book);
        // Both are built per view; the default Handler constructor binds to the current looper,
        // and this callback runs on the main thread.
        mUIHandler = new UIHandler(getActivity());
        player = new BookResPlayer(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recognition starts only when the base fragment has a camera container; the singleton is
        // fetched and started on every resume, then resumed below.
        if (frameLayout_camera != null) {
            turingTextBook = TuringTextBook.getInstance(getActivity());
            turingTextBook.startTextBookOcr(frameLayout_camera, textBookListener);
        }
        if (turingTextBook != null) {
            turingTextBook.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The recognizer is released before super.onDestroy; the media holder is stopped if
        // playing, released, and nulled so handlers that check it skip it afterwards.
        if (turingTextBook != null) {
            turingTextBook.release();
        }
        super.onDestroy();
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
            mediaPlayerHolder = null;
        }
        if (player != null) {
            player.stopPlay();
        }
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscription: on registration EventBus delivers the last posted TprMessageEvent at
     * once on the main thread, so a pause or release sent before this fragment existed still
     * applies.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(final TprMessageEvent event) {
        // The code selects how much to stop: 102 stops and releases the media holder and pauses
        // the book player, the latter only when the holder exists; 103 stops both players; 104
        // also pauses recognition; 105 and 106 only resume or pause recognition; 109 and 110
        // release the recognizer and media holder. Other codes do nothing.
        switch (event.getMsg()) {
            case 102:
                if (mediaPlayerHolder != null) {
                    if (mediaPlayerHolder.isPlaying()) {
                        mediaPlayerHolder.pause();
                        mediaPlayerHolder.stop();
                    }
                    if (player != null) {
                        player.pausePlay();
                    }
                    mediaPlayerHolder.release();
                }
                break;
            case 103:
                if (mediaPlayerHolder != null && mediaPlayerHolder.isPlaying()) {
                    mediaPlayerHolder.stop();
                }
                if (player != null) {
                    player.pausePlay();
                }
                break;
            case 104:
                if (mediaPlayerHolder != null && mediaPlayerHolder.isPlaying()) {
                    mediaPlayerHolder.stop();
                }
                if (player != null) {
                    player.pausePlay();
                }
                if (turingTextBook != null) {
                    turingTextBook.pause();
                }
                break;
            case 105:
                if (turingTextBook != null) {
                    turingTextBook.resume();
                }
                break;
            case 106:
                if (turingTextBook != null) {
                    turingTextBook.pause();
                }
                break;
            case 109:
            case 110:
                if (turingTextBook != null) {
                    turingTextBook.release();
                }
                if (mediaPlayerHolder != null) {
                    mediaPlayerHolder.release();
                }
                break;
        }
    }

    /**
     * Recognizer callbacks; onSuccess posts its parsing to mUIHandler, so every view update there
     * runs on the main thread.
     */
    BookListener<NlpResponseBean<TextBookParameters>> textBookListener = new BookListener<NlpResponseBean<TextBookParameters>>() {
        @Override
        public void onSuccess(final NlpResponseBean<TextBookParameters> textParameterBean) {
            Log.i(TAG, GsonUtils.toJson(textParameterBean));
            mUIHandler.post(() -> {
                // intentCode picks the branch: 200, 205, 206 and 209 carry cover and scene data,
                // 201 and 208 a page, 207 a hot zone; any other code does nothing.
                int intentCode = textParameterBean.getIntent().getParameters().getIntentCode();
                TextBookParameters textBookParameters = textParameterBean.getIntent().getParameters();
                /**
                 * 获取图鉴核心功能信息
                 */
                if (intentCode == 200 || intentCode == 205 || intentCode == 206 || intentCode == 209) {
                    TitleDataBean titleDataBean = textBookParameters.getTitleData();// 封面数据信息
                    FuncDataBean funcDataBean = textBookParameters.getFuncData();// 功能数据信息
                    if (funcDataBean != null) {
                        updateFundata(funcDataBean);
                    }
                    if (titleDataBean != null) {
                        Log.i(TAG, "BookName:" + titleDataBean.getName());
                        // A title differing from bookName marks a book change: per-book state is
                        // reset, similar books are fetched, both players are paused, the title
                        // audio plays and page views are cleared. The return skips the scene
                        // prompt below, so a new book only announces its name.
                        if (!bookName.equals(titleDataBean.getName())) {
                            bookName = titleDataBean.getName();
                            // Nulling mInnerData lets the next page report load even when its
                            // number matches the last page of the previous book.
                            mInnerData = null;
                            bookSign = textBookParameters.getBookSign();
                            getpSimilarBooksTuring(bookSign);
                            setBookName(bookName);
                            setLLPingceShoworNot(View.GONE);
                            iv_book_cover.setVisibility(View.GONE);
                            if (player != null) {
                                player.pausePlay();
                            }
                            if (mediaPlayerHolder != null) {
                                mediaPlayerHolder.pause();
                            }
                            player.playUrl(titleDataBean.getNameUrl().trim(), playListener);
                            // Hiding the text panel, page label and course links keeps the
                            // previous book's content from showing under the new title.
                            rl_dotread_content.setVisibility(View.GONE);
                            tv_page.setText("");
                            rl_course_detail.setVisibility(View.GONE);
                            Log.i(TAG, "BookName:" + bookName);
                            return;
                        }
                    }
                    /**
                     * 获取子场景信息
                     */
                    ResultsBean resultsBean = textParameterBean.getResults().get(0);
                    // Reads the first result, so the result list must be non-empty. The prompt is
                    // spoken only when its text is non-empty, differs from hintText and does not
                    // contain a fixed word; only its first TTS URL is played.
                    if (resultsBean != null && StringUtils.isNotEmpty(resultsBean.getValues().getText())&&!hintText.equals(resultsBean.getValues().getText())&&!resultsBean.getValues().getText().contains("故事")) {
                                player.playUrl(resultsBean.getValues().getTtsUrl().get(0).trim(), playListener);
                        // hintText changes only after a prompt is played, so an identical prompt
                        // reported next is skipped.
                        hintText = resultsBean.getValues().getText();
                    }
                    /**
                     * 获取书内页码信息
                     */
                } else if (intentCode == 201 || intentCode == 208) {
                    InnerDataBean innerDataBean = textParameterBean.getIntent().getParameters().getInnerData();
                    if (innerDataBean != null) {
                        // A page number equal to the last report is skipped, so holding a page
                        // still does not re-request it. Example: reports of page 12 then 12 send
                        // one request; 12 then 13 send two.
                        if (mInnerData != null && mInnerData.getPageNum() == innerDataBean.getPageNum()) {
                            Log.e(TAG, "翻页重复,不播放");
                        } else {
                            // Clearing the cached page before the request makes hot-zone reports
                            // that arrive before the response use getHotContentTuring instead of
                            // the old page's regions.
                            turingPageBean = null;
                            getpageDataTuring(bookSign, innerDataBean.getPageNum() + "");
                            mInnerData = innerDataBean;
                        }
                    }
                    /**
                     * 获取指读信息
                     */
                } else if (intentCode == 207) {
                    HotZoneBean hotZoneBean = textBookParameters.getHotZone();
                    lastTime = System.currentTimeMillis();
                    // pieceContent is either display text or, when numeric, a region id resolved
                    // against server data; empty content is ignored entirely.
                    if (StringUtils.isNotEmpty(hotZoneBean.getPieceContent())) {
                        if (!DateUtils.isNumeric(hotZoneBean.getPieceContent())) {
                            // The same piece index as last time returns early, so a finger resting
                            // on one word plays it once.
                            if (hotIndex == hotZoneBean.getPieceIndex()) {
                                return;
                            } else {
                                hotIndex = hotZoneBean.getPieceIndex();
                            }
                            rl_dotread_content.setVisibility(View.VISIBLE);
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setText(hotZoneBean.getPieceContent());
                            player.playUrl(hotZoneBean.getPieceUrl().trim(), playListener);
                            // The translation row is shown only when the recognizer supplied
                            // translated text; otherwise it is hidden.
                            if (StringUtils.isNotEmpty(textBookParameters.getHotZoneExt())&&StringUtils.isNotEmpty(textBookParameters.getHotZoneExt().getTransContent())) {
                                        tv_translate.setText(textBookParameters.getHotZoneExt().getTransContent());
                                        tv_translate.setVisibility(View.VISIBLE);
                                } else {
                                        tv_translate.setVisibility(View.GONE);
                                }
                            // When the cached page's book has subject_id 3, the shown word, its
                            // translation and audio URL are packed into a TranslateBean of type 1
                            // for the base class and the area toggled by setLLPingceShoworNot is
                            // shown; any other subject, or no cached page, hides it.
                            if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result)&& StringUtils.isNotEmpty(turingPageBean.result.bookInfo)&&StringUtils.isNotEmpty(turingPageBean.result.bookInfo.subject_id)&& turingPageBean.result.bookInfo.subject_id == 3) {
                                setLLPingceShoworNot(View.VISIBLE);
                                translateBean = new TranslateBean();
                                translateBean.setWord(tv_content.getText().toString());
                                translateBean.translation = tv_translate.getText().toString();
                                url = hotZoneBean.getPieceUrl();
                                translateBean.setAmerican_phonetic_audio_url(url);
                                translateBean.setType(1);
                                setTranslateBean(translateBean);
                            } else {
                                setLLPingceShoworNot(View.GONE);
                            }
                        }else{
                            // Example: content "12" gives region 12; if regionsId is already 12
                            // the report is ignored.
                            if (regionsId == Integer.parseInt(hotZoneBean.getPieceContent())){
                                return;
                            }
                            regionsId = Integer.parseInt(hotZoneBean.getPieceContent());
                            LogUtilH.e(TAG,"mmmmrid===" + regionsId + "===currentregions==" + currentRegions);
                            // A second guard on currentRegions, which is then set to the new id
                            // for the lookups below.
                            if (currentRegions == regionsId){
                                return;
                            }else{
                                currentRegions = regionsId;
                            }
                            // With a cached page the region is resolved locally only when its id
                            // appears in MyRegions; unknown ids go to the server, and without a
                            // cached page the else branch below decides.
                            if (StringUtils.isNotEmpty(turingPageBean)&&StringUtils.isNotEmpty(turingPageBean.result)&&StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions)){
                                // Prefixing a comma bounds every id by commas on both sides:
                                // "5,17," becomes ",5,17,", which contains ",17," but not ",7,",
                                // so region 7 is not mistaken for 17.
                                if (("," + MyRegions).contains("," + currentRegions + ",")) {
                                    for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                                        LogUtilH.e(TAG, "mmmmrid===" + regionsId + "===currentregions==" + regions.id);
                                        if (regionsId == regions.id) {
                                            regionsContent = regions;
                                            break;
                                        }
                                    }
                                    // Nothing is played or shown when no region is held.
                                    if (regionsContent == null){
                                        return;
                                    }
                                    // Regions with an empty audioPlayLimit are neither played nor
                                    // displayed. For the URL, the recorded sAudioUrl takes
                                    // precedence over ttsAudioUrl.
                                    if (!regionsContent.audioPlayLimit.isEmpty()){
                                        if (StringUtils.isNotEmpty(regionsContent.sAudioUrl)){
                                            url = regionsContent.sAudioUrl;
                                        }else if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)){
                                            url = regionsContent.ttsAudioUrl;
                                        }
                                        if (mediaPlayerHolder != null) {
                                            // Current audio is stopped before the holder loads the
                                            // new one; the three-argument loadMedia is used when a
                                            // TTS URL exists, otherwise the four-argument form
                                            // with zeros.
                                            stopPlay();
                                            if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)){
                                                mediaPlayerHolder.loadMedia(getActivity(), url, regionsContent.ttsAudioUrl);
                                            }else{
                                                mediaPlayerHolder.loadMedia(getActivity(), url, 0, 0);
                                            }
                                        }
                                        // Both text views are made visible first, then each is
                                        // hidden again below when its text is empty.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rl_dotread_content.setVisibility(View.VISIBLE);
                                                tv_content.setVisibility(View.VISIBLE);
                                                tv_translate.setVisibility(View.VISIBLE);
                                                if (StringUtils.isNotEmpty(regionsContent)) {
                                                    if (StringUtils.isNotEmpty(regionsContent.text_eng)) {
                                                        // A trailing newline is dropped only for text longer
                                                        // than three characters: "Hello\n" shows as "Hello",
                                                        // while "ab\n" is shown unchanged.
                                                        if (regionsContent.text_eng.endsWith("\n")&&regionsContent.text_eng.length()>3){
                                                            tv_content.setText(regionsContent.text_eng.substring(0,regionsContent.text_eng.length()-1));
                                                        }else{
                                                            tv_content.setText(regionsContent.text_eng);
                                                        }
                                                        if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result)&& StringUtils.isNotEmpty(turingPageBean.result.bookInfo)&&StringUtils.isNotEmpty(turingPageBean.result.bookInfo.subject_id)&& turingPageBean.result.bookInfo.subject_id == 3) {
                                                            setLLPingceShoworNot(View.VISIBLE);
                                                            translateBean = new TranslateBean();
                                                            translateBean.setWord(tv_content.getText().toString());
                                                            // The translation comes from text_cn trimmed, not
                                                            // from tv_translate, because that view is only
                                                            // filled after this block.
                                                            translateBean.translation = StringUtils.isNotEmpty(regionsContent.text_cn) ? regionsContent.text_cn.trim() : "";
                                                            translateBean.setAmerican_phonetic_audio_url(url);
                                                            translateBean.setType(1);
                                                            setTranslateBean(translateBean);
                                                        } else {
                                                            setLLPingceShoworNot(View.GONE);
                                                        }
                                                    } else {
                                                        tv_content.setText("");
                                                        tv_content.setVisibility(View.GONE);
                                                    }
                                                    if (StringUtils.isNotEmpty(regionsContent.text_cn)) {
                                                        if (regionsContent.text_cn.endsWith("\n")&&regionsContent.text_cn.length()>3){
                                                            tv_translate.setText(regionsContent.text_cn.substring(0,regionsContent.text_cn.length()-1));
                                                        }else{
                                                            tv_translate.setText(regionsContent.text_cn);
                                                        }
                                                    } else {
                                                        tv_translate.setText("");
                                                        tv_translate.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }else {
                                    // Id missing from the cached page: the loading indicator stays
                                    // until getHotContentTuring succeeds or fails.
                                    showLoading();
                                    getHotContentTuring(bookSign, currentRegions+"");
                                }
                            }else {
                                // No usable page data: with a known book sign the region is
                                // fetched from the server; without one the cover image is shown
                                // instead.
                                if (StringUtils.isNotEmpty(bookSign)) {
                                    showLoading();
                                    getHotContentTuring(bookSign, regionsId + "");
                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            iv_book_cover.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });

        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            Log.i(TAG, errorMessage);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String errorMsg = errorMessage;
                    if (errorCode == 200017) {
                        errorMsg = "书本初始化网络请求超时，请检查网络";
                    } else if (errorCode == 200018) {
                        errorMsg = "书本结束时网络请求超时，请检查网络";
                    } else if (errorCode == 200022) {
                        errorMsg = "指尖查词时网络请求超时，请检查网络";
                    } else if (errorCode == 200015) {
                        errorMsg = "书本请求频繁";
                    } else if (errorCode == 200019) {
                        errorMsg = "当前不在书本书状态";
                    }
                    else if (errorCode == 200031) {
                        return;
                    }else if (errorCode == 200016) {
                        errorMsg = "网络请求超时，请检查网络";
                    }
                    if (!"摄像头打开失败".equals(errorMessage)
                            && !"无访问权限".equals(errorMessage)) {
                        if (getContext() != null && StringUtils.isNotEmpty(errorMessage)) {
                            UiUtils.makeText(errorMsg,Toast.LENGTH_SHORT);
                        }
                    }
                }
            });

        }

        // Image frames and generic recognizer events are not used by this screen.
        @Override
        public void onImageData(byte[] imageData) {

        }

        @Override
        public void onEvent(MessageEvent messageEvent) {

        }
    };
    /**
     * 获取页面资源数据
     */
    public void getpageDataTuring(String booksign, String pageNo) {
        // Requests one page's resources. On success the parsed response replaces turingPageBean,
        // the page label is set from refPageNo, MyRegions is rebuilt from the region ids and the
        // course links follow videoList. Parameters are TprUtil.toTuring of sign and page, plus
        // channel, MAC address and the stored auth token, cookie and user id.
        RequestCenter.requestGetDotPageResourseTuringData(new DisposeDataListener (){

            @Override
            public void onSuccess(Object responseObj) {
                String tempresultstr = responseObj.toString();
                LogUtilH.e("mypagejsonstr" + "==" + tempresultstr);
                hideLoading();
                // An empty response only shows a toast and leaves turingPageBean unchanged.
                if (StringUtils.isNotEmpty(responseObj)){
                    final TuringPageBean turingPageBean = GsonUtils.toObject(tempresultstr,TuringPageBean.class);
                    // Stored even when the response has no result, so hot-zone lookups then go to
                    // the server.
                    DotReadBookSecondFragment.this.turingPageBean = turingPageBean;
                    if (StringUtils.isNotEmpty(turingPageBean)&&StringUtils.isNotEmpty(turingPageBean.result)){
                        if (StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions)&&turingPageBean.result.resourceJson.regions.size()>0){
                            // An underscore marks a two-page spread: "12_13" becomes 第12-13页,
                            // using only the first two parts; a single value such as "7" becomes
                            // 第7页.
                            if (turingPageBean.result.resourceJson.refPageNo.contains("_")){
                                final String[] strings = turingPageBean.result.resourceJson.refPageNo.split("_");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第"+strings[0]+"-"+strings[1]+"页");
                                        tv_page.setVisibility(View.VISIBLE);
                                    }
                                });
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第"+turingPageBean.result.resourceJson.refPageNo+"页");
                                        tv_page.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                            // Rebuilt for each page: ids 5 and 17 give "5,17,"; the trailing comma
                            // is what the comma-bounded lookup in the 207 branch relies on.
                            MyRegions = new StringBuffer("");
                            for (TuringPageBean.Result.ResourceJson.Regions regions :turingPageBean.result.resourceJson.regions){
                                MyRegions.append(regions.id+",");
                            }
                        }else{
                            UiUtils.makeText("当前页面内容正在录入中，请耐心等待！",Toast.LENGTH_SHORT);
                        }
                    }else if (turingPageBean != null && turingPageBean.err != null) {
                        CustomToast.makeText(WeApplication.getContext(), turingPageBean.err.message, Toast.LENGTH_SHORT, 0, 0).show();
                    }
                    // One video fills only the first link, passing zero ids and an empty second
                    // name that hides the second link; two videos fill both; a longer list leaves
                    // the links unchanged. With no videos the course area is hidden.
                    if (StringUtils.isNotEmpty(turingPageBean)&&StringUtils.isNotEmpty(turingPageBean.result)&&StringUtils.isNotEmpty(turingPageBean.result.videoList)&&turingPageBean.result.videoList.size()>0){
                        if (turingPageBean.result.videoList.size() == 1){
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id,0,0, turingPageBean.result.videoList.get(0).section_name, "");
                        }else if (turingPageBean.result.videoList.size() == 2){
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id,turingPageBean.result.videoList.get(1).course_id, turingPageBean.result.videoList.get(1).section_id, turingPageBean.result.videoList.get(0).section_name, turingPageBean.result.videoList.get(1).section_name);
                        }
                    }else{
                        setSectionGone();
                    }
                }else {
                    CustomToast.makeText(WeApplication.getContext(), "当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT, 0, 0).show();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failure only hides the loading indicator; turingPageBean stays null after a page
                // change, so hot zones keep going to the server.
                LogUtilH.e(TAG,reasonObj.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        },  TprUtil.toTuring(WeApplication.getContext(),booksign,pageNo),DeviceUtils.getChannel(WeApplication.getContext()),DeviceUtils.getMacAddress(WeApplication.getContext()),SPUtils.getInstance(WeApplication.getContext()).getAuth_token(),SPUtils.getInstance(WeApplication.getContext()).getCookie(), SPUtils.getInstance(WeApplication.getContext()).getUserId());
    }
    /**
     * 获取点读区域资源数据并播放
     */
    public void getHotContentTuring(String booksign, String sentId) {
        // Requests the page holding one region by sentId. Like getpageDataTuring it replaces
        // turingPageBean, the page label and MyRegions, but it also resolves regionsId among the
        // returned regions, plays its audio and shows its text. Callers show the loading indicator
        // first, and both outcomes hide it.
        RequestCenter.requestGetDotHotResourseTuringData(new DisposeDataListener (){

            @Override
            public void onSuccess(Object responseObj) {
                String tempresultstr = responseObj.toString();
                hideLoading();
                LogUtilH.e("mypagejsonstr" + "==" + tempresultstr);
                if (StringUtils.isNotEmpty(responseObj)){
                    final TuringPageBean turingPageBean = GsonUtils.toObject(tempresultstr,TuringPageBean.class);
                    DotReadBookSecondFragment.this.turingPageBean = turingPageBean;
                    if (StringUtils.isNotEmpty(turingPageBean)&&StringUtils.isNotEmpty(turingPageBean.result)){
                        if (StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions)&&turingPageBean.result.resourceJson.regions.size()>0){
                            if (turingPageBean.result.resourceJson.refPageNo.contains("_")){
                                final String[] strings = turingPageBean.result.resourceJson.refPageNo.split("_");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第"+strings[0]+"-"+strings[1]+"页");
                                        tv_page.setVisibility(View.VISIBLE);
                                    }
                                });
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第"+turingPageBean.result.resourceJson.refPageNo+"页");
                                        tv_page.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }else{
                            CustomToast.makeText(WeApplication.getContext(), "当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT, 0, 0).show();
                        }
                    }else if (turingPageBean != null && turingPageBean.err != null) {
                        CustomToast.makeText(WeApplication.getContext(), turingPageBean.err.message, Toast.LENGTH_SHORT, 0, 0).show();
                    }
                    if (StringUtils.isNotEmpty(turingPageBean)&&StringUtils.isNotEmpty(turingPageBean.result)&&StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions)){
                        // Reset before the search so only a region from this response is played.
                        // Matching uses the field regionsId, not the sentId argument; the 207
                        // branch passes the same value, since currentRegions was just set to
                        // regionsId.
                        regionsContent = null;
                        for (TuringPageBean.Result.ResourceJson.Regions regions :turingPageBean.result.resourceJson.regions){
                            if (regionsId == regions.id){
                                regionsContent = regions;
                                break;
                            }
                        }
                        // MyRegions is rebuilt before the early return, so later reports on this
                        // page resolve locally even when the requested region was absent.
                        MyRegions = new StringBuffer("");
                        for (TuringPageBean.Result.ResourceJson.Regions regions :turingPageBean.result.resourceJson.regions){
                            MyRegions.append(regions.id+",");
                        }
                        if (regionsContent == null){
                            return;
                        }
                        // Same rules as the local path: an empty audioPlayLimit shows nothing, and
                        // sAudioUrl is preferred over ttsAudioUrl.
                        if (!regionsContent.audioPlayLimit.isEmpty()){
                            if (StringUtils.isNotEmpty(regionsContent.sAudioUrl)){
                                url = regionsContent.sAudioUrl;
                            }else if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)){
                                url = regionsContent.ttsAudioUrl;
                            }
                            if (mediaPlayerHolder != null) {
                                if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)){
                                    mediaPlayerHolder.loadMedia(getActivity(), url, regionsContent.ttsAudioUrl);
                                }else{
                                    mediaPlayerHolder.loadMedia(getActivity(), url, 0, 0);
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rl_dotread_content.setVisibility(View.VISIBLE);
                                    tv_content.setVisibility(View.VISIBLE);
                                    tv_translate.setVisibility(View.VISIBLE);
                                    if (StringUtils.isNotEmpty(regionsContent)) {
                                        if (StringUtils.isNotEmpty(regionsContent.text_eng)) {
                                            if (regionsContent.text_eng.endsWith("\n")&&regionsContent.text_eng.length()>3){
                                                tv_content.setText(regionsContent.text_eng.substring(0,regionsContent.text_eng.length()-1));
                                            }else{
                                                tv_content.setText(regionsContent.text_eng);
                                            }
                                            if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result)&& StringUtils.isNotEmpty(turingPageBean.result.bookInfo)&&StringUtils.isNotEmpty(turingPageBean.result.bookInfo.subject_id)&& turingPageBean.result.bookInfo.subject_id == 3) {
                                                setLLPingceShoworNot(View.VISIBLE);
                                                translateBean = new TranslateBean();
                                                translateBean.setWord(tv_content.getText().toString());
                                                translateBean.translation = StringUtils.isNotEmpty(regionsContent.text_cn) ? regionsContent.text_cn.trim() : "";
                                                translateBean.setAmerican_phonetic_audio_url(url);
                                                translateBean.setType(1);
                                                setTranslateBean(translateBean);
                                            } else {
                                                setLLPingceShoworNot(View.GONE);
                                            }
                                        } else {
                                            tv_content.setText("");
                                            tv_content.setVisibility(View.GONE);
                                        }
                                        if (StringUtils.isNotEmpty(regionsContent.text_cn)) {
                                            if (regionsContent.text_cn.endsWith("\n")&&regionsContent.text_cn.length()>3){
                                                tv_translate.setText(regionsContent.text_cn.substring(0,regionsContent.text_cn.length()-1));
                                            }else{
                                                tv_translate.setText(regionsContent.text_cn);
                                            }
                                        } else {
                                            tv_translate.setText("");
                                            tv_translate.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Without an audioPlayLimit the method ends here, before the course
                            // links are updated.
                            return;
                        }
                    }
                    // Same course-link rule as getpageDataTuring: one video, two videos, or none
                    // hides the area.
                    if (StringUtils.isNotEmpty(turingPageBean)&&StringUtils.isNotEmpty(turingPageBean.result)&&StringUtils.isNotEmpty(turingPageBean.result.videoList)&&turingPageBean.result.videoList.size()>0){
                        if (turingPageBean.result.videoList.size() == 1){
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id,0,0, turingPageBean.result.videoList.get(0).section_name, "");
                        }else if (turingPageBean.result.videoList.size() == 2){
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id,turingPageBean.result.videoList.get(1).course_id, turingPageBean.result.videoList.get(1).section_id, turingPageBean.result.videoList.get(0).section_name, turingPageBean.result.videoList.get(1).section_name);
                        }
                    }else{
                        setSectionGone();
                    }
                }else {
                    CustomToast.makeText(WeApplication.getContext(), "当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT, 0, 0).show();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failure only hides the loading indicator; regionsId already holds the new id, so
                // reporting the same spot again returns early at the regionsId check.
                hideLoading();
            }
        },  TprUtil.toTuring(WeApplication.getContext(), booksign, "sentId", sentId),DeviceUtils.getChannel(WeApplication.getContext()),DeviceUtils.getMacAddress(WeApplication.getContext()),SPUtils.getInstance(WeApplication.getContext()).getAuth_token(),SPUtils.getInstance(WeApplication.getContext()).getCookie(), SPUtils.getInstance(WeApplication.getContext()).getUserId());
    }

    /**
     * Fetches books related to the sign after a book change and hands a non-empty list to
     * addSupportBooks in the base class; only a failure touches the loading indicator.
     */
    public void getpSimilarBooksTuring(String booksign) {
        RequestCenter.requestGetDotBookTuringSimilarBooksData(new DisposeDataListener (){

            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e(TAG,responseObj.toString());
                if (StringUtils.isNotEmpty(responseObj)){
                    DotReadSmilarBooksBean dotReadSmilarBooksBean = GsonUtils.toObject(responseObj.toString(),DotReadSmilarBooksBean.class);
                    if (StringUtils.isNotEmpty(dotReadSmilarBooksBean)&&StringUtils.isNotEmpty(dotReadSmilarBooksBean.getResult())&&StringUtils.isNotEmpty(dotReadSmilarBooksBean.getResult().getBooks())&&StringUtils.isNotEmpty(dotReadSmilarBooksBean.getResult().getBooks().size()>0)){
                        addSupportBooks(dotReadSmilarBooksBean.getResult().getBooks());
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                LogUtilH.e(TAG,reasonObj.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }, TprUtil.toTuring(WeApplication.getContext(), booksign), DeviceUtils.getChannel(WeApplication.getContext()),DeviceUtils.getMacAddress(WeApplication.getContext()),SPUtils.getInstance(WeApplication.getContext()).getAuth_token(),SPUtils.getInstance(WeApplication.getContext()).getCookie(), SPUtils.getInstance(WeApplication.getContext()).getUserId());
    }

    /**
     * Stops the media holder if playing and releases it, but keeps the instance, unlike onDestroy
     * which also nulls it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
        }
    }
    /**
     * Last word packed for the base class through setTranslateBean; rebuilt on each hot-zone
     * display whose book has subject_id 3.
     */
    TranslateBean translateBean;
    /**
     * Same stop-and-release as onDestroyView, so region audio ends whenever the fragment pauses;
     * the recognizer itself is not paused here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
        }
    }

    /**
     * Clicks are handled by the listeners set in setSectionDetail; this implementation does
     * nothing.
     */
    @Override
    public void onClick(View view) {

    }
    /**
     * Hides the course area on the activity's UI thread; skipped when the fragment is detached.
     */
    protected void setSectionGone() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_course_detail.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Fills and shows the course area on the UI thread, showing the second link only for a
     * non-empty second name. The click listeners are replaced on every call, from the calling
     * thread, and capture this call's ids.
     */
    protected void setSectionDetail(final int courseId,final int sectionId,final int courseTwoId,final int sectionTwoId,final String sectionName,final String sectionTwoName) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_course_detail.setVisibility(View.VISIBLE);
                tv_sectionone_name.setText(sectionName);
                tv_sectiontwo_name.setText(sectionTwoName);
                if (StringUtils.isNotEmpty(sectionTwoName)){
                    rl_section_two.setVisibility(View.VISIBLE);
                }else{
                    rl_section_two.setVisibility(View.GONE);
                }
            }
        });
        // Before opening the course, evaluation, both audio paths and recognition are stopped, so
        // turingTextBook must exist by then; ids travel as strings under courseid and sectionId,
        // with recommend set to "1".
        rl_section_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPingce();
                stopPlay();
                stopPlaying();
                turingTextBook.pause();
                Intent intent = new Intent(WeApplication.getActivity(), CoursePlayDetailDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid",courseId+"");
                bundle.putString("sectionId",sectionId+"");
                bundle.putString("recommend", "1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rl_section_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first link, using the second course and section ids.
                stopPingce();
                stopPlay();
                stopPlaying();
                turingTextBook.pause();
                Intent intent = new Intent(WeApplication.getActivity(), CoursePlayDetailDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid",courseTwoId+"");
                bundle.putString("sectionId",sectionTwoId+"");
                bundle.putString("recommend", "1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * 更新功能数据
     */
     final void updateFundata(FuncDataBean funcDataBean) {
        // Only logs the two capability flags: 1 means true, any other value false. Example: ocr 1
        // and finger 0 log "OCR: true指读: false", with no separator between the parts.
        StringBuffer sb = new StringBuffer();
        if (funcDataBean.getOcr() == 1) {
            sb.append("OCR: true");
        } else {
            sb.append("OCR: false");
        }
        if (funcDataBean.getFinger() == 1) {
            sb.append("指读: true");
        } else {
            sb.append("指读: false");
        }
        Log.i(TAG, sb.toString());
    }
    /**
     * Comma-terminated region ids of the current page, written by both requests and searched by
     * the 207 branch.
     */
    StringBuffer MyRegions = new StringBuffer("");
    /**
     * Listener passed to every BookResPlayer.playUrl call; none of its playback events are acted
     * on.
     */
    PlayListener playListener = new PlayListener() {
        @Override
        public void onStart() {}
        @Override
        public void onResume() {}
        @Override
        public void onPause() { }
        @Override
        public void onStop() { }
        @Override
        public void onPrepared() { }
        @Override
        public void onComplete() { }
        @Override
        public void onError(int errorCode, String result) { }
    };
}
