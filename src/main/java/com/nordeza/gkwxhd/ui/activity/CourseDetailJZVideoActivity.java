/*
 * Shows one course. initPresenter saves a sign-in carried in the launching URI, and initData
 * copies the ids from the URI query or the extras into the presenter before it asks for the course
 * details. The presenter answers through the View methods. setData fills the header,
 * setRigthViewpage creates or updates the right-hand fragment, and setVideo or setQiniuVideo lead
 * into play, which sets up the player and starts it only while lookStatus is true. showOnly keeps
 * at most one of five content views visible. EventBus is registered in initData and unregistered
 * in onDestroy, and catalogue clicks arrive through it as SendEvent.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.common.utils.scheme.SchemeUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.CourseDetailContract;
import com.nordeza.gkwxhd.presenter.CourseDetailPresenter;
import com.nordeza.gkwxhd.ui.activity.jiaozi.AudioJzvdStd;
import com.nordeza.gkwxhd.ui.activity.jiaozi.JzvdStdShowBtn;
import com.nordeza.gkwxhd.ui.fragment.base.CourseDetailBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.HDCourseDetailBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.Share;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.CourseVideoBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.entity.VideoPointBean;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.intent.CommonIntentUtils;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.base.utils.UiUtils;
import com.nordeza.tingxie.bean.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Course detail: the section player on the left, the catalogue, comments and notes
 * (CourseDetailBaseFragment) on the right. Opened with the extras courseid, sectionId, recommend,
 * zxing, or from nordeza://courseDetail with the same names as query parameters.
 */
public class CourseDetailJZVideoActivity extends BaseNewActivity<CourseDetailContract.presenter> implements CourseDetailContract.View, HDCourseDetailBaseFragment.OnBackToFirstListener {
    LoadingLayout loadingLayout;
    LinearLayout layout;
    FrameLayout flContainer;
    RelativeLayout rljj;
    ImageView image;
    RelativeLayout llHearing;
    RelativeLayout rlHearing;
    RelativeLayout rl_read;
    RelativeLayout rl_reading;
    ProgressWebView webview_read;
    TextView tvCourseTitle;
    TextView tvStudyNum;
    LinearLayout llGood;
    LinearLayout llColaction;
    LinearLayout llShare;
    LinearLayout llService;
    TextView tvFree;
    TextView tvPrice;
    LinearLayout llBuy;
    LinearLayout joinVip;
    RelativeLayout llNoBuy;
    LinearLayout llType;
    RelativeLayout rlBuy;
    WebView wbIntroduction;
    TextView tvIn;
    TextView tvCollect;
    RelativeLayout rl1;
    RelativeLayout rl2;
    WebView wbSummarize;
    TextView tvCourseName;
    TextView tvSection;
    TextView tvStartHearing;
    ImageView fmBack;
    TextView textMK;
    ImageView audioBack;
    RelativeLayout rlAudio;
    RelativeLayout layoutAudio;
    AudioJzvdStd mAudioVideo;
    JzvdStdShowBtn jzvdStd;
    ImageView iv_lelink_close;
    ImageView iv_lelink_play;
    FrameLayout fl_lelink;
    PreviewView mPreviewView;
    ImageView iv_bluetooth_pen;
    ImageView iv_tingxie_rank;
    TextView textCheckCourse;
    LinearLayout linearEmpty;

    /** True when the user may play the current section. */
    public boolean lookStatus = true;
    /** True while the video is cast to a TV. */
    public boolean isleLink = false;
    /** The address of the section being played. */
    public String video = "";
    /**
     * Set only when the presenter calls setSectionId. onEvent compares it with the clicked
     * section, so a click on the section already shown is ignored.
     */
    private String sectionId = "";
    /**
     * play multiplies this by 1000 into seekToInAdvance, which Jzvd reads as milliseconds. For
     * example, 90 makes playback start at 90000 ms.
     */
    private long nowStudyDur;

    @Override
    protected int initView() {
        return R.layout.activity_course_detail_jzvideo;
    }

