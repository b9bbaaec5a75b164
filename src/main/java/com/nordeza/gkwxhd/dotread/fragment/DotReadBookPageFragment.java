/*
 * Runs a textbook point-reading screen. TuringTextBook recognition, started in the camera frame,
 * reports book titles and page turns to textBookListener. A page turn calls getpageDataTuring,
 * which fetches the page's regions from the server, shows the page label, queues region audio and
 * offers up to two linked course sections. getHotContentTuring fetches one sentence region
 * instead, showing its English and Chinese text and loading its audio. Two players share the work:
 * BookResPlayer for URL queues, hints and title audio, and MediaPlayerHolder for single clips and
 * the local page-turn prompt. Lifecycle callbacks and TprMessageEvent messages stop or release
 * both players. bookName and bookSign come from title recognition and key later requests,
 * mInnerData filters repeated page turns, and turingPageBean keeps the latest reply.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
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
import com.blankj.utilcode.util.ToastUtils;
import com.nordeza.aishufa.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.dotread.DotReadActivity;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.nordeza.gkwxhd.dotread.entity.DotReadBookBean;
import com.nordeza.gkwxhd.dotread.entity.DotReadPageBean;
import com.nordeza.gkwxhd.dotread.entity.TranslateBean;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.TuringPageBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.CoursePlayDetailDialogActivity;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.nordeza.gkwxhd.util.TprUtil;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.brabevio.book.api.BookListener;
import com.brabevio.book.bean.FuncDataBean;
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
 * Section rows get their own anonymous listeners in setSectionDetail; they don't go through this
 * class's onClick.
 */
public class DotReadBookPageFragment extends PreviewServiceFragment implements View.OnClickListener {
    private static final String TAG = "DotReadBookFragment";
    private View view;
    private String books;
    /**
     * Starts empty, so any non-empty first title counts as a new book. getHotContentTuring checks
     * it for "语文" to decide whether to offer the evaluation panel.
     */
    private String bookName = "";
    /**
     * Taken from the recognition parameters when a new title is seen. Page turns pass it to
     * getpageDataTuring, so a turn reported before any title still carries the initial empty
     * value.
     */
    private String bookSign = "";
    private String pageName = "";
    private String bookId = "";//书本id
    private int pageNo = -1;//当前页码数
    private int currentRegions = -1;
    private List<Rect> rects = new ArrayList<Rect>();
    /**
     * Audio URL of the sentence last chosen in getHotContentTuring. sAudioUrl wins over
     * ttsAudioUrl, and when a region has neither, the previous value stays.
     */
    String url = "";

    private DotReadPageBean dotReadPageBean;
    private TranslateBean translateBean;
    /**
     * Region whose id equals the requested sentence id in the last sentence reply, or null when
     * none matched. The UI runnable reads it when it runs, so it is assigned before that runnable
     * is posted.
     */
    TuringPageBean.Result.ResourceJson.Regions regionsContent;
    /**
     * Last accepted page turn. A turn with the same page number is ignored, and onPause nulls this
     * so the same page is fetched again after the fragment returns.
     */
    private InnerDataBean mInnerData;
    private List<String> mBookSearchLibraies = new ArrayList<>();
    /**
     * Plays URLs: the page's queued region audio, recognition hints and title audio. Created in
     * onViewCreated and stopped on pause, on view teardown and on destroy.
     */
    private BookResPlayer player;

    private int pagesId = -1;

    //******************************************************************************************************************************组件
    private FrameLayout fl_content;
    private TextView tv_page;
    private ImageView iv_book_cover;
    private TextView tv_content, tv_translate;
    private RelativeLayout rl_dotread_content;
    private RelativeLayout rl_course_detail;
    private RelativeLayout rl_section_one, rl_section_two;
    private TextView tv_sectionone_name, tv_sectiontwo_name;
    private TextView tv_playing;
    private ImageView iv_image;
    //******************************************************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the holder is built. The subscriber is sticky with MAIN mode,
        // so a TprMessageEvent posted earlier is handled during register on the main thread. At
        // that point mediaPlayerHolder and turingTextBook are still null, and every branch that
        // touches them skips.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created only when absent. onDestroy is the only place that nulls it, so pause, view
        // teardown and the event handlers release this same instance without replacing it.
        if (mediaPlayerHolder == null) {
            mediaPlayerHolder = new MediaPlayerHolder();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parameter is replaced by the view setResultView returns, so every findViewById below
        // searches that result layout, not the view the framework passed in.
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
        tv_playing = (TextView) view.findViewById(R.id.tv_playing);
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        setDotFunctionSelectOrNot(R.id.iv_dotread_page);
        // textBookListener uses both mUIHandler and player, so recognition has to start after this
        // point; onResume, which comes later in the fragment lifecycle, is where it starts.
        mUIHandler = new UIHandler(getActivity());
        player = new BookResPlayer(getActivity());
    }

