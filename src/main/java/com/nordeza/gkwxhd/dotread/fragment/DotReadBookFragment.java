/*
 * Drives a camera-based textbook reading screen: the TuringTextBook recognizer started in onResume
 * reports results to textBookListener, which handles each result on the main thread by intent
 * code. A newly recognized title resets page state and plays the title clip, a page-turn result
 * fetches that page's regions through getpageDataTuring, and a tapped hot zone either shows its
 * inline text or looks up a numbered region and plays its audio. Both network callbacks store the
 * response in turingPageBean and rebuild MyRegions, the comma list that lets later taps on the
 * same page resolve locally instead of calling getHotContentTuring. Short clips go through
 * BookResPlayer and region audio through MediaPlayerHolder, and sticky TprMessageEvent messages
 * pause, resume or release the players and the recognizer. The callbacks need onCreate (EventBus
 * registration, holder creation) and onViewCreated (views, mUIHandler, web view setup) to have run
 * before onResume starts recognition.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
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
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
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
 * Registers itself with the base class as the CallbacksetBookSign receiver in onCreate, so the
 * base can push a book sign and name into the recognizer through setBookSign.
 */
public class DotReadBookFragment extends PreviewServiceFragment implements View.OnClickListener, PreviewServiceFragment.CallbacksetBookSign {
    private static final String TAG = "DotReadBookFragment";
    private FrameLayout fl_content;
    TextView tv_page;
    ImageView iv_book_cover;
    TextView tv_content;
    TextView tv_translate;
    RelativeLayout rl_course_detail;
    private RelativeLayout rl_section_one;
    private RelativeLayout rl_section_two;
    private TextView tv_sectionone_name;
    private TextView tv_sectiontwo_name;
    RelativeLayout rl_dotread_content;

    private  ImageView iv_image;
    //末尾播放音频的实例对象
    public MediaPlayerHolder mediaPlayerHolder;
    //book字段
    String bookName = "";
    /**
     * Book sign sent with every page and region request; set from setBookSign or from the
     * parameters of a newly recognized title.
     */
    String bookSign = "";
    private String pageName = "";
    private String books;
    private String bookId = "";
    private int pageNo = -1;
    /**
     * Id of the region last handled in the numeric hot-zone branch; -1 until one is handled.
     */
    int currentRegions = -1;
    /**
     * Page-turn data last acted on, used to drop repeated results for the same page number;
     * cleared on a book change so the same page number in a new book is fetched again.
     */
    InnerDataBean mInnerData;
    private DotReadPageBean dotReadPageBean;
    private List<Rect> rects = new ArrayList<>();
    String url = "";
    private List<String> mBookSearchLibraies = new ArrayList<>();
    private int pagesId = -1;
    //书本录入时的学科Id: 1语文，2数学，3英语
    int subjectId = 1;
    /**
     * Piece index of the last inline-text hot zone, so the same zone reported twice in a row is
     * ignored; -1 until the first one.
     */
    int hotIndex = -1;
    /**
     * Last numeric region id parsed from a hot zone. It starts at 0, so a hot zone whose content
     * is "0" returns early until another id has been seen. getHotContentTuring matches its
     * response against this field, not against its own argument.
     */
    int regionsId = 0;
    /**
     * Region chosen for display and playback; shared between the listener, the network callbacks
     * and the Runnables they queue.
     */
    TuringPageBean.Result.ResourceJson.Regions regionsContent;
    long lastTime = 0;
    private View view;
    /**
     * Created in onViewCreated; textBookListener posts every recognition result to it, so it must
     * exist before onResume starts recognition.
     */
    protected UIHandler mUIHandler = null;
    /**
     * Assigned only in onResume and only when frameLayout_camera is non-null, so every use is
     * null-checked except the section row click handlers.
     */
    private TuringTextBook turingTextBook;
    /**
     * Plays the title clip, the hint TTS clip and inline hot-zone clips, always with the no-op
     * playListener.
     */
    BookResPlayer player;
    private boolean mProcessing;
    /**
     * Text of the last hint spoken, so an identical hint in the next result is not replayed.
     */
    String hintText = "";
    //数学公式控件
    ProgressWebView math_webview;
    private WebSettings webSettings;
    /**
     * Latest parsed response from either request, or null. A page turn clears it before fetching,
     * which sends any tap made before the response arrives down the per-region fetch path.
     */
    TuringPageBean turingPageBean;
    /**
     * Comma-terminated ids of the current page's regions. For regions 12 and 15 it holds "12,15,",
     * and the lookup prepends a comma to get ",12,15,". ",5," is then not found, while
     * "12,15,".contains("5,") would have matched.
     */
    StringBuffer MyRegions = new StringBuffer("");
    /**
     * Prepended to every HTML string loaded into math_webview. It forces bold 36px white text in a
     * custom font and makes divs and the body transparent, so the formula shows over the screen
     * behind it.
     */
    String CSS_STYLE = "<style>" + "*{color:#FFFFFF;}" + "img{background: #FFFFFF;" + "font-color:#FFFFFF!important;" + "min-width:40px}div{background: rgba(255,255,255,0)!important;" + "color:#FFFFFF!important;}body{background: rgba(255,255,255,0)!important}@font-face {" + "    font-family: yuanti_sc_regular;" + "font-size: 36px !important;" + "font-weight: 700 !important;" + "    src:url('https://static.fonts.example/ttf/yuanti_sc_regular.ttf');" + "}" + "* {" + "    font-family: yuanti_sc_regular !important;" + "font-size: 36px !important;" + "font-weight: 700 !important; " + "}" + ".Green_block { color: #ffffff !important;" + "font-weight: 700 !important;" + "font-size: 36px !important;}" + "</" + "style>";