    @Override
    public CourseDetailContract.presenter initPresenter() {
        // The launcher's sign-in in the URI is saved before the presenter reads it.
        Uri data = getIntent().getData();
        // All three of userId, userToken and userCode must be present. If any one is missing, the
        // URI is handled as a plain link and the login flags are left unchanged.
        if (data != null && data.getQueryParameter("userId") != null && data.getQueryParameter("userToken") != null && data.getQueryParameter("userCode") != null) {
            CommonIntentUtils.saveIntentData(this, getIntent());
            WeApplication.isLogin = true;
            WeApplication.isExitLoginBtn = false;
        }
        return new CourseDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // A URI takes precedence: when the activity is opened from a link, its extras are not read
        // at all.
        bundle = getIntent().getData() != null ? SchemeUtils.INSTANCE.uriQueries2Bundle(getIntent().getData()) : getIntent().getExtras();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (bundle != null) {
            // courseid is preferred and courseId is the fallback. If both are missing, the id is
            // an empty string.
            mPresenter.setCourseId(bundle.getString("courseid", bundle.getString("courseId", "")));
            mPresenter.setSectionId(bundle.getString("sectionId", ""));
            mPresenter.setRecommend(bundle.getString("recommend", ""));
            // Only the presence of the zxing key counts; its value is never read.
            mPresenter.setZxing(bundle.containsKey("zxing"));
        }
        // The loading state stays until the presenter calls setData, which switches it to success.
        showLoadingLayout();
        mPresenter.getRecordCourseDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from WeChat or QQ: the 正在打开微信... that Share showed on this screen goes
        hideLoading();
    }