    /**
     * Obtained in onResume only when a camera frame exists. Every use in this class checks it for
     * null first.
     */
    private TuringTextBook turingTextBook;

    @Override
    public void onResume() {
        super.onResume();
        // frameLayout_camera comes from the base class. Each resume starts recognition into it
        // with textBookListener and then resumes the engine. Without a frame, an engine obtained
        // earlier is only resumed.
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
        // The engine is released before super.onDestroy. Then the holder is stopped, released and
        // nulled, the URL player is stopped, and the EventBus subscription is dropped last.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * 通过eventbus切换与其他fragment 切换时释放点读的资源和音频播放
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(final TprMessageEvent event) {
        // Message 102 stops and releases the holder and pauses the URL player, but that pause
        // happens only when the holder is non-null. 103 only stops a playing holder. 108 and 110
        // release the recognition engine and the holder. Any other value is ignored.
        int msg = event.getMsg();
        switch (msg) {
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
                break;
            case 108://关闭图灵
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


    private int hotIndex = -1;
    private int regionsId = 0;
    private long lastTime = 0;
    /**
     * Last parsed page or sentence reply. Both fetch methods overwrite it, and a page turn sets it
     * to null before issuing a new page request.
     */
    TuringPageBean turingPageBean;

    public void getResourceUrl(String bookId) {
        // Publishes the id through DotReadActivity's static field, then requests book data. A
        // parsed bean with a result sets and shows bookName on the UI thread. A missing bean or
        // result shows the "still being entered" toast and calls setGone. A failure toasts the
        // reason text and hides the loading state on the UI thread.
        DotReadActivity.bookId = bookId;
        RequestCenter.requestGetDotreadBookResourceData(new DisposeDataListener() {
            @Override
            public void onSuccess(final Object responseObj) {
                final DotReadBookBean dotReadBookBean = GsonUtils.toObject(responseObj.toString(), DotReadBookBean.class);
                if (StringUtils.isNotEmpty(dotReadBookBean)) {
                    if (StringUtils.isNotEmpty(dotReadBookBean.result)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bookName = dotReadBookBean.result.bookName;
                                setBookName(dotReadBookBean.result.bookName);
                            }
                        });
                    } else {
                        UiUtils.makeText("当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT);
                        setGone();
                    }
                } else {
                    UiUtils.makeText("当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT);
                    setGone();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShort(reasonObj.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }, bookId, DeviceUtils.getChannel(WeApplication.getContext()), DeviceUtils.getMacAddress(WeApplication.getContext()));
    }

    /**
     * Region audio URLs of the current page in region order, at most one per region. Cleared at
     * the start of each page fetch.
     */
    private List<String> gkUrls = new ArrayList<>();
    private List<String> gkContents = new ArrayList<>();

    public void getpageDataTuring(String booksign, String pageNo) {
        // Clearing, stopping and hiding come before the request, so audio and sentence text from
        // the previous page don't remain while the new page loads. The page key comes from
        // TprUtil.toTuring(booksign, pageNo) and is sent with channel, MAC address, auth token,
        // cookie and user id.
        gkUrls.clear();
        player.stopPlay();
        gkContents.clear();
        rl_dotread_content.setVisibility(View.GONE);
        RequestCenter.requestGetDotPageResourseTuringData(new DisposeDataListener() {
            @Override
            public void onSuccess(final Object responseObj) {
                String jsonstr = responseObj.toString();
                LogUtilH.e("mypagejsonstr==" + jsonstr);
                // Loading is hidden before the body is checked, so it ends on every successful
                // reply, including an empty one.
                hideLoading();
                if (StringUtils.isNotEmpty(responseObj)) {
                    final TuringPageBean turingPageBean = GsonUtils.toObject(jsonstr, TuringPageBean.class);
                    DotReadBookPageFragment.this.turingPageBean = turingPageBean;
                    if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result)) {
                        if (StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions) && turingPageBean.result.resourceJson.regions.size() > 0) {
                            // An underscore in refPageNo is shown as a range from the first two
                            // parts. For example, "12_13" shows 第12-13页, and "3_4_5" shows 第3-4页.
                            // Only this branch queues page audio.
                            if (turingPageBean.result.resourceJson.refPageNo.contains("_")) {
                                final String[] strings = turingPageBean.result.resourceJson.refPageNo.split("_");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第" + strings[0] + "-" + strings[1] + "页");
                                        tv_page.setVisibility(View.VISIBLE);
                                    }
                                });
                                // For each region, sAudioUrl is taken when present, otherwise
                                // ttsAudioUrl. Regions with neither are skipped, so gkUrls can be
                                // shorter than the region list.
                                for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                                    if (StringUtils.isNotEmpty(regions.sAudioUrl)) {
                                        gkUrls.add(regions.sAudioUrl.trim());
                                    } else if (StringUtils.isNotEmpty(regions.ttsAudioUrl)) {
                                        gkUrls.add(regions.ttsAudioUrl.trim());
                                    }
                                }
                                // The label stays visible until playListener.onComplete hides it.
                                tv_playing.setVisibility(View.VISIBLE);
                                player.playUrls(gkUrls, playListener);
                            } else {
                                // A plain page number is shown as it is, and no page audio is
                                // queued.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第" + turingPageBean.result.resourceJson.refPageNo + "页");
                                        tv_page.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                            // Every region id is appended with a trailing comma, whichever branch
                            // ran. MyRegions accumulates across requests: ids 3 and 5, then 7,
                            // give "3,5,7,".
                            for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                                MyRegions.append(regions.id + ",");
                            }
                        } else {
                            UiUtils.makeText("当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT);
                        }
                    } else {
                        // No parsed result: play the page URL of mInnerData, the last accepted
                        // page turn, when it has one. This reply gives no toast.
                        if (mInnerData != null && StringUtils.isNotEmpty(mInnerData.getPageUrl())) {
                            player.playUrl(mInnerData.getPageUrl().trim(), playListener);
                        }
                    }
                    // One video fills only the first row; the zero ids and empty second name hide
                    // the second row. Two videos fill both rows, and no list hides the panel.
                    // Three or more match neither size branch, so the panel keeps what it showed
                    // before.
                    if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result)
                            && StringUtils.isNotEmpty(turingPageBean.result.videoList)
                            && turingPageBean.result.videoList.size() > 0) {
                        if (turingPageBean.result.videoList.size() == 1) {
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id,
                                    0, 0,
                                    turingPageBean.result.videoList.get(0).section_name, "");
                        } else if (turingPageBean.result.videoList.size() == 2) {
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id,
                                    turingPageBean.result.videoList.get(1).course_id, turingPageBean.result.videoList.get(1).section_id,
                                    turingPageBean.result.videoList.get(0).section_name, turingPageBean.result.videoList.get(1).section_name);
                        }
                    } else {
                        setSectionGone();
                    }
                } else {
                    // An empty reply body gives the same toast as a page without regions.
                    UiUtils.makeText("当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failure only logs the reason and hides loading; the content panel stays hidden
                // from the start of the fetch.
                LogUtilH.e("mmmmm", reasonObj.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }, TprUtil.toTuring(WeApplication.getContext(), booksign, pageNo), DeviceUtils.getChannel(WeApplication.getContext()),
                DeviceUtils.getMacAddress(WeApplication.getContext()),
                SPUtils.getInstance(WeApplication.getContext()).getAuth_token(),
                SPUtils.getInstance(WeApplication.getContext()).getCookie(),
                SPUtils.getInstance(WeApplication.getContext()).getUserId()
        );
    }

    public void getHotContentTuring(String booksign, String sentId) {
        // The request key is built with the literal field name "sentId" plus the id. The page
        // label and course sections are handled as in getpageDataTuring. Instead of queueing page
        // audio, it picks the matching region, loads its audio into mediaPlayerHolder and shows
        // its text.
        RequestCenter.requestGetDotHotResourseTuringData(new DisposeDataListener() {
            @Override
            public void onSuccess(final Object responseObj) {
                String jsonstr = responseObj.toString();
                hideLoading();
                LogUtilH.e("mypagejsonstr==" + jsonstr);
                if (StringUtils.isNotEmpty(responseObj)) {
                    final TuringPageBean turingPageBean = GsonUtils.toObject(jsonstr, TuringPageBean.class);
                    DotReadBookPageFragment.this.turingPageBean = turingPageBean;
                    if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result)) {
                        if (StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions) && turingPageBean.result.resourceJson.regions.size() > 0) {
                            if (turingPageBean.result.resourceJson.refPageNo.contains("_")) {
                                final String[] strings = turingPageBean.result.resourceJson.refPageNo.split("_");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_page.setText("第" + strings[0] + "-" + strings[1] + "页");
                                        tv_page.setVisibility(View.VISIBLE);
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
                        } else {
                            UiUtils.makeText("当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT);
                        }
                    } else {
                        // With no result, the server's err.message is shown when the reply carries
                        // one.
                        if (turingPageBean != null && turingPageBean.err != null) {
                            UiUtils.makeText(turingPageBean.err.message, Toast.LENGTH_SHORT);
                        }
                    }
                    if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result) &&
                            StringUtils.isNotEmpty(turingPageBean.result.resourceJson.regions)) {
                        // Reset first, so a region from an earlier reply can't be reused when this
                        // reply has no match.
                        regionsContent = null;
                        for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                            // The first region whose id is the requested sentId is chosen. When
                            // nothing matches, nothing is shown or played.
                            if (sentId.equals(String.valueOf(regions.id))) {
                                regionsContent = regions;
                                break;
                            }
                        }
                        for (TuringPageBean.Result.ResourceJson.Regions regions : turingPageBean.result.resourceJson.regions) {
                            MyRegions.append(regions.id + ",");
                        }
                        if (regionsContent == null) {
                            return;
                        }
                        // A region with an empty audioPlayLimit stops here: no audio is loaded and
                        // the text panel isn't shown.
                        if (regionsContent.audioPlayLimit.isEmpty())
                            return;
                        if (StringUtils.isNotEmpty(regionsContent.sAudioUrl)) {
                            url = regionsContent.sAudioUrl;
                        } else if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)) {
                            url = regionsContent.ttsAudioUrl;
                        }
                        if (mediaPlayerHolder != null) {
                            // When a TTS URL exists, it goes to loadMedia along with url.
                            // Otherwise url is loaded with the arguments 0 and 0L.
                            if (StringUtils.isNotEmpty(regionsContent.ttsAudioUrl)) {
                                mediaPlayerHolder.loadMedia(getActivity(), url, regionsContent.ttsAudioUrl);
                            } else {
                                mediaPlayerHolder.loadMedia(getActivity(), url, 0, 0L);
                            }
                        }
                        // The runnable reads regionsContent and url when it runs, not when it is
                        // posted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rl_dotread_content.setVisibility(View.VISIBLE);
                                tv_content.setVisibility(View.VISIBLE);
                                tv_translate.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(regionsContent)) {
                                    if (StringUtils.isNotEmpty(regionsContent.text_cn)) {
                                        // A trailing newline is dropped only when the text is
                                        // longer than three characters. "abc\n" (length 4) becomes
                                        // "abc", while "ab\n" (length 3) is kept as it is. The
                                        // English text below follows the same rule.
                                        if (regionsContent.text_cn.endsWith("\n") && regionsContent.text_cn.length() > 3) {
                                            tv_translate.setText(regionsContent.text_cn.substring(0, regionsContent.text_cn.length() - 1));
                                        } else {
                                            tv_translate.setText(regionsContent.text_cn);
                                        }
                                    } else {
                                        // An empty translation clears and hides only the Chinese
                                        // line; the panel itself stays visible.
                                        tv_translate.setText("");
                                        tv_translate.setVisibility(View.GONE);
                                    }
                                    if (StringUtils.isNotEmpty(regionsContent.text_eng)) {
                                        if (regionsContent.text_eng.endsWith("\n") && regionsContent.text_eng.length() > 3) {
                                            tv_content.setText(regionsContent.text_eng.substring(0, regionsContent.text_eng.length() - 1));
                                        } else {
                                            tv_content.setText(regionsContent.text_eng);
                                        }
                                        // Books whose name contains "语文" get no evaluation panel.
                                        // For the others, a type 1 TranslateBean is built from the
                                        // texts as displayed, after trimming, plus the chosen
                                        // audio URL, and passed to setTranslateBean.
                                        if (!bookName.contains("语文")) {
                                            setLLPingceShoworNot(View.VISIBLE);
                                            translateBean = new TranslateBean();
                                            translateBean.setWord(tv_content.getText().toString());
                                            translateBean.translation = tv_translate.getText().toString();
                                            translateBean.setAmerican_phonetic_audio_url(url);
                                            translateBean.setType(1);
                                            setTranslateBean(translateBean);
                                        } else {
                                            setLLPingceShoworNot(View.GONE);
                                        }
                                    } else {
                                        // Without English text, the evaluation panel's visibility
                                        // is left as it was.
                                        tv_content.setText("");
                                        tv_content.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                    // Same one-row or two-row rule for course sections as in getpageDataTuring.
                    if (StringUtils.isNotEmpty(turingPageBean) && StringUtils.isNotEmpty(turingPageBean.result)
                            && StringUtils.isNotEmpty(turingPageBean.result.videoList)
                            && turingPageBean.result.videoList.size() > 0) {
                        if (turingPageBean.result.videoList.size() == 1) {
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id,
                                    0, 0,
                                    turingPageBean.result.videoList.get(0).section_name, "");
                        } else if (turingPageBean.result.videoList.size() == 2) {
                            setSectionDetail(turingPageBean.result.videoList.get(0).course_id, turingPageBean.result.videoList.get(0).section_id,
                                    turingPageBean.result.videoList.get(1).course_id, turingPageBean.result.videoList.get(1).section_id,
                                    turingPageBean.result.videoList.get(0).section_name, turingPageBean.result.videoList.get(1).section_name);
                        }
                    } else {
                        setSectionGone();
                    }
                } else {
                    UiUtils.makeText("当前页面内容正在录入中，请耐心等待！", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failure only hides the loading state; the text panel keeps its current content
                // and visibility.
                hideLoading();
            }
        }, TprUtil.toTuring(WeApplication.getContext(), booksign, "sentId", sentId),
                DeviceUtils.getChannel(WeApplication.getContext()),
                DeviceUtils.getMacAddress(WeApplication.getContext()),
                SPUtils.getInstance(WeApplication.getContext()).getAuth_token(),
                SPUtils.getInstance(WeApplication.getContext()).getCookie(),
                SPUtils.getInstance(WeApplication.getContext()).getUserId()
        );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The holder is stopped and released but its reference is kept; onDestroy later releases
        // and nulls it.
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
        }
        if (player != null) {
            player.stopPlay();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the last page turn means the first turn reported after resuming is fetched and
        // announced, even when its page number is unchanged.
        mInnerData = null;
        if (mediaPlayerHolder != null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
        }
        if (player != null) {
            player.stopPlay();
        }
    }

    protected void setSectionGone() {
        // Hides the course panel on the UI thread of the activity returned by
        // WeApplication.getActivity().
        WeApplication.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_course_detail.setVisibility(View.GONE);
            }
        });
    }

    protected void setSectionDetail(final int courseId, final int sectionId, final int courseTwoId, final int sectionTwoId, final String sectionName, final String sectionTwoName) {
        // Texts and visibility change on that activity's UI thread, while the two click listeners
        // below are set on the calling thread. Each call replaces both listeners, so a row opens
        // the ids from the latest reply.
        WeApplication.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_course_detail.setVisibility(View.VISIBLE);
                tv_sectionone_name.setText(sectionName);
                tv_sectiontwo_name.setText(sectionTwoName);
                // The second row shows only when the second name is non-empty; the single-video
                // callers pass "" to hide it.
                if (StringUtils.isNotEmpty(sectionTwoName)) {
                    rl_section_two.setVisibility(View.VISIBLE);
                } else {
                    rl_section_two.setVisibility(View.GONE);
                }
            }
        });

        rl_section_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both players stop and recognition pauses before the course opens. onResume
                // restarts recognition when the fragment comes back, as long as the camera frame
                // exists.
                if (player != null) {
                    player.stopPlay();
                }
                stopPlaying();
                if (turingTextBook != null) {
                    turingTextBook.pause();
                }
                Intent intent = new Intent(WeApplication.getActivity(), CoursePlayDetailDialogActivity.class);
                Bundle bundle = new Bundle();
                // Ids are sent as strings under "courseid" and "sectionId", with "recommend" set
                // to "1".
                bundle.putString("courseid", "" + courseId);
                bundle.putString("sectionId", "" + sectionId);
                bundle.putString("recommend", "1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rl_section_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow with the second section's ids. With a single video those ids are 0,
                // but the row is hidden then.
                if (player != null) {
                    player.stopPlay();
                }
                stopPlaying();
                if (turingTextBook != null) {
                    turingTextBook.pause();
                }
                Intent intent = new Intent(WeApplication.getActivity(), CoursePlayDetailDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", "" + courseTwoId);
                bundle.putString("sectionId", "" + sectionTwoId);
                bundle.putString("recommend", "1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 记录书本功能状态
     */
    private void updateFundata(FuncDataBean fundataBean) {
        StringBuffer stringBuffer = new StringBuffer();
        // Only a value of exactly 1 counts as on. The two flags are appended with no separator:
        // OCR 1 and finger 0 log "OCR: true指读: false".
        if (fundataBean.getOcr() == 1) {
            stringBuffer.append("OCR: true");
        } else {
            stringBuffer.append("OCR: false");
        }
        if (fundataBean.getFinger() == 1) {
            stringBuffer.append("指读: true");
        } else {
            stringBuffer.append("指读: false");
        }
        Log.i(TAG, stringBuffer.toString());
    }

    /**
     * Single-clip player for sentence audio and the bundled page-turn prompt. It is public, and
     * only onDestroy sets it to null.
     */
    public MediaPlayerHolder mediaPlayerHolder;
    private boolean mProcessing;

    /**
     * Passed to startTextBookOcr. Success results run through mUIHandler; errors go through
     * runOnUiThread.
     */
    BookListener<NlpResponseBean<TextBookParameters>> textBookListener = new BookListener<NlpResponseBean<TextBookParameters>>() {
        @Override
        public void onSuccess(final NlpResponseBean<TextBookParameters> result) {
            Log.i(TAG, GsonUtils.toJson(result));
            mUIHandler.post(() -> {
                // Codes 200, 205, 206 and 209 carry title and hint data; 201 and 208 carry a page
                // turn. Any other code is ignored.
                int code = result.getIntent().getParameters().getIntentCode();
                TextBookParameters parameters = result.getIntent().getParameters();
                switch (code) {
                    case 200:
                    case 205:
                    case 206:
                    case 209:
                        TitleDataBean titleData = parameters.getTitleData();
                        FuncDataBean funcData = parameters.getFuncData();
                        // Function flags are only logged.
                        if (funcData != null) {
                            updateFundata(funcData);
                        }
                        if (titleData != null) {
                            Log.i(TAG, "BookName:" + titleData.getName());
                            // A new title resets the page state: bookSign, the label, the cover,
                            // the panels and both players. It returns before any hint audio is
                            // played. The title's own audio is started after the players are
                            // paused.
                            if (!bookName.equals(titleData.getName())) {
                                // A new title resets the displayed state in place: bookSign, the
                                // name label, the evaluation panel, the cover, the page label and
                                // the course panel.
                                bookName = titleData.getName();
                                bookSign = parameters.getBookSign();
                                setBookName(bookName);
                                setLLPingceShoworNot(View.GONE);
                                iv_book_cover.setImageResource(R.mipmap.iv_book_cover_page);
                                if (player != null) {
                                    player.pausePlay();
                                }
                                if (mediaPlayerHolder != null) {
                                    mediaPlayerHolder.pause();
                                }
                                if (StringUtils.isNotEmpty(titleData.getNameUrl())) {
                                    player.playUrl(titleData.getNameUrl().trim(), playListener);
                                }
                                rl_dotread_content.setVisibility(View.GONE);
                                tv_page.setText("");
                                rl_course_detail.setVisibility(View.GONE);
                                Log.i(TAG, "BookName:" + bookName);
                                return;
                            }
                        }
                        // Only the first result is used. Its hint plays when the text differs from
                        // the last hint and doesn't contain "故事". hintText is updated even when
                        // the hint has no TTS URL, so the same text isn't tried again.
                        ResultsBean bean = result.getResults().get(0);
                        if (bean != null) {
                            if (!hintText.equals(bean.getValues().getText()) && !bean.getValues().getText().contains("故事")) {
                                if (StringUtils.isNotEmpty(bean.getValues().getTtsUrl().get(0))) {
                                    player.playUrl(bean.getValues().getTtsUrl().get(0).trim(), playListener);
                                }
                                hintText = bean.getValues().getText();
                            }
                        }
                        break;
                    case 201:
                    case 208:
                        InnerDataBean innerData = ((TextBookParameters) result.getIntent().getParameters()).getInnerData();
                        if (innerData != null) {
                            // A turn to the page already accepted is dropped: two reports of page
                            // 12 in a row fetch once. Clearing mInnerData in onPause lifts this.
                            if (mInnerData != null && mInnerData.getPageNum() == innerData.getPageNum()) {
                                Log.e(TAG, "翻页重复,不播放");
                            } else {
                                // The old reply is cleared, the new page is requested with the
                                // current bookSign, and the bundled prompt clip is loaded right
                                // after the request is issued.
                                turingPageBean = null;
                                getpageDataTuring(bookSign, "" + innerData.getPageNum());
                                if (mediaPlayerHolder != null) {
                                    mediaPlayerHolder.loadMedia(WeApplication.getContext(), "inner_start_new_page.mp3");
                                }
                                mInnerData = innerData;
                            }
                        }
                        break;
                }
            });
        }

        @Override
        public void onError(final int code, final String msg) {
            Log.i(TAG, msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Known codes replace the raw message with a fixed text, and 200031 shows
                    // nothing. The toast is also skipped when the raw message is the
                    // camera-failure or no-permission text, or when there is no context. It is
                    // skipped as well when the raw message is empty, even if a fixed text was
                    // chosen for its code.
                    String errMsg = msg;
                    if (code == 200017) {
                        errMsg = "书本初始化网络请求超时，请检查网络";
                    } else if (code == 200018) {
                        errMsg = "书本结束时网络请求超时，请检查网络";
                    } else if (code == 200022) {
                        errMsg = "指尖查词时网络请求超时，请检查网络";
                    } else if (code == 200015) {
                        errMsg = "书本请求频繁";
                    } else if (code == 200019) {
                        errMsg = "当前不在书本书别状态";
                    } else if (code == 200031) {
                        return;
                    } else if (code == 200016) {
                        errMsg = "网络请求超时，请检查网络";
                    }
                    if (!"摄像头打开失败".equals(msg) && !"无访问权限".equals(msg) && getContext() != null) {
                        if (StringUtils.isNotEmpty(msg)) {
                            UiUtils.makeText(errMsg, Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
        }

        @Override
        public void onImageData(byte[] bytes) {
        }

        @Override
        public void onEvent(MessageEvent event) {
        }
    };
    /**
     * Comma-separated region ids appended by both fetch methods.
     */
    private StringBuffer MyRegions = new StringBuffer("");

    String hintText = "";//提示语记录，防止重复
    /**
     * Created in onViewCreated. The Handler binds to the Looper of the thread that creates it, so
     * recognition results posted to it run on that thread.
     */
    protected UIHandler mUIHandler = null;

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
            // The playing label is hidden when playback completes; the other callbacks do nothing.
            tv_playing.setVisibility(View.GONE);
        }

        @Override
        public void onError(int code, String desc) {

        }
    };

    /**
     * Holds its activity only weakly. postRunnable posts only while the reference field is set,
     * and cancelHandler removes all pending callbacks and clears that field. A plain post, as
     * textBookListener uses, doesn't check the field.
     */
    public static class UIHandler extends Handler {
        private WeakReference<Activity> mActivity;

        public UIHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void postRunnable(Runnable runnable) {
            if (mActivity != null) {
                post(runnable);
            }
        }

        public void cancelHandler() {
            removeCallbacksAndMessages(null);
            mActivity = null;
        }
    }

    PointF pointF;
    PointF pointP;

    @Override
    public void onClick(View v) {
    }
}