    /**
     * Always stores the sign. It forwards the sign to the recognizer and updates the shown name
     * only once onResume has created turingTextBook; before that the name argument is dropped.
     */
    @Override
    public void setBookSign(String bookSign, String bookName) {
        this.bookSign = bookSign;
        if (turingTextBook != null) {
            turingTextBook.setBookSign(bookSign);
            setBookName(bookName);
        }
    }

    /**
     * The isRegistered check keeps a second onCreate from registering twice, which EventBus would
     * reject. Because the subscriber is sticky, registering here delivers the last TprMessageEvent
     * right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created once here; onDestroy nulls it, and the event and playback paths check for null.
        if (mediaPlayerHolder == null) {
            mediaPlayerHolder = new MediaPlayerHolder();
        }
        setCallbacksetBookSign(this);
        initPopupWindow();
    }

    /**
     * The view parameter is replaced by the layout returned from setResultView, so every
     * findViewById below searches that layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view = setResultView(R.layout.fragment_dotread_book_h);
        fl_content = (FrameLayout) view.findViewById(R.id.fl_content);
        tv_page = (TextView) view.findViewById(R.id.tv_page);
        iv_book_cover = (ImageView) view.findViewById(R.id.iv_book_cover);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_translate = (TextView) view.findViewById(R.id.tv_translate);
        rl_course_detail = (RelativeLayout) view.findViewById(R.id.rl_course_detail);
        rl_section_one = (RelativeLayout) view.findViewById(R.id.rl_section_one);
        rl_section_two = (RelativeLayout) view.findViewById(R.id.rl_section_two);
        tv_sectionone_name = (TextView) view.findViewById(R.id.tv_sectionone_name);
        tv_sectiontwo_name = (TextView) view.findViewById(R.id.tv_sectiontwo_name);
        rl_dotread_content = (RelativeLayout) view.findViewById(R.id.rl_dotread_content);
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        setDotFunctionSelectOrNot(R.id.iv_dotread_book);
        // Built here on the main thread, so the no-argument Handler constructor ties it to the
        // main looper, which is where the listener's posted Runnables run.
        mUIHandler = new UIHandler(getActivity());
        player = new BookResPlayer(getActivity());
        math_webview = (ProgressWebView) view.findViewById(R.id.math_webview);
        webSettings = math_webview.getSettings();

        // JavaScript, DOM storage and wide-viewport overview mode let the HTML fragments loaded
        // with CSS_STYLE render and scale to the view's width.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//设置网页适配屏幕宽度
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBlockNetworkImage(false);
            // LOAD_NO_CACHE makes each load ignore the WebView cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        math_webview.requestFocus();//触摸焦点起作用.
        // With a transparent background, only the CSS-styled text shows over the content panel.
        math_webview.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Gets the recognizer instance and restarts recognition into the camera frame on every resume.
     * With no camera frame, the previous instance, if any, is only resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (frameLayout_camera != null) {
            turingTextBook = TuringTextBook.getInstance(getActivity());
            turingTextBook.startTextBookOcr(frameLayout_camera, textBookListener);
        }
        if (turingTextBook != null) {
            turingTextBook.resume();
        }
    }

    /**
     * Holds only a weak reference to the activity. postRunnable posts only until cancelHandler has
     * run; cancelHandler drops queued messages and the reference. textBookListener calls post
     * directly, so its posts skip that null check.
     */
    public static class UIHandler extends Handler {
        private WeakReference<Activity> mActivity;

        public UIHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        public void postRunnable(Runnable runnable) {
            if (mActivity != null) {
                post(runnable);
            }
        }

        public void cancelHandler() {
            removeCallbacksAndMessages(null);
            this.mActivity = null;
        }
    }