    /**
     * Dispatches by view id. ll_buy and join_vip open the same purchase dialog, fm_back and
     * audio_back both close the screen, and textMK and textCheckCourse toggle the right-hand
     * container.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_good:
                mPresenter.markGood();
                break;
            case R.id.ll_colaction:
                mPresenter.setCollect();
                break;
            case R.id.ll_share:
                share();
                break;
            case R.id.ll_buy:
            case R.id.join_vip:
                addShoppingCart();
                break;
            case R.id.tv_start_hearing:
                // The ids and names are read at tap time, so the new screen gets the section
                // selected at that moment.
                Intent intent = new Intent(this, CourseHearingActivity.class);
                intent.putExtra("courseid", mPresenter.getCourseId());
                intent.putExtra("sectionId", mPresenter.getSectionId());
                intent.putExtra("course_name", tvCourseName.getText().toString());
                intent.putExtra("section_name", mPresenter.getSectionName());
                startActivity(intent);
                break;
            case R.id.fm_back:
            case R.id.audio_back:
                killMyself();
                break;
            case R.id.textMK:
            case R.id.textCheckCourse:
                flContainer.setVisibility(flContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // Closing the cast bar only hides it and clears isleLink. iv_lelink_play does the same
            // and also restarts the local player.
            case R.id.iv_lelink_close:
                isleLink = false;
                fl_lelink.setVisibility(View.GONE);
                break;
            case R.id.iv_lelink_play:
                fl_lelink.setVisibility(View.GONE);
                isleLink = false;
                jzvdStd.startVideo();
                break;
        }
    }

    /** Catalogue clicks (100) switch the section; 174 asks to buy the course. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent event) {
        // Type 100 with the section already stored in sectionId is dropped. Otherwise the old
        // section's time is reported first, while the player still holds the old video, and only
        // then does the presenter move on and fetch the new section's mark state and video
        // address.
        if (event.type == 100 && !sectionId.equals(event.getSectionId())) {
            reportStudy();
            mPresenter.setSectionId(event.getSectionId());
            mPresenter.getIsMarked();
            mPresenter.getVideoUrl();
        } else if (event.type == 174) {
            addShoppingCart();
        }
    }

    /** 连接 on the notes page: the pen connection, as the other pen screens show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.StartBean event) {
        showStartPop();
    }

    public void share() {
        CourseDetailsBean bean = mPresenter.getCourseDetailsBean();
        // Sharing does nothing until the course details have loaded.
        if (bean == null) return;
        // The shared link carries only the course id, so opening it starts without a sectionId.
        Share.getShare().initDialog(this, this, llShare, "nordeza://courseDetail?courseid=" + bean.getCourse().getId(),
                bean.getCourse().getName(), mPresenter.getSectionName(), bean.getCourse().getTitle_pic());
    }

    public void nowNetStatus() {
        mPresenter.getVideoUrl();
    }

    public void addShoppingCart() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("您没有权限播放该视频!")
                .setContentText("该课程需要购买才能播放,请您先去购买!")
                .setConfirmText("去购买")
                .showCancelButton(true)
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // A logged-in user gets a cart that holds only this course before the web
                        // page at index 6 opens. Otherwise the user is sent to
                        // AddActivityActivity. In both cases the dialog is dismissed.
                        if (WeApplication.isLogin) {
                            // Clearing the cart before adding to it leaves this course as its only
                            // entry.
                            SPUtils.getInstance(mActivity).clearShopCart(SPUtils.getInstance(mActivity).getUserId());
                            SPUtils.getInstance(mActivity).putShopCart(SPUtils.getInstance(mActivity).getUserId(), mPresenter.getCourseId(), false);
                            start(WebFragment.newInstance(6, ""));
                        } else {
                            startActivity(new Intent(mActivity, AddActivityActivity.class));
                        }
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Makes shown the only visible one of the five content views. A view that is not in the list
     * hides all five.
     */
    private void showOnly(View shown) {
        for (View v : new View[]{jzvdStd, rlAudio, llHearing, rl_reading, linearEmpty}) {
            v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showCcLayout() {
        showOnly(jzvdStd);
    }

    @Override
    public void showHearReadLayout(String message) {
        // Any playing video is released before the player is hidden, so it does not keep running
        // out of sight. showCcLayout skips this step because it shows the player itself.
        Jzvd.releaseAllVideos();
        showOnly(rl_reading);
        webview_read.loadUrl(message);
    }

    @Override
    public void showDicLayout(String message) {
        Jzvd.releaseAllVideos();
        showOnly(llHearing);
        tvSection.setText(message);
    }

    @Override
    public void showVideoLayout() {
        Jzvd.releaseAllVideos();
        showOnly(rlAudio);
        // The audio is always set up, but it starts only when the user may play the section.
        mAudioVideo.setUp(mPresenter.getAudioUrl(), mPresenter.getSectionName());
        if (lookStatus) mAudioVideo.startVideo();
    }

    @Override
    public void setCompetencePlay(boolean isCompence) {
        lookStatus = isCompence;
        rlBuy.setVisibility(isCompence ? View.GONE : View.VISIBLE);
        // Starts playback only when permission has just been granted, an address is already set,
        // the video player is the visible view, and it is not already playing, for example after a
        // purchase turns permission on.
        if (isCompence && StringUtils.isNotEmpty(video) && jzvdStd.getVisibility() == View.VISIBLE && jzvdStd.state != Jzvd.STATE_PLAYING) {
            jzvdStd.startVideo();
        }
    }

    @Override
    public void setData(CourseDetailsBean courseDetailsBean) {
        showSuccessLayout();
        CourseDetailsBean.CourseBean course = courseDetailsBean.getCourse();
        tvCourseTitle.setText(course.getName());
        tvCourseName.setText(course.getName());
        tvStudyNum.setText(course.getViews() + "人学习");
        // An owner value of 1 hides the buy bar; any other value shows it.
        rlBuy.setVisibility(course.getOwner() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setNowStudyDur(long duration) {
        nowStudyDur = duration;
    }

    @Override
    public void setUrl(String url) {
        // A non-empty address is not used here; only an empty one changes the screen, to the empty
        // state.
        if (StringUtils.isEmpty(url)) showEmpty();
    }

    @Override
    public void setIcon(String icon) {
        Glide.with(this).load(icon).into(jzvdStd.posterImageView);
    }

    @Override
    public void showEmpty() {
        Jzvd.releaseAllVideos();
        showOnly(linearEmpty);
    }

    @Override
    public void setTime() {
        // Resets the player's learning-time counter to 0.
        jzvdStd.setLearningTime(0);
    }

    /** Before another section plays, the player reports the current one's time it has not reported yet. */
    private void reportStudy() {
        if (StringUtils.isEmpty(video)) return;
        jzvdStd.changeVideo();
    }

    @Override
    public void setRigthViewpage(CourseDetailsBean data) {
        // The fragment is loaded into fl_container only the first time. Later calls update that
        // same instance in place.
        CourseDetailBaseFragment fragment = findFragment(CourseDetailBaseFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fl_container, CourseDetailBaseFragment.newInstance(data, mPresenter.getCourseId(), mPresenter.getSectionId(), ""));
        } else {
            fragment.setCourseData(data, mPresenter.getCourseId(), mPresenter.getSectionId(), "");
        }
    }

    @Override
    public void setVideo(String id, String title, Boolean isbase) {
        // An empty id, or the address already playing, returns early, so repeated callbacks do not
        // restart playback.
        if (StringUtils.isEmpty(id) || id.equals(video)) return;
        play(id);
    }

    private void play(String url) {
        // video is stored first, so setVideo's equality check and reportStudy see the new address
        // even when lookStatus stops it from starting.
        video = url;
        BBBPenHelper.INSTANCE.setVideoUrl(url);
        CourseDetailsBean bean = mPresenter.getCourseDetailsBean();
        // Until the course details have loaded, the player gets only the address and the section
        // title.
        if (bean != null) {
            jzvdStd.setVideoInfo(mPresenter.getCourseId(), bean.getCourse().getName(), mPresenter.getSectionId(), mPresenter.getSectionName());
        }
        jzvdStd.setUp(url, mPresenter.getSectionName());
        jzvdStd.seekToInAdvance = nowStudyDur * 1000;
        if (lookStatus) jzvdStd.startVideo();
    }

    @Override
    public void changeCollection(int isCollection) {
        tvCollect.setText(isCollection == 1 ? "已收藏" : "收藏");
    }

    @Override
    public void setTitle(String title) {
        tvCourseTitle.setText(title);
    }

    @Override
    public void changeUiByGood(boolean isMarked) {
        llGood.setSelected(isMarked);
    }

    @Override
    public void setQiniuVideo(List<CourseVideoBean.ResourceBean.QiniuVideo> qiniuVideoList, int current) {
        // A null list, or a current index at or past the end, plays nothing.
        if (qiniuVideoList != null && current < qiniuVideoList.size()) play(qiniuVideoList.get(current).src);
    }

    @Override
    public void setBaishanVideo(List<CourseVideoBean.ResourceBean.QiniuVideo> baishanVideoList, int current) {
        // The Baishan list is used only when the presenter's first source is "baishanVideo", and
        // it then goes through the same path as the Qiniu list.
        if ("baishanVideo".equals(mPresenter.getFirstSource())) setQiniuVideo(baishanVideoList, current);
    }

    @Override
    public void predictVideoResult(VideoPointBean playUrl) {
        jzvdStd.pointAnimStart(playUrl);
    }

    @Override
    public void setPlayerCore(String playerCore) {
    }

    @Override
    public void setSectionId(String section_id) {
        // Keeps this field and the presenter in step, then shows the presenter's name for that
        // section.
        sectionId = section_id;
        mPresenter.setSectionId(section_id);
        tvSection.setText(mPresenter.getSectionName());
    }

    @Override
    public void studyRecordComplete() {
        jzvdStd.recordComplete();
    }

    @Override
    public String getPlayTitle() {
        return mPresenter.getSectionName();
    }

    @Override
    public void pointResult(BaseJson<VideoPoint> result) {
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        // requestCode is not used: the activity is started with startActivity, so no result comes
        // back here.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, android.widget.Toast.LENGTH_SHORT);
    }

    @Override
    public void killMyself() {
        Jzvd.releaseAllVideos();
        finish();
    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the back press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current Jzvd player when the screen goes to the background.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first, so no event can reach this screen after its players have been
        // released.
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackToFirstFragment() {
    }
}
