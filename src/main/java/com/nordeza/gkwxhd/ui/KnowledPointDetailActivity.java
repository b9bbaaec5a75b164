/*
 * Shows one knowledge point's video and gives a way into its exercise page. initData takes the
 * point id "kid" from a deep-link URI or an intent extra, saving any login, device, cookie and
 * grade values found in the URI to SPUtils, and asks the presenter for the detail. The presenter
 * answers through setData (title and exercise URL), setPlayerCore and settingUrl (video URL), and
 * the show*Layout methods. A GKVideo listener sends player events to two point dialogs. Exits from
 * the back icon, the back key and the exit dialog all go through killMyself, which may first pause
 * playback to save progress. onPause releases the player and onResume sets it up again from the
 * stored url.
 */
package com.nordeza.gkwxhd.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.nordeza.common.ktx.JZMediaExo;
import com.nordeza.common.ktx.JZMediaIjk;
import com.nordeza.common.player.GKVideo;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgePointDetailContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.popup.CoursePointDialog;
import com.nordeza.gkwxhd.popup.CoursePointListDialog;
import com.nordeza.gkwxhd.presenter.homeModular.KnowledgePointDetailPresenter;
import com.nordeza.gkwxhd.requestNet.Api;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.dialog.CommonDialog;
import com.cytaren.base.entity.AiStudentKnowPointInfoBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.PointData;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.entity.VideoPointBean;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

/**
 * Implements the contract's View callbacks for the presenter made in initPresenter, which the
 * methods here reach through mPresenter. It also handles clicks for the back icon, learn tab and
 * practice tab.
 */