    /**
     * The recognizer is released before super.onDestroy. The holder is paused, stopped, released
     * and then nulled so sticky events and late callbacks skip it. Unregistering pairs with the
     * registration in onCreate.
     */
    @Override
    public void onDestroy() {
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
        if (math_webview != null) {
            math_webview.clearHistory();
            math_webview.destroy();
            math_webview = null;
        }
        if (player != null) {
            player.stopPlay();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every callback is empty; it exists because BookResPlayer.playUrl takes a listener.
     */
    PlayListener playListener = new PlayListener() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };
    /**
     * Rebuilt for each subject-3 display and handed to setTranslateBean along with the displayed
     * word, translation and audio URL.
     */
    TranslateBean translateBean;


    /**
     * Eventbus接受消息
     *
     * @param event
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
        }
    }

    BookListener<NlpResponseBean<TextBookParameters>> textBookListener = new BookListener<NlpResponseBean<TextBookParameters>>() {


        // Logs the raw result, then does all handling on mUIHandler because it updates views and
        // shared fields. Intent codes 200, 205, 206 and 209 carry title and hint data, 201 and 208
        // carry a page turn, and 207 carries a tapped hot zone; any other code is ignored.
        @Override
        public void onSuccess(final NlpResponseBean<TextBookParameters> result) {
            Log.i(TAG, GsonUtils.toJson(result));
            mUIHandler.post(() -> {
                final int intentCode = result.getIntent().getParameters().getIntentCode();
                final TextBookParameters parameters = result.getIntent().getParameters();
                if (intentCode == 200 || intentCode == 205 || intentCode == 206 || intentCode == 209) {

                    final TitleDataBean titleData = parameters.getTitleData();
                    FuncDataBean funcData = parameters.getFuncData();
                    //取功能点数据
                    if (funcData != null) {
                        updateFundata(funcData);
                    }
                    // A title that differs from bookName counts as a book change. It plays the
                    // title clip, clears mInnerData so the next page is fetched even with a
                    // repeated page number, takes the new bookSign, hides the cover, page label,
                    // content and course panels, and returns so no hint plays from the same
                    // result.
                    if (titleData != null) {
                        Log.i(TAG, "BookName:" + titleData.getName());
                        if (!bookName.equals(titleData.getName())) {
                            player.playUrl(titleData.getNameUrl().trim(), playListener);
                            bookName = titleData.getName();
                            mInnerData = null;
                            bookSign = parameters.getBookSign();
                            setBookName(bookName);
                            setLLPingceShoworNot(View.GONE);
                            iv_book_cover.setVisibility(View.GONE);
                            if (player != null) {
                                player.pausePlay();
                            }
                            if (mediaPlayerHolder != null) {
                                mediaPlayerHolder.pause();
                            }
                            rl_dotread_content.setVisibility(View.GONE);
                            tv_page.setText("");
                            rl_course_detail.setVisibility(View.GONE);
                            Log.i(TAG, "BookName:" + bookName);
                            return;
                        }
                    }
                    //这里是动态语音播放的返回的一段内容
                    ResultsBean bean = result.getResults().get(0);
                    // The hint in the first results entry plays only when its text is non-empty,
                    // differs from the last hint, and does not contain the word 故事. Its first TTS
                    // URL is used.
                    if (bean != null && StringUtils.isNotEmpty(bean.getValues().getText()) && !hintText.equals(bean.getValues().getText()) && !bean.getValues().getText().contains("故事")) {
                        player.playUrl(bean.getValues().getTtsUrl().get(0).trim(), playListener);
                        hintText = bean.getValues().getText();
                    }
                } else if (intentCode == 201 || intentCode == 208) {
                    //书本跳页
                    final InnerDataBean innerData = parameters.getInnerData();
                    // A page turn to the same page number as the last one acted on is dropped.
                    // Otherwise turingPageBean is cleared, and mInnerData is set after the request
                    // is issued; the response arrives later in any case.
                    if (innerData != null) {
                        if (mInnerData != null && (mInnerData.getPageNum() == innerData.getPageNum())) {
                            Log.e(TAG, "翻页重复,不播放");
                            return;
                        }
                        turingPageBean = null;
                        getpageDataTuring(bookSign, innerData.getPageNum() + "");
                        mInnerData = innerData;
                    }

                } else if (intentCode == 207) {//特殊文本 页面内容
                    // Hot-zone content either is text to show directly or is all digits and names
                    // a region id to look up. Empty content returns without any display or
                    // playback.
                    final HotZoneBean hotZone = parameters.getHotZone();
                    lastTime = System.currentTimeMillis();
                    if (!StringUtils.isNotEmpty(hotZone.getPieceContent())) {
                        return;
                    }
                    if (!DateUtils.isNumeric(hotZone.getPieceContent())) {
                        LogUtilH.e(TAG, "不是数字==" + hotZone.getPieceContent());
                        // Inline text: the same piece index twice in a row is ignored. Subject 2
                        // clears both text views and renders the piece in the web view; other
                        // subjects put it in tv_content.
                        if (hotIndex == hotZone.getPieceIndex()) {
                            return;
                        }
                        hotIndex = hotZone.getPieceIndex();
                        rl_dotread_content.setVisibility(View.VISIBLE);
                        tv_content.setVisibility(View.VISIBLE);
                        if (subjectId == 2) {
                            tv_content.setText("");
                            tv_translate.setText("");
                            math_webview.loadDataWithBaseURL(null, CSS_STYLE + hotZone.getPieceContent(), "text/html", "utf-8", null);
                        } else {
                            tv_content.setText(hotZone.getPieceContent());
                        }
                        //播放单句热区
                        player.playUrl(hotZone.getPieceUrl().trim(), playListener);
                        // The translation row shows only when the hot zone has extension data with
                        // non-empty translated content; otherwise it is hidden.
                        if (StringUtils.isNotEmpty(parameters.getHotZoneExt()) && StringUtils.isNotEmpty(parameters.getHotZoneExt().getTransContent())) {
                            tv_translate.setText(parameters.getHotZoneExt().getTransContent());
                            tv_translate.setVisibility(View.VISIBLE);
                        } else {
                            tv_translate.setVisibility(View.GONE);
                        }
                        // For subject 3 the word comes from tv_content as just set, and the audio
                        // URL is the piece URL, also stored in url.
                        if (subjectId == 3) {
                            setLLPingceShoworNot(View.VISIBLE);
                            translateBean = new TranslateBean();
                            translateBean.setWord(tv_content.getText().toString());
                            translateBean.translation = tv_translate.getText().toString();
                            url = hotZone.getPieceUrl();
                            translateBean.setAmerican_phonetic_audio_url(url);
                            translateBean.setType(1);
                            setTranslateBean(translateBean);
                        } else {
                            setLLPingceShoworNot(View.GONE);
                        }
                    } else {
                        // Two dedupe checks. Tapping "15" twice in a row returns at the first. A
                        // different id that equals currentRegions returns at the second; this can
                        // happen after getHotContentTuring has run, since that path leaves
                        // currentRegions unchanged.
                        if (regionsId == Integer.parseInt(hotZone.getPieceContent())) {
                            return;
                        }
                        regionsId = Integer.parseInt(hotZone.getPieceContent());
                        LogUtilH.e(TAG, "mmmmrid===" + regionsId + "===currentregions==" + currentRegions);
                        if (currentRegions == regionsId) {
                            return;
                        }
                        currentRegions = regionsId;
                        // With no page regions loaded, the region is fetched by id with a loading
                        // indicator. Without a book sign there is nothing to query, so the
                        // indicator is hidden and the cover image is shown instead.
                        if (!StringUtils.isNotEmpty(turingPageBean) || !StringUtils.isNotEmpty(turingPageBean.result) || !StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions)) {
                            //当前页面内容为空
                            showLoading();
                            if (StringUtils.isNotEmpty(bookSign)) {
                                getHotContentTuring(bookSign, regionsId + "");
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        iv_book_cover.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                            return;
                        }
                        // An id listed in MyRegions is looked up in the loaded regions. Any other
                        // id belongs to a page not loaded yet and is fetched from the server,
                        // which then handles display and playback.
                        if (("," + MyRegions.toString()).contains("," + currentRegions + ",")) {//包含在MyRegions里面的内容播放
                            for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                                LogUtilH.e(TAG, "mmmmrid===" + regionsId + "===currentregions==" + regions.id);
                                if (regionsId == regions.id) {
                                    regionsContent = regions;
                                    break;
                                }
                            }
                        } else {
                            showLoading();
                            getHotContentTuring(bookSign, currentRegions + "");
                            return;
                        }
                        // Returns without display or audio when no region has been chosen or the
                        // region's audioPlayLimit is empty.
                        if (regionsContent == null) {
                            return;
                        }
                        if (regionsContent.audioPlayLimit.isEmpty()) {
                            return;
                        }
                            // Recorded audio in sAudioUrl wins over ttsAudioUrl. If both are
                            // empty, url keeps the value it held before.
                            if (StringUtils.isNotEmpty(regionsContent.sAudioUrl)) {
                                //ai录音的优先播放
                                url = regionsContent.sAudioUrl;
                            } else if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)) {
                                url = regionsContent.ttsAudioUrl;
                            }

                        // Current audio is stopped before the new region loads. The three-argument
                        // loadMedia is used when a TTS URL exists, and the (url, 0, 0) form
                        // otherwise.
                        if (mediaPlayerHolder != null) {
                            stopPlay();
                            if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)) {
                                mediaPlayerHolder.loadMedia(getActivity(), url, regionsContent.ttsAudioUrl);
                            } else {
                                mediaPlayerHolder.loadMedia(getActivity(), url, 0, 0);
                            }

                        }
                        // Content and translation are shown first and then hidden again below if
                        // their text is empty.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rl_dotread_content.setVisibility(View.VISIBLE);
                                tv_content.setVisibility(View.VISIBLE);
                                tv_translate.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(regionsContent)) {
                                    if (StringUtils.isNotEmpty(regionsContent.text_eng)) {
                                        // A trailing newline is dropped only when the text is
                                        // longer than 3 characters: "abc\n" (length 4) shows as
                                        // "abc", while "ab\n" (length 3) is shown unchanged.
                                        if (regionsContent.text_eng.endsWith("\n") && regionsContent.text_eng.length() > 3) {
                                            if (subjectId == 2) {
                                                tv_content.setText("");
                                                tv_translate.setText("");
                                                math_webview.loadDataWithBaseURL(null, CSS_STYLE + regionsContent.text_eng.substring(0, regionsContent.text_eng.length() - 1), "text/html", "utf-8", null);
                                            } else {
                                                tv_content.setText(regionsContent.text_eng.substring(0, regionsContent.text_eng.length() - 1));
                                            }
                                        } else {
                                            if (subjectId == 2) {
                                                tv_content.setText("");
                                                tv_translate.setText("");
                                                math_webview.loadDataWithBaseURL(null, CSS_STYLE + regionsContent.text_eng, "text/html", "utf-8", null);
                                            } else {
                                                tv_content.setText(regionsContent.text_eng);
                                            }
                                        }
                                        // Subject 3 pairs the displayed text with the trimmed
                                        // text_cn, or an empty string, and the audio URL chosen
                                        // above.
                                        if (subjectId == 3) {
                                            setLLPingceShoworNot(View.VISIBLE);
                                            translateBean = new TranslateBean();
                                            translateBean.setWord(tv_content.getText().toString());
                                            translateBean.translation = StringUtils.isNotEmpty(regionsContent.text_cn) ? regionsContent.text_cn.trim() : "";
                                            //翻译结果里面有mp3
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
                                    // Same trailing-newline rule as for text_eng; with no
                                    // translation the row is cleared and hidden.
                                    if (StringUtils.isNotEmpty(regionsContent.text_cn)) {
                                        if (regionsContent.text_cn.endsWith("\n") && regionsContent.text_cn.length() > 3) {
                                            tv_translate.setText(regionsContent.text_cn.substring(0, regionsContent.text_cn.length() - 1));
                                        } else {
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
                }
            });
        }

        @Override
        public void onEvent(MessageEvent msg) {
        }

        @Override
        public void onImageData(byte[] bytes) {
        }

        // Maps known codes to a local message and drops code 200031 silently; other codes show the
        // raw text. The filter tests errMsg, not the mapped message, so camera-open and permission
        // failures never toast. Nothing shows when the fragment is detached or errMsg is empty.
        @Override
        public void onError(int errorCode, final String errMsg) {
            Log.i(TAG, errMsg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = errMsg;
                    if (errorCode == 200017) {
                        message = "书本初始化网络请求超时，请检查网络";
                    } else if (errorCode == 200018) {
                        message = "书本结束时网络请求超时，请检查网络";
                    } else if (errorCode == 200022) {
                        message = "指尖查词时网络请求超时，请检查网络";
                    } else if (errorCode == 200015) {
                        message = "书本请求频繁";
                    } else if (errorCode == 200019) {
                        message = "当前不在书本书状态";
                    } else if (errorCode == 200031) {
                        return;
                    } else if (errorCode == 200016) {
                        message = "网络请求超时，请检查网络";
                    }
                    if (!"摄像头打开失败".equals(errMsg) &&
                            !"无访问权限".equals(errMsg) &&
                            getContext() != null &&
                            StringUtils.isNotEmpty(errMsg)) {

                        UiUtils.makeText(message, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    };


    /**
     * Fetches the region list for one page of a book. The request carries the query from
     * TprUtil.toTuring plus the device channel and MAC address and the stored auth token, cookie
     * and user id.
     */
    public void getpageDataTuring(final String booksign, String pageNo) {
        RequestCenter.requestGetDotPageResourseTuringData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String jsonstr = responseObj.toString();
                LogUtilH.e("mypagejsonstr==" + jsonstr);
                hideLoading();
                // The response is parsed and stored in the shared field before any check, so a
                // response without a result leaves turingPageBean set but unusable for the 207
                // branch.
                if (StringUtils.isNotEmpty(responseObj)) {
                    TuringPageBean turingPageBean = (TuringPageBean) GsonUtils.toObject(jsonstr, TuringPageBean.class);
                    DotReadBookFragment.this.turingPageBean = turingPageBean;
                    if (!StringUtils.isNotEmpty(turingPageBean) || !StringUtils.isNotEmpty(turingPageBean.result)) {
                        if (StringUtils.isNotEmpty(turingPageBean) && turingPageBean.err != null) {
                            CustomToast.makeText(WeApplication.getContext(), turingPageBean.err.message, Toast.LENGTH_SHORT, 0, 0).show();
                        }
                    } else {
                        // A page with no regions shows the "content still being entered" toast and
                        // leaves MyRegions unchanged.
                        if (!StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions) || turingPageBean.result.resourceJson.regions.size() <= 0) {
                            UiUtils.makeText("当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT);
                        } else {
                            // A combined page reference such as "12_13" is shown as "第12-13页".
                            // subjectId is updated only in this branch, on the UI thread, and only
                            // when the book info carries a subject.
                            if (turingPageBean.result.resourceJson.refPageNo.contains("_")) {
                                final String[] strings = turingPageBean.result.resourceJson.refPageNo.split("_");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第" + strings[0] + "-" + strings[1] + "页");
                                        tv_page.setVisibility(View.VISIBLE);
                                        //组合页数以-链接
                                        if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result) && StringUtils.isNotEmpty(turingPageBean.result.bookInfo) && StringUtils.isNotEmpty(turingPageBean.result.bookInfo.subject_id)) {
                                            subjectId = turingPageBean.result.bookInfo.subject_id;
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第" + turingPageBean.result.resourceJson.refPageNo + "页");
                                        tv_page.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                            // Rebuilt from scratch so only ids on the newly loaded page can
                            // resolve locally.
                            MyRegions = new StringBuffer("");
                            for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                                MyRegions.append(regions.id + ",");
                            }
                        }
                    }
                    //特色课程视频
                    if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result) && StringUtils.isNotEmpty(turingPageBean.result.videoList) && turingPageBean.result.videoList.size() > 0) {
                        // One video shows a single section row, using 0 ids and an empty second
                        // name. Two videos fill both rows. A list of any other size leaves the
                        // panel as it was; a missing or empty list hides it.
                        if (turingPageBean.result.videoList.size() == 1) {
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id, 0, 0, turingPageBean.result.videoList.get(0).section_name, "");
                        } else if (turingPageBean.result.videoList.size() == 2) {
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id, turingPageBean.result.videoList.get(1).course_id, turingPageBean.result.videoList.get(1).section_id, turingPageBean.result.videoList.get(0).section_name, turingPageBean.result.videoList.get(1).section_name);
                        }
                    } else {
                        setSectionGone();
                    }
                } else {
                    CustomToast.makeText(WeApplication.getContext(), "当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT, 0, 0).show();
                }
            }

            // Only the loading indicator is cleared; the field state is kept.
            @Override
            public void onFailure(Object responseObj) {
                LogUtilH.e(TAG, responseObj.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }, TprUtil.toTuring(WeApplication.getContext(), booksign, pageNo), DeviceUtils.getChannel(WeApplication.getContext()), DeviceUtils.getMacAddress(WeApplication.getContext()), SPUtils.getInstance(WeApplication.getContext()).getAuth_token(), SPUtils.getInstance(WeApplication.getContext()).getCookie(), SPUtils.getInstance(WeApplication.getContext()).getUserId());
    }

    /**
     * Fetches the page that holds one region, keyed by "sentId". The returned page's regions
     * replace MyRegions so that later taps on that page resolve locally.
     */
    public void getHotContentTuring(String booksign, String sentId) {
        RequestCenter.requestGetDotHotResourseTuringData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String jsonstr = responseObj.toString();
                hideLoading();
                LogUtilH.e("mypagejsonstr==" + jsonstr);
                if (StringUtils.isNotEmpty(responseObj)) {
                    TuringPageBean turingPageBean = (TuringPageBean) GsonUtils.toObject(jsonstr, TuringPageBean.class);
                    DotReadBookFragment.this.turingPageBean = turingPageBean;
                    if (!StringUtils.isNotEmpty(turingPageBean) || !StringUtils.isNotEmpty(turingPageBean.result)) {
                        if (StringUtils.isNotEmpty(turingPageBean) && turingPageBean.err != null) {
                            CustomToast.makeText(WeApplication.getContext(), turingPageBean.err.message, Toast.LENGTH_SHORT, 0, 0).show();
                        }
                    } else {
                        if (!StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions) || turingPageBean.result.resourceJson.regions.size() <= 0) {
                            CustomToast.makeText(WeApplication.getContext(), "当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT, 0, 0).show();
                        } else {
                            if (turingPageBean.result.resourceJson.refPageNo.contains("_")) {
                                final String[] strings = turingPageBean.result.resourceJson.refPageNo.split("_");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第" + strings[0] + "-" + strings[1] + "页");
                                        tv_page.setVisibility(View.VISIBLE);
                                        //组合页数以-链接
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第" + turingPageBean.result.resourceJson.refPageNo + "页");
                                        tv_page.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    }
                    // regionsContent is cleared, then matched against regionsId, which the 207
                    // branch set before issuing this request.
                    if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result) && StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions)) {
                        regionsContent = null;
                        for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                            if (regionsId == regions.id) {
                                regionsContent = regions;
                                break;
                            }
                        }
                        MyRegions = new StringBuffer("");
                        for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                            MyRegions.append(regions.id + ",");
                        }
                        // regionsContent is cleared before the search, so it is null when this
                        // response has no region with the tapped id.
                        if (regionsContent == null) {
                            return;
                        }
                        if (regionsContent.audioPlayLimit.isEmpty()) {
                            return;
                        }
                                // Same URL priority as the local path. Audio is loaded here
                                // without calling stopPlay first.
                                if (StringUtils.isNotEmpty(regionsContent.sAudioUrl)) {
                                    //ai录音的优先播放
                                    url = regionsContent.sAudioUrl;
                                } else if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)) {
                                    url = regionsContent.ttsAudioUrl;
                                }

                        if (mediaPlayerHolder != null) {
                            if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)) {
                                mediaPlayerHolder.loadMedia(getActivity(), url, regionsContent.ttsAudioUrl);
                            } else {
                                mediaPlayerHolder.loadMedia(getActivity(), url, 0, 0);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rl_dotread_content.setVisibility(View.VISIBLE);
                                tv_content.setVisibility(View.VISIBLE);
                                tv_translate.setVisibility(View.VISIBLE);
                                // subjectId is refreshed here, and only when text_eng is non-empty
                                // and the book info has a subject. text_eng is shown as received,
                                // without the trailing-newline trim used on the local path.
                                if (StringUtils.isNotEmpty(regionsContent)) {
                                    if (StringUtils.isNotEmpty(regionsContent.text_eng)) {
                                        if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result) && StringUtils.isNotEmpty(turingPageBean.result.bookInfo) && StringUtils.isNotEmpty(turingPageBean.result.bookInfo.subject_id)) {
                                            subjectId = turingPageBean.result.bookInfo.subject_id;
                                            if (subjectId == 2) {
                                                tv_content.setText("");
                                                tv_translate.setText("");
                                                math_webview.loadDataWithBaseURL(null, CSS_STYLE + regionsContent.text_eng, "text/html", "utf-8", null);
                                            } else {
                                                tv_content.setText(regionsContent.text_eng);
                                                // Loading empty HTML clears any formula left in the
                                                // web view from an earlier subject-2 region.
                                                math_webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                                            }
                                            if (subjectId == 3) {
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
                                        }
                                    } else {
                                        tv_content.setText("");
                                        tv_content.setVisibility(View.GONE);
                                    }
                                    if (StringUtils.isNotEmpty(regionsContent.text_cn)) {
                                        if (regionsContent.text_cn.endsWith("\n") && regionsContent.text_cn.length() > 3) {
                                            tv_translate.setText(regionsContent.text_cn.substring(0, regionsContent.text_cn.length() - 1));
                                        } else {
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
                    //特色课程视频
                    if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result) && StringUtils.isNotEmpty(turingPageBean.result.videoList) && turingPageBean.result.videoList.size() > 0) {
                        // Same one-or-two video handling as in getpageDataTuring.
                        if (turingPageBean.result.videoList.size() == 1) {
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id, 0, 0, turingPageBean.result.videoList.get(0).section_name, "");
                        } else if (turingPageBean.result.videoList.size() == 2) {
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id, turingPageBean.result.videoList.get(1).course_id, turingPageBean.result.videoList.get(1).section_id, turingPageBean.result.videoList.get(0).section_name, turingPageBean.result.videoList.get(1).section_name);
                        }
                    } else {
                        setSectionGone();
                    }
                } else {
                    CustomToast.makeText(WeApplication.getContext(), "当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT, 0, 0).show();
                }
            }

            // Only the loading indicator is cleared; the shared fields keep their earlier values.
            @Override
            public void onFailure(Object responseObj) {
                hideLoading();
            }
        }, TprUtil.toTuring(WeApplication.getContext(), booksign, "sentId", sentId), DeviceUtils.getChannel(WeApplication.getContext()), DeviceUtils.getMacAddress(WeApplication.getContext()), SPUtils.getInstance(WeApplication.getContext()).getAuth_token(), SPUtils.getInstance(WeApplication.getContext()).getCookie(), SPUtils.getInstance(WeApplication.getContext()).getUserId());
    }

    /**
     * Requests books similar to the given sign and passes a non-empty result list to
     * addSupportBooks; on failure it only logs and hides the loading indicator.
     */
    public void getpSimilarBooksTuring(String booksign) {
        RequestCenter.requestGetDotBookTuringSimilarBooksData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e(TAG, responseObj.toString());
                if (StringUtils.isNotEmpty(responseObj)) {
                    DotReadSmilarBooksBean dotReadSmilarBooksBean = (DotReadSmilarBooksBean) GsonUtils.toObject(responseObj.toString(), DotReadSmilarBooksBean.class);
                    if (StringUtils.isNotEmpty(dotReadSmilarBooksBean) && StringUtils.isNotEmpty(dotReadSmilarBooksBean.getResult()) && StringUtils.isNotEmpty(dotReadSmilarBooksBean.getResult().getBooks()) && dotReadSmilarBooksBean.getResult().getBooks().size() > 0) {
                        addSupportBooks(dotReadSmilarBooksBean.getResult().getBooks());
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                LogUtilH.e(TAG, responseObj.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }, TprUtil.toTuring(WeApplication.getContext(), booksign), DeviceUtils.getChannel(WeApplication.getContext()), DeviceUtils.getMacAddress(WeApplication.getContext()), SPUtils.getInstance(WeApplication.getContext()).getAuth_token(), SPUtils.getInstance(WeApplication.getContext()).getCookie(), SPUtils.getInstance(WeApplication.getContext()).getUserId());
    }

    /**
     * Stops and releases the holder but keeps the object, so later region taps still call
     * loadMedia on the same instance.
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
     * Same release as onDestroyView; onResume restarts recognition but does not rebuild the
     * holder.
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
     * Hides the course panel on the UI thread, and does nothing when the fragment is detached.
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
     * Texts and visibility are set on the UI thread, and only while attached. The second row shows
     * only for a non-empty second name, so the single-video call with "" hides it. The click
     * listeners are set on the calling thread, even when the fragment is detached.
     */
    protected void setSectionDetail(int couresId, int sectionId, int couresId1, int sectionId1, final String pageVedioName, final String pageVedioName1) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_course_detail.setVisibility(View.VISIBLE);
                    tv_sectionone_name.setText(pageVedioName);
                    tv_sectiontwo_name.setText(pageVedioName1);
                    if (StringUtils.isNotEmpty(pageVedioName1)) {
                        rl_section_two.setVisibility(View.VISIBLE);
                    } else {
                        rl_section_two.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Each row stops evaluation and all audio and pauses recognition before it opens
        // CoursePlayDetailDialogActivity. The ids it passes are strings, together with recommend
        // "1".
        rl_section_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPingce();
                stopPlay();
                stopPlaying();
                turingTextBook.pause();
                Intent intent=new Intent(WeApplication.getActivity(),CoursePlayDetailDialogActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("courseid",couresId+"");
                bundle.putString("sectionId",sectionId+"");
                bundle.putString("recommend","1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rl_section_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPingce();
                stopPlay();
                stopPlaying();
                turingTextBook.pause();
                Intent intent1=new Intent(WeApplication.getActivity(),CoursePlayDetailDialogActivity.class);
                Bundle bundle1=new Bundle();
                bundle1.putString("courseid",couresId1+"");
                bundle1.putString("sectionId",sectionId1+"");
                bundle1.putString("recommend","1");
                intent1.putExtras(bundle1);
                startActivity(intent1);
            }
        });
    }

    /**
     * Only logs the flags, with no separator between them: getOcr 1 and getFinger 0 give "OCR:
     * true指读: false". Only the value 1 counts as true.
     */
    final void updateFundata(FuncDataBean fundataBean) {
        StringBuffer builder = new StringBuffer();
        if (fundataBean.getOcr() == 1) {
            builder.append("OCR: true");
        } else {
            builder.append("OCR: false");
        }
        if (fundataBean.getFinger() == 1) {
            builder.append("指读: true");
        } else {
            builder.append("指读: false");
        }
        Log.i(TAG, builder.toString());
    }

    /**
     * Empty; the section rows use their own listeners set in setSectionDetail.
     */
    @Override
    public void onClick(View v) {

    }
}