public class KnowledPointDetailActivity extends BaseActivity<KnowledgePointDetailContract.presenter> implements KnowledgePointDetailContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.rl_learn)
    RelativeLayout rl_learn;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.rl_prictice)
    RelativeLayout rl_prictice;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Bound by the ViewBinding class. initData sets its listener, and settingUrl and onResume give
     * it its source.
     */
    @BindView(R.id.jz_video)
    AiJzvdStd jzvdStd;

    /**
     * Set only in setData, when the response carries a knowPoint.
     */
    AiStudentKnowPointInfoBean.Result.KnowPoint knowPoint;

    /**
     * Stays empty until setData finds an exercise URL. showEmptyLayout uses its emptiness to
     * choose between opening the exercise and showing the empty state.
     */
    String pricticeUrl = "";
    /**
     * Cleared by showEmptyLayout.
     */
    private boolean hasVideo = true;

    /**
     * Stays empty until settingUrl. onResume rebuilds the player only when it is non-empty.
     */
    private String url = "";
    private String kid;

    /**
     * Zeroed by setTime together with the player's own learning-time counter.
     */
    public int learningTime;
    public int bufferTime;
    public int currentPlayPosition;
    public int totalTime;
    public String titleName;
    private String study_duration = "0";
    /**
     * Set only when the exit dialog is confirmed. onKeyDown passes the back key to super only
     * after that.
     */
    private boolean isExit = false;
    private CommonDialog commonDialog;
    private CoursePointDialog pointDialog;
    private CoursePointListDialog pointListDialog;

    /**
     * "exo" selects JZMediaExo and any other value selects JZMediaIjk. The value is read each time
     * the player is set up, so setPlayerCore must run before settingUrl to take effect there.
     */
    private String pCore = "exo";

    @Override
    protected int initView() {
        return R.layout.activity_knowledge_point_detail_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity's setup comes before the status bar
        // styling.
        StatusBarUtils.with(this).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause calls Jzvd.releaseAllVideos, so the player needs the stored url set up again. It
        // reuses the title shown in tv_title.
        if (StringUtils.isNotEmpty(this.url)) {
            if (jzvdStd != null) {
                jzvdStd.setUp(this.url, tv_title.getText().toString(), Jzvd.SCREEN_NORMAL, pCore.equals("exo") ? JZMediaExo.class : JZMediaIjk.class);
            }
        }
    }

    @Override
    protected void initData() {
        // Listeners are attached before any detail request, so taps work while the request is
        // pending.
        setViewClickListener();
        if (getIntent() != null) {
            // Deep-link path. Values come from the data URI's query parameters.
            if (getIntent().getData() != null && getIntent().getData().toString() != null) {
                Uri uri = Uri.parse(getIntent().getData().toString());
                //token登录
                if (((uri.getQueryParameter("userId") != null) || (uri.getQueryParameter("tokenuserId") != null)) &&
                        ((uri.getQueryParameter("userToken") != null) || (uri.getQueryParameter("tokenuserToken") != null)) &&
                        ((uri.getQueryParameter("userCode") != null) || (uri.getQueryParameter("tokenuserCode") != null))) {
                    // Login is stored only when an id, a token and a code are each present under
                    // either the plain or the "token"-prefixed name. The plain-named set is used
                    // whenever userId exists, otherwise the prefixed set.
                    SPUtils.getInstance(this).put("is_login", true);
                    if (uri.getQueryParameter("userId") != null) {
                        SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                    } else {
                        SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                    }
                    WeApplication.isLogin = true;
                    WeApplication.isExitLoginBtn = false;
                }

                if (uri.getQueryParameter("deviceSn") != null) {
                    SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
                }

                if (uri.getQueryParameter("tokenuserCookie") != null) {
                    SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("tokenuserCookie"));
                }

                // Checked after tokenuserCookie, so userCookie wins when both are present.
                if (uri.getQueryParameter("userCookie") != null) {
                    SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("userCookie"));
                }

                if (uri.getQueryParameter("gradeId") != null) {
                    SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
                }

                // A kid in the URI triggers a detail request. A kid extra below triggers another,
                // and the later one sets kid.
                if (uri.getQueryParameter("kid") != null) {
                    kid = uri.getQueryParameter("kid");
                    LogUtilH.e("sidmmmmmm" + kid);
                    mPresenter.getStudentKnowPointDetail(kid);
                }
            }

            if (getIntent().getStringExtra("kid") != null) {
                kid = getIntent().getStringExtra("kid");
                LogUtilH.e("sidmmmmmm" + kid);
                mPresenter.getStudentKnowPointDetail(kid);
            }
        }


        // Dialogs must exist before the listener below, since showPoint and the point callbacks
        // use them.
        initComDialog();

        jzvdStd.setGKVideoListener(new GKVideo.GKVideoListener() {

            @Override
            public void toJiucuo() {
                jumpToSubmitMistakes(jzvdStd.getCurrentPositionWhenPlaying());
            }

            @Override
            public void toToupin() {
            }

            @Override
            public void showPoint() {

                if (jzvdStd != null) {
                    // A dialog opens only for a positive offset point. Zero or less does nothing.
                    if (jzvdStd.getOffsetPoint() > 0) {
                        pointDialog.setPredictPoint(jzvdStd.getOffsetPoint());
                        pointDialog.showPopupWindow();
                    }
                }

            }

            @Override
            public void showPointList() {
                if (pointListDialog != null) {
                    if (!pointListDialog.isShowing()) {
                        pointListDialog.showPopupWindow();
                    }
                }
            }

            @Override
            public void predictVideoResult(VideoPointBean result) {
                if (pointListDialog != null) {
                    pointListDialog.setList(result.getPredictPoint(), result.getHistory(), result.getInstruction());
                }
            }

            @Override
            public void closeActivity() {
                KnowledPointDetailActivity.this.finish();
            }

            @Override
            public void pointNear(PointData listBean, String watchTime) {

                if (listBean == null) {
                    pointListDialog.resetNearData();
                } else {
                    // watchTime is whole seconds as a string, rounded up to minutes, e.g. "150"
                    // gives ceil(2.5) = 3. parseInt throws on a non-numeric string. The player's
                    // learning time, divided down by 1000 and 60, is then added.
                    int studyTime = (int) Math.ceil(Integer.parseInt(watchTime) / 60.0);
                    if (jzvdStd != null) {
                        studyTime += (int) Math.ceil(jzvdStd.getLearningTime() / 1000 / 60);
                    }
                    Log.d("deifwe", jzvdStd.getLearningTime() + " , " + watchTime);
                    if (pointListDialog != null) {
                        pointListDialog.setNearData(studyTime, listBean.getWatchTimes(), listBean.getOffsetTime());
                    }
                }
            }
        });

    }

    @Override
    public KnowledgePointDetailContract.presenter initPresenter() {
        return new KnowledgePointDetailPresenter(this);
    }

    public void setViewClickListener() {
        iv_back.setOnClickListener(this);
        rl_learn.setOnClickListener(this);
        rl_prictice.setOnClickListener(this);
    }

    @Override
    public void setData(AiStudentKnowPointInfoBean entity) {

        // StringUtils.isNotEmpty is used here as a null guard on objects before each field is
        // read.
        if (StringUtils.isNotEmpty(entity.result)) {
            if (StringUtils.isNotEmpty(entity.result.exerciseURL)) {
                // Every "www" in the exercise URL is replaced with the channel from
                // DeviceUtils.getChannel.
                pricticeUrl = entity.result.exerciseURL.replace("www", DeviceUtils.getChannel(this));
            }

            if (StringUtils.isNotEmpty(entity.result.knowPoint)) {
                knowPoint = entity.result.knowPoint;
                if (StringUtils.isNotEmpty(knowPoint.name)) {
                    tv_title.setText(knowPoint.name);
                }
            }
        }

    }

    @Override
    public void settingUrl(String url, String str, boolean isPlaying) {
        // Kept so onResume can set the player up again after onPause releases it.
        this.url = url;
        // Course and section ids and names come from the presenter. jumpToSubmitMistakes reads the
        // same ids.
        jzvdStd.setVideoInfo(mPresenter.getVideoInfo().courseId, mPresenter.getVideoInfo().courseName, mPresenter.getVideoInfo().sectionId, mPresenter.getVideoInfo().sectionName);
        jzvdStd.setUp(url, "", Jzvd.SCREEN_NORMAL, pCore.equals("exo") ? JZMediaExo.class : JZMediaIjk.class);
        // Glide draws a fixed poster image over the player until playback starts.
        Glide.with(this).load(getDrawable(R.mipmap.pic_tupu_video)).into(jzvdStd.posterImageView);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPlayerCore(String playerCore) {
        pCore = playerCore;
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void onPause() {
        super.onPause();

        // Clicking the start button while playing toggles it to paused. Leaving fullscreen first
        // means the release below happens in normal screen.
        if (jzvdStd.state == Jzvd.STATE_PLAYING) {
            jzvdStd.startButton.performClick();
        }
        if (jzvdStd.screen == Jzvd.SCREEN_FULLSCREEN) {
            LogUtil.d("当前处在全屏状态");
            jzvdStd.backButton.performClick();
        }

        Jzvd.releaseAllVideos();

        // Posts a CloseVideo event on the event bus after the player is released.
        EventBusUtils.INSTANCE.postEvent(new Event.CloseVideo());

    }

    @Override
    public void killMyself() {

        // While playing with learning time above 15, the first exit attempt only sets the force
        // flag, shows a saving toast and clicks start to pause, then returns without finishing. A
        // later call goes on to finish.
        if (jzvdStd != null && jzvdStd.state == Jzvd.STATE_PLAYING) {
            if (jzvdStd.getLearningTime() > 15) {
                ToastUtil.INSTANCE.show("保存观看进度中...");
                jzvdStd.setNowForce(1);
                jzvdStd.startButton.performClick();
                return;
            }
        }

        if (jzvdStd != null) {
            jzvdStd.pointAnimReset();
        }

        if (jzvdStd != null) {
            // Only when Jzvd.backPress returns true is the paused player resumed, all videos
            // released and saved progress cleared with a null url.
            if (Jzvd.backPress()) {
                Jzvd.goOnPlayOnPause();
                Jzvd.releaseAllVideos();
                JZUtils.clearSavedProgress(getApplicationContext(), null);
            }
        }

        finish();
    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showLoadingLayout() {

        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }

    }

    @Override
    public void showEmptyLayout() {
        // With an exercise URL on hand, an empty result opens the exercise page instead and closes
        // this screen. Otherwise the loading layout shows its empty image and text.
        hasVideo = false;
        if (StringUtils.isNotEmpty(pricticeUrl)) {
            Intent intent;
            intent = new Intent(this, WebUrlActivity.class);
            bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putString("url", pricticeUrl.replace("www", DeviceUtils.getChannel(mActivity)));
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            if (loadingLayout != null) {
                loadingLayout.setStatus(1);
                loadingLayout.setEmptyImage(R.mipmap.xzy_empty);
                loadingLayout.setEmptyText("该知识点暂无搜索到内容");
            }
        }

    }

    @Override
    public void showErrorLayout() {

        if (loadingLayout != null) {
            loadingLayout.setStatus(2);
        }

    }

    @Override
    public void showSuccessLayout() {

        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
            // The learn tab reveals the player, starts playback and marks the tab as selected.
            case R.id.rl_learn:
                jzvdStd.setVisibility(View.VISIBLE);
                jzvdStd.startVideo();
                rl_learn.setBackground(getDrawable(R.drawable.kowntab_select_bg));
                tv_tag.setText("学");
                break;
            case R.id.rl_prictice:
                // Pauses before leaving, then releases all videos once the exercise page has been
                // started.
                jzvdStd.onStatePause();
                Intent intent;
                intent = new Intent(this, WebUrlActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("url", pricticeUrl);
                intent.putExtras(bundle);
                startActivity(intent);

                if (jzvdStd != null) {
                    Jzvd.releaseAllVideos();
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void setTime() {
        if (jzvdStd != null) {
            // Resets the player's counter as well as the field, so both start again from zero.
            jzvdStd.setLearningTime(0);
        }
        learningTime = 0;
    }

    /**
     * Does nothing when there is no presenter. Otherwise the arguments pass through unchanged.
     */
    public void setStudyRecord(int time, int endTime, int totalTime, String isCompleted, boolean isForce) {

        if (mPresenter != null) {
            mPresenter.setStudyRecord(time, endTime, totalTime, isCompleted, isForce);
        }
    }

    @Override
    public void studyRecordComplete() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same player teardown as killMyself. Each dialog is dismissed and dropped only if it is
        // showing.
        if (jzvdStd != null) {
            if (Jzvd.backPress()) {
                Jzvd.goOnPlayOnPause();
                Jzvd.releaseAllVideos();
                JZUtils.clearSavedProgress(getApplicationContext(), null);
            }
        }

        if (commonDialog != null) {
            if (commonDialog.isShowing()) {
                commonDialog.dismiss();
                commonDialog = null;
            }
        }

        if (pointDialog != null) {
            if (pointDialog.isShowing()) {
                pointDialog.dismiss();
                pointDialog = null;
            }
        }

        if (pointListDialog != null) {
            if (pointListDialog.isShowing()) {
                pointListDialog.dismiss();
                pointListDialog = null;
            }
        }
    }

    @Override
    public void pointResult(BaseJson<VideoPoint> result) {

    }

    @Override
    public void predictVideoResult(VideoPointBean result) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through killMyself, and the event is consumed unless the exit
        // dialog was confirmed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("videoPoint", "返回拦截 onBackPressed " + isExit);
            killMyself();
            if (!isExit) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initComDialog() {

        // Copies the stored "pointEnable" preference into Api.pointEnable each time the dialogs
        // are built.
        Api.pointEnable = SPUtils.getInstance(this).getInt("pointEnable");

        commonDialog = new CommonDialog(this);
        commonDialog.setContent("确定退出学习当前课程吗？");
        commonDialog.setLeft("继续学习");
        commonDialog.setRight("确定退出");
        commonDialog.setOutSideTouchable(false);
        commonDialog.setOutSideDismiss(false);
        // Outside taps and back presses are all disabled, so only the two buttons close the exit
        // dialog.
        commonDialog.setBackPressEnable(false);

        commonDialog.setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // With an offset point on the player, the point dialog opens in exit mode, and its
                // own confirm later calls killMyself. Without one, killMyself runs at once.
                isExit = true;
                if (jzvdStd != null) {
                    if (jzvdStd.getOffsetPoint() > 0) {
                        pointDialog.setExit(true);
                        if (jzvdStd != null) {
                            if (jzvdStd.getOffsetPoint() > 0) {
                                pointDialog.setPredictPoint(jzvdStd.getOffsetPoint());
                                pointDialog.showPopupWindow();
                            }
                        }
                    } else {
                        killMyself();
                    }
                } else {
                    killMyself();
                }


            }

            @Override
            public void onCancel() {

                if (jzvdStd != null) {
                    // Cancelling confirms the current point and clicks start to resume playback.
                    jzvdStd.confirmPoint();
                    jzvdStd.startButton.performClick();
                }
            }
        });

        pointDialog = new CoursePointDialog(this);
        pointDialog.setConfirmListener(new CoursePointDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming the point dialog leaves the screen only when it was opened from the
                // exit path. A dialog opened by showPoint just closes.
                if (pointDialog.isExit()) {
                    killMyself();
                }
            }
        });

        pointListDialog = new CoursePointListDialog(this);
    }

    public void jumpToSubmitMistakes(long playcurrent) {
        bundle = new Bundle();
        bundle.putInt("type", 0);
        // The URL is the web base plus the course id, play position and section id, e.g. courseId
        // 12, playcurrent 30500 and sectionId 7 give
        // "contentCorr?courseId=12&duration=30500&sectionId=7".
        bundle.putString("url", ApiConfig.API_WEB + "contentCorr?courseId=" + mPresenter.getVideoInfo().courseId + "&duration=" + playcurrent + "&sectionId=" + mPresenter.getVideoInfo().sectionId);
        Intent intent = new Intent(this, WebUrlActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
