/*
 * Runs an audio playback page that starts and binds a playback service and shows that service's
 * state: the current section's title, cover, seek bar, rotating cover, speed, sleep timer and an
 * introduction WebView. The section list comes either from the shared application play bean or,
 * when that bean does not hold the requested id, from a presenter request that answers through
 * setData. The service reports changes through local broadcasts and EventBus events. The page
 * answers by re-reading the current index from the play bean and refreshing its UI and the
 * right-hand fragment. Setup that needs the binder waits in an onBindLister callback until
 * onServiceConnected runs.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.FMPlayContract;
import com.nordeza.gkwxhd.popup.TimerDialog;
import com.nordeza.gkwxhd.presenter.FMPlayPresenter;
import com.nordeza.gkwxhd.ui.fragment.base.FMPlayBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.HDFMPlayBaseFragment;
import com.nordeza.gkwxhd.ui.service.FMAliyunPlayService;
import com.nordeza.gkwxhd.ui.weigit.FMSpeedDialog;
import com.nordeza.gkwxhd.util.Share;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.ShareData;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view of the play contract. It also takes the fragment's back-to-first callback,
 * which it leaves empty.
 */
public class FMPlayActivity extends BaseActivity<FMPlayContract.presenter> implements FMPlayContract.View, HDFMPlayBaseFragment.OnBackToFirstListener {
    @BindView(R.id.wb_introduction)
    WebView webView;
    @BindView(R.id.fm_img)
    CircleImageView fmImg;
    @BindView(R.id.bg_audio)
    ImageView bgAudio;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.fm_progress)
    SeekBar fmProgress;
    @BindView(R.id.fm_duration)
    TextView fmDuration;
    @BindView(R.id.fm_max_duration)
    TextView fmMaxDuration;
    @BindView(R.id.tv_fm_title)
    TextView tvFmTitle;
    @BindView(R.id.fm_last)
    ImageView fmLast;
    @BindView(R.id.fm_play_pause)
    ImageView fmPlayPause;
    @BindView(R.id.fm_next)
    ImageView fmNext;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.fm_speed)
    RelativeLayout fmSpeed;
    @BindView(R.id.fm_back)
    ImageView fmBack;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rl_jj)
    RelativeLayout rlJj;
    @BindView(R.id.tv_audio_speed)
    TextView tvAudioSpeed;
    @BindView(R.id.rl_audio)
    RelativeLayout rlAudio;
    @BindView(R.id.rl_pross)
    RelativeLayout rlPross;
    @BindView(R.id.ll_audio_layout)
    LinearLayout llAudioLayout;
    @BindView(R.id.layout_audio)
    RelativeLayout layoutAudio;
    @BindView(R.id.layout)
    LinearLayout layout;
     @BindView(R.id.audio_video)
     SurfaceView audioVideo;
     @BindView(R.id.view_1)
     View view1;

    /**
     * Holds the id of the section to open. It is the play bean's last id when the page was opened
     * from the notification, and otherwise the fmid extra. It is compared as a string with each
     * section's numeric id.
     */
    private String FristFMId;
    private boolean isFM;
    /**
     * Holds setup deferred until the binder is connected. initMusicDatas sets it during initData,
     * before the main thread can deliver the bind callback. It stays null on the presenter-request
     * path, and onServiceConnected then skips it.
     */
    private onBindLister bindLister;
    public String pageName = "成长营播放页";
    private ObjectAnimator fmAnimator;
    /**
     * Stays null until onServiceConnected and becomes null again in onServiceDisconnected.
     */
    private FMAliyunPlayService.FMPlayBinder mPlayBinder;
    /**
     * Index into FMlists of the section on screen. Each service broadcast copies it again from the
     * play bean, so the page follows the service and never leads it.
     */
    private int playPosition = 0;
    private ArrayList<GrowCourseBean.DataBean.FmSectionsBean> FMlists = new ArrayList<>();
    private FmReceiver mFMReceiver = new FmReceiver();
    private UpdataReceiver updataReceiver = new UpdataReceiver();
    /**
     * The label order is the index contract read by showTimerDialog: 0 is off, 1 stops after the
     * current section, and 2 to 5 are minute delays.
     */
    private ArrayList<String> Timers = new ArrayList<>();
    private CountDownTimer timer;
    /**
     * True in stop-after-current mode. ProgressObserver then shows the time left in the section
     * instead of a countdown.
     */
    private boolean isNowOn;
    private boolean isOne;
    /**
     * Indexes 0 to 3 map to 0.75, 1.0, 1.25 and 1.5 in both startCheckProgress and
     * showSpeedDialog.
     */
    private ArrayList<String> Speeds = new ArrayList<>();
    private int speedPosition;
    /**
     * Index selected in the timer dialog. It returns to 0 when a countdown or the
     * stop-after-current mode finishes.
     */
    private int timerDialog = 0;
    String area = "";
    boolean isSurpport = false;
    private boolean isUpdate = false;
    boolean isSeekPlay = false;//判断是否是seek拖动时正在播放  是的话 拖动完成后就自动播放
    /**
     * The single live progress-polling subscription. Each new subscription disposes the one before
     * it.
     */
    private Disposable progressDisposable;
    /**
     * Order matters here. EventBus registration and the service start and bind come first, then
     * the timer and speed state, the receivers, the animator and finally the data, which may set
     * the bind callback.
     */
    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        WeApplication.isFMNewPlayActRun = true;
        Intent intent = new Intent(mActivity, FMAliyunPlayService.class);
        // From Android O a service started from the app must go through startForegroundService.
        // The service then has to promote itself to the foreground shortly after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);//绑定上本地service
        isOne = getIntent().getBooleanExtra("isOne", false);//是否只有一个FM文件
        // Unless isOne is set, the stored countdown end, the stop-after-current flag, the timer
        // index (0, off) and the speed index (1, normal) are all reset. Only an isOne launch keeps
        // the previous session's timer and speed.
        if (!isOne) {
            SPUtils.getInstance(getApplicationContext()).remove("countDown");
            SPUtils.getInstance(mActivity).put("isnowOn", false);
            SPUtils.getInstance(getApplicationContext()).put("timerposition", 0);
            SPUtils.getInstance(getApplicationContext()).put("sppedposition", 1);
        }
        isFM = getIntent().getBooleanExtra("isFm", false);//是否是FM
        WeApplication.fmPlayBean.setFm(isFM);//播放音频类型
        // A launch from the notification reuses the play bean's last id, because that intent
        // carries no fmid.
        if(WeApplication.fmPlayBean.isNotify()){//是否是通知栏
            FristFMId= WeApplication.fmPlayBean.getFmPlayId();//最后一次播放id
        }else{
            FristFMId = getIntent().getStringExtra("fmid");
        }
        initPopup();//定时
        registerFMReceiver();//注册广播
        initAnimor();//转动
        initMusicDatas();//数据
        // The share row is hidden when showShareButton is 0, and the like row is always hidden.
        if (ApiConfig.showShareButton == 0) {
            llShare.setVisibility(View.GONE);
        }
        llLike.setVisibility(View.GONE);
    }

    //接收播放位置改变和列表反转事件
    @Subscribe
    public void onEvent(SendEvent event) {
        // Type 113 carries the position the service has moved to, and 115 asks for the list order
        // to be reversed.
        if(event.type==113){//服务在刷新时 刷新界面
            playPosition=event.getFmplayPosition();
            playPostionChange(playPosition);
        }
        if(event.type==115){
            updateList();
        }
    }


    /**
     * Reverses FMlists in place and mirrors the current index: after reversal, the item at old
     * index i sits at size-1-i. It then resets the prev/next ends, sends the reversed list to the
     * fragment and asks the binder to reverse its own copy. The binder must already be connected.
     */
    public void updateList(){
        Collections.reverse(FMlists);
        // Uses the play bean's index, not playPosition. For example, 5 sections with index 1
        // playing give 5-1-1 = 3.
        playPosition =FMlists.size()-1- WeApplication.getFmPlayBean().getNowPlayPosition();//所在播放表中的position
        if (playPosition == 0) {
            fmLast.setEnabled(false);
        } else {
            fmLast.setEnabled(true);
        }
        if (playPosition == FMlists.size() - 1) {
            fmNext.setEnabled(false);
        } else {
            fmNext.setEnabled(true);
        }

        // Event 116 carries the reversed list and the new index so the fragment's list matches
        // this page.
        SendEvent event=new SendEvent(116);
        event.setListdate(FMlists);
        event.setNewPosition(playPosition);
        EventBus.getDefault().post(event);//本页面传递列表至fragment
        mPlayBinder.onRecerseList();
    }


    //改变播放的Position
    private void playPostionChange(int position) {
        // The end checks read the playPosition field, not the parameter, so callers set the field
        // first, as onEvent does. Index 0 disables prev and the last index disables next.
        if (playPosition == 0) {
            fmLast.setEnabled(false);
        } else {
            fmLast.setEnabled(true);
        }
        if (playPosition == FMlists.size() - 1) {
            fmNext.setEnabled(false);
        } else {
            fmNext.setEnabled(true);
        }
        mPlayBinder.onPlayPosition(position);
        // The WebView reloads per section only when the isFM preference is set. Otherwise it keeps
        // the single URL stored by setWebUrl.
        if (SPUtils.getInstance(mActivity).getBoolean("isFM")) {
            initWebView();
        }
        notifyData();
    }

    //初始化定时
    private void initPopup() {
        // The labels are added in the index order that showTimerDialog's switch expects.
        Timers.add("不开启");
        Timers.add("播放完当前声音");
        Timers.add("15分钟后");
        Timers.add("30分钟后");
        Timers.add("45分钟后");
        Timers.add("90分钟后");

        imgTime.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        timerDialog = SPUtils.getInstance(this).getInt("timerposition");
        // The countdown end is stored as absolute wall-clock millis, so reopening the page can
        // resume the on-screen countdown. For example, an end stored 600000 ms in the future
        // restarts a 10-minute ticker. An end already in the past starts nothing.
        if (SPUtils.getInstance(mActivity).contains("countDown")) {
            long countDownEnd = SPUtils.getInstance(mActivity).getLong("countDown");
            if (System.currentTimeMillis() < countDownEnd) {
                long delayShutDown = countDownEnd - System.currentTimeMillis();
                timer = new CountDownTimer(delayShutDown, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks only update the label. Stopping playback is left to the service,
                        // which got the delay through stopOffTiemr.
                        if (millisUntilFinished > 0) {
                            imgTime.setVisibility(View.GONE);
                            tvTime.setVisibility(View.VISIBLE);
                            tvTime.setText(StringUtils.generateMinutes(millisUntilFinished));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // On finish the clock icon returns and the selection resets to "off", and
                        // the stored end is removed so a later open does not resume it.
                        imgTime.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        timerDialog = 0;
                        SPUtils.getInstance(mActivity).remove("countDown");
                    }
                };
                timer.start();
            }
        }
        isNowOn = SPUtils.getInstance(mActivity).getBoolean("isnowOn");//是否播放完当前视频

        //FM加速倍数
        Speeds.add("0.75倍速度播放");
        Speeds.add("正常速度播放");
        Speeds.add("1.25倍速度播放");
        Speeds.add("1.5倍速度播放");
        // Restores the speed index that startCheckProgress applies to the binder.
        speedPosition = SPUtils.getInstance(this).getInt("sppedposition");
    }

    //判断初始
    private void initMusicDatas() {
        // Picks one of three paths. If the play bean already holds FristFMId, its list is reused:
        // FM opened from a page, FM opened from the notification, or non-FM. Otherwise the list is
        // requested from the presenter and setData continues the setup.
        if (WeApplication.fmPlayBean != null && WeApplication.fmPlayBean.getFmPlayId() != null) {
                List<GrowCourseBean.DataBean.FmSectionsBean> fmSectionList = WeApplication.getFmPlayBean().getFmSectionList();
                String fmPlayId = WeApplication.getFmPlayBean().getFmPlayId();//id
                // Starts from the service's last index. The FM page path may move it later inside
                // the bind callback.
                playPosition = WeApplication.getFmPlayBean().getNowPlayPosition();//所在播放表中的position

                if (FristFMId != null && FristFMId.equals(fmPlayId)) {
                    if (isFM) {
                        if(!WeApplication.fmPlayBean.isNotify()){//非通知栏跳转
                            // Linear search for the requested section. If the id is absent,
                            // lastNum stays -1.
                            int lastNum=-1;
                            for(int i=0;i<fmSectionList.size();i++){
                                if(FristFMId.equals(""+fmSectionList.get(i).getId())){
                                    lastNum=i;
                                    break;
                                }
                            }
                            initMedialPlay();
                            FMlists.clear();
                            FMlists.addAll(fmSectionList);
                            int finalLastNum = lastNum;
                            // Runs once the binder arrives. If the service is already on the
                            // requested section, setDate gets false; otherwise the page and the
                            // bean move to that section and setDate gets true. Progress polling
                            // starts in both cases.
                            setBindLister(new onBindLister() {
                                @Override
                                public void onBinderCom() {//是否是当前播放的position
                                    if (playPosition == finalLastNum)
                                        mPlayBinder.setDate(fmSectionList, playPosition, false);
                                    else {
                                        playPosition = finalLastNum;
                                        WeApplication.fmPlayBean.setNowPlayPosition(playPosition);//所在播放表中的position
                                        mPlayBinder.setDate(fmSectionList, playPosition, true);
                                    }
                                    startCheckProgress(true);
                                }
                            });
                            fmDuration.setText("缓冲中...");
                            fmMaxDuration.setText("");
                            // The title, cover and share state shown here use the bean's stored
                            // index. playPosition only moves to the requested section later,
                            // inside the bind callback.
                            tvFmTitle.setText(fmSectionList.get(playPosition).getName());
                            if (!fmSectionList.get(playPosition).getTitle_pic().equals("")) {
                                setRadusImage(fmSectionList.get(playPosition).getTitle_pic());
                            }
                            if(!fmSectionList.get(playPosition).getShareData().getUrl().equals("")){
                                VisibilityShare(true);
                            }else{
                                VisibilityShare(false);
                            }
                            // Shows the pause icon on the assumption that playback is running.
                            // onServiceConnected switches back to play through uiPause if the
                            // service is not playing.
                            if (fmPlayPause != null)
                                fmPlayPause.setBackgroundResource(R.mipmap.audio_pause);
                            roatateStart();
                            showSuccessLayout();
                            initWebView();
                            notifyData();
                            if (playPosition == 0) {
                                fmLast.setEnabled(false);
                            } else {
                                fmLast.setEnabled(true);
                            }
                            if (playPosition == FMlists.size() - 1) {
                                fmNext.setEnabled(false);
                            } else {
                                fmNext.setEnabled(true);
                            }
                        }else{//通知栏跳转
                            // The notification path keeps the service's current index and passes
                            // false, so the section that is playing is not replaced.
                            initMedialPlay();
                            FMlists.clear();
                            FMlists.addAll(fmSectionList);
                            setBindLister(new onBindLister() {
                                @Override
                                public void onBinderCom() {
                                        mPlayBinder.setDate(fmSectionList, playPosition, false);
                                    startCheckProgress(true);
                                }
                            });
                            fmDuration.setText("缓冲中...");
                            fmMaxDuration.setText("");
                            tvFmTitle.setText(fmSectionList.get(playPosition).getName());
                            if (!fmSectionList.get(playPosition).getTitle_pic().equals("")) {
                                setRadusImage(fmSectionList.get(playPosition).getTitle_pic());
                            }
                            if(!fmSectionList.get(playPosition).getShareData().getUrl().equals("")){
                                VisibilityShare(true);
                            }else{
                                VisibilityShare(false);
                            }
                            // The binder is normally still null at this point, so the icon is
                            // usually left to onServiceConnected.
                            if (fmPlayPause != null && mPlayBinder != null && mPlayBinder.isPlaying()) {
                                fmPlayPause.setBackgroundResource(R.mipmap.audio_pause);
                            }
                            roatateStart();
                            showSuccessLayout();
                            initWebView();
                            notifyData();
                            if (playPosition == 0) {
                                fmLast.setEnabled(false);
                            } else {
                                fmLast.setEnabled(true);
                            }
                            if (playPosition == FMlists.size() - 1) {
                                fmNext.setEnabled(false);
                            } else {
                                fmNext.setEnabled(true);
                            }
                        }
                    } else {//非FM
                        initMedialPlay();
                        FMlists.clear();
                        // Only the copy into FMlists checks for an empty list. The lines below
                        // still index fmSectionList at playPosition.
                        if (StringUtils.isNotEmpty(fmSectionList)) {
                            FMlists.addAll(fmSectionList);
                        }
                        setBindLister(new onBindLister() {
                            @Override
                            public void onBinderCom() {
                                mPlayBinder.setDate(fmSectionList, playPosition, false);
                                startCheckProgress(true);
                            }
                        });
                        fmDuration.setText("缓冲中...");
                        fmMaxDuration.setText("");
                        tvFmTitle.setText(fmSectionList.get(playPosition).getName());
                        if (!fmSectionList.get(playPosition).getTitle_pic().equals("")) {
                            setRadusImage(fmSectionList.get(playPosition).getTitle_pic());
                        }
                        if(!fmSectionList.get(playPosition).getShareData().getUrl().equals("")){
                            VisibilityShare(true);
                        }else{
                            VisibilityShare(false);
                        }
                        if (fmPlayPause != null)
                            fmPlayPause.setBackgroundResource(R.mipmap.audio_pause);
                        roatateStart();
                        showSuccessLayout();
                        initWebView();
                        notifyData();
                        if (playPosition == 0) {
                            fmLast.setEnabled(false);
                        } else {
                            fmLast.setEnabled(true);
                        }
                        if (playPosition == FMlists.size() - 1) {
                            fmNext.setEnabled(false);
                        } else {
                            fmNext.setEnabled(true);
                        }
                    }
                } else {
                    // FristFMId differs from the bean's id. Start at index 0, record the new id
                    // and fetch its list; setData finishes the setup.
                    fmDuration.setText("缓冲中...");
                    fmMaxDuration.setText("");
                    playPosition = 0;
                    WeApplication.fmPlayBean.setFmPlayId(FristFMId);//播放音频的ID
                    mPresenter.getShowGrowCourse(FristFMId);//ID  直接跳转这个主动请求
                }
        } else {
            fmDuration.setText("缓冲中...");
            fmMaxDuration.setText("");
            playPosition = 0;
            WeApplication.fmPlayBean.setFmPlayId(FristFMId);//播放音频的ID
            mPresenter.getShowGrowCourse(FristFMId);//ID  直接跳转这个主动请求
        }
    }

    //通知Fragment数据
    private void notifyData() {
        // Pushes the current section's share data, creates or refreshes the right-hand fragment,
        // posts the catalogue refresh and asks for the like count by the section's comment key.
        // playPosition must be a valid index into FMlists.
        mPresenter.setShareData(FMlists.get(playPosition).getShareData());
        setRightFragmentLayout();//右侧布局
        notifyCatelog();
        mPresenter.getGoodsNum(FMlists.get(playPosition).getCommentSubjectKey());

    }


    //通知FM节目单刷新
    private void notifyCatelog() {
        EventBus.getDefault().post(new SendEvent(114));
    }

    //创建右侧布局
    private void setRightFragmentLayout() {
        // The first call loads the root fragment into fl_container. Later calls send event 117
        // with the comment key taken from the play bean's list and index, so the bean and FMlists
        // must agree.
        BaseFragment firstFragment = findFragment(FMPlayBaseFragment.class);
        if (firstFragment == null) {
            loadRootFragment(R.id.fl_container, FMPlayBaseFragment.newInstance());
        } else {
            SendEvent sendEvent = new SendEvent(117);
            sendEvent.setCommentkey(WeApplication.getFmPlayBean().getFmSectionList().get(WeApplication.getFmPlayBean().getNowPlayPosition()).getCommentSubjectKey());
            EventBus.getDefault().post(sendEvent);
        }
    }

    //回调求进度
    private void startCheckProgress(boolean update) {
        // Polls the binder every second on the io scheduler and renders the values on the main
        // thread. Ticks are dropped while the binder is null. takeUntil emits the matching tick
        // and then completes once progress reaches max, playback stops, the status is false or the
        // activity is gone. distinct drops any value already emitted in this subscription, not
        // only consecutive repeats. A play broadcast restarts polling.
        this.isUpdate = update;
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return mPlayBinder != null;
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mPlayBinder.getNowProgress();
                    }
                })
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return mPlayBinder.getNowProgress() >= mPlayBinder.getMaxProgress() ||
                                !mPlayBinder.isPlaying() || !mPlayBinder.isStatus() || mActivity == null;
                    }
                })
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver());
        // Applies the saved speed again each time polling starts, for example after every play
        // broadcast, so a new section plays at the chosen rate. An index outside 0 to 3 falls back
        // to 1.0.
        switch (speedPosition) {
            case 0:
                mPlayBinder.updateSpeedPlay(0.75f);
                speed(0.75f);
                break;
            case 1:
                mPlayBinder.updateSpeedPlay(1.0f);
                speed(1.0f);
                break;
            case 2:
                mPlayBinder.updateSpeedPlay(1.25f);
                speed(1.25f);
                break;
            case 3:
                mPlayBinder.updateSpeedPlay(1.5f);
                speed(1.5f);
                break;
            default:
                mPlayBinder.updateSpeedPlay(1.0f);
                speed(1.0f);
                break;
        }
    }

    /**
     * Renders each polled progress value and owns progressDisposable.
     */
    private class ProgressObserver implements Observer<Long> {
        public ProgressObserver() {
        }

        /**
         * Disposing the previous subscription here keeps at most one polling stream alive when
         * startCheckProgress is called repeatedly.
         */
        @Override
        public void onSubscribe(Disposable d) {
            if (progressDisposable != null) {
                progressDisposable.dispose();
            }
            progressDisposable = d;
        }

        /**
         * Formats the current position and the maximum, then updates both labels and the seek bar.
         * It also drives the stop-after-current display.
         */
        @Override
        public void onNext(Long progress) {
            String current = io.vov.vitamio.utils.StringUtils.generateTime(progress);
            String duration = io.vov.vitamio.utils.StringUtils.generateTime(mPlayBinder.getMaxProgress());
            // Skips the tick if either value cannot be formatted.
            if (current == null) return;
            if (duration == null) return;
            if(fmDuration!=null&&fmMaxDuration!=null){
                fmDuration.setText(current);
                fmMaxDuration.setText(duration);
                fmProgress.setProgress(new Long(progress).intValue());
                fmProgress.setMax(new Long(mPlayBinder.getMaxProgress()).intValue());

                // In stop-after-current mode the label shows max minus progress. For example, a
                // max of 300000 and a progress of 120000 show the time for 180000. When nothing is
                // left, the mode is cleared both in memory and in storage.
                if (isNowOn) {
                    if ((mPlayBinder.getMaxProgress() - progress) > 0) {
                        imgTime.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(io.vov.vitamio.utils.StringUtils.generateMinutes(mPlayBinder.getMaxProgress() - progress));
                    } else {
                        imgTime.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        timerDialog = 0;
                        SPUtils.getInstance(mActivity).put("isnowOn", false);
                        isNowOn = false;
                    }
                }
            }
        }

        /**
         * An error ends polling silently until the next startCheckProgress call.
         */
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Wires the seek bar. Dragging pauses playback if it was playing, and releasing resumes it and
     * seeks to the last reported value.
     */
    private void initMedialPlay() {
        fmProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Caches the latest value from onProgressChanged, because onStopTrackingTouch gives no
            // position.
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fmDuration.setText("缓冲中...");
                // isSeekPlay records that playback was running so that release restores it.
                // onPlayPause toggles, so it is called again only in that case.
                if (mPlayBinder.isPlaying()){
                    isSeekPlay=true;
                    mPlayBinder.onPlayPause();
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(isSeekPlay){
                    mPlayBinder.onPlayPause();
                }
                fmDuration.setText("缓冲中...");
                // The resume toggle happens before sekTo, and isSeekPlay is cleared afterwards so
                // the next drag starts fresh.
                seekBar.setProgress(progress);
                mPlayBinder.sekTo(progress);
                isSeekPlay=false;
            }
        });
    }

    /**
     * Sets up one full turn of the cover every 30 seconds at constant speed, repeating forever.
     * roatateStart starts it.
     */
    private void initAnimor() {
        fmAnimator = ObjectAnimator.ofFloat(fmImg, "rotation", 0f, 360f);
        fmAnimator.setDuration(30 * 1000);
        fmAnimator.setInterpolator(new LinearInterpolator());
        fmAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * The service's play, pause, next, last, release and position actions use
     * LocalBroadcastManager and stay inside the process. ACTION_UPDATA_INFO uses a normal context
     * receiver. onDestroy unregisters both.
     */
    private void registerFMReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_STATUS_MUSIC_PLAY");
        intentFilter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        intentFilter.addAction("ACTION_STATUS_FM_NEXT");
        intentFilter.addAction("ACTION_STATUS_FM_LAST");
        intentFilter.addAction("ACTION_STATUS_FM_RELEASE");
        intentFilter.addAction("ACTION_STATUS_FM_CHANGE_POSITION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mFMReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("ACTION_UPDATA_INFO");
        registerReceiver(updataReceiver, intentFilter1);
    }

    /**
     * Refreshes the share data, the fragment and the like count when ACTION_UPDATA_INFO arrives.
     */
    class UpdataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a String throws NullPointerException if the action is null.
            switch (action) {
                case "ACTION_UPDATA_INFO":
                    notifyData();
                    break;
            }
        }
    }

    /**
     * Must be called before the binder connects, or the callback is never run.
     */
    public void setBindLister(onBindLister lister) {
        this.bindLister = lister;
    }

    /**
     * Applies the service's status broadcasts to the UI. Position changes always re-read the index
     * from the play bean before redrawing.
     */
    class FmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_STATUS_MUSIC_PLAY"://开始播放
                    // Play restarts polling, syncs the index, shows the pause icon, spins the
                    // cover and tells the fragment through event 168.
                    startCheckProgress(true);
                    playPosition = WeApplication.getFmPlayBean().getNowPlayPosition();
                    if (fmPlayPause != null)
                        fmPlayPause.setBackgroundResource(R.mipmap.audio_pause);
                    roatateStart();
                    EventBus.getDefault().post(new SendEvent(168));//通知fragment开始播放
                    break;
                case "ACTION_STATUS_MUSIC_PAUSE"://暂停播放
                    uiPause();
                    break;
                case "ACTION_STATUS_FM_NEXT"://下一首通知ui
                    // Next, last and forced position changes all share the same redraw through
                    // changetUI.
                    playPosition = WeApplication.fmPlayBean.getNowPlayPosition();
                    changetUI();
                    break;
                case "ACTION_STATUS_FM_LAST"://上一首通知ui
                    playPosition = WeApplication.fmPlayBean.getNowPlayPosition();
                    changetUI();
                    break;
                case "ACTION_STATUS_FM_CHANGE_POSITION"://播放位置发生了强制改变
                    playPosition = WeApplication.fmPlayBean.getNowPlayPosition();
                    changetUI();
                    break;
                case "ACTION_STATUS_FM_RELEASE"://播放器释放
                    if (fmPlayPause != null)
                        fmPlayPause.setBackgroundResource(R.mipmap.audio_play);
                    roatatePause();
                    break;
            }
        }
    }

    /**
     * Callback for setup that must wait until mPlayBinder is set.
     */
    interface onBindLister {
        void onBinderCom();
    }

    /**
     * Returns view1, which share also passes to the share dialog.
     */
    public View getView() {
        return view1;
    }

    //初始化简介webview
    private void initWebView() {
        // Configures the introduction WebView and loads the page for the current section. It runs
        // again on each section change when the isFM preference is set, so clients and listeners
        // are replaced each time.
        WebSettings webSettings = webView.getSettings();
        // The setter exists from API 16, so older versions reach it by reflection and only log a
        // failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
                if (m != null) {
                    m.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Third-party cookies can only be set per WebView from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }

        // Appends the app version and channel tokens to the default user agent. The pad flag adds
        // one more token.
        String userAgentStr = webView.getSettings().getUserAgentString();
        if (ApiConfig.is_nordezaPad == 1) {
            webView.getSettings().setUserAgentString(userAgentStr + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " ");
        } else {
            webView.getSettings().setUserAgentString(userAgentStr + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " ");
        }
        // Exposes this activity to page scripts under the name JsBridgeApp.
        webView.addJavascriptInterface(FMPlayActivity.this, "JsBridgeApp"); // 添加js交互接口类，并起别名 JsBridgeApp
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Consuming long presses and turning off long-click keeps the WebView from showing its
        // selection menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.setWebViewClient(new WebViewClient() {
            //这个方法可以让在当前webview打开页面【防止代理 导致系统或跳转浏览器】
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                //解析域名并判断是否在白名单中
                isSurpport = false;
                // Only URLs containing "//" can load. The host from Uri.parse must equal a
                // whitelist entry or end with "." plus that entry, ignoring case and a leading
                // dot. For example, ".example.org" accepts "m.example.org" but not
                // "badexample.org". A null whitelist accepts any such URL. The method always
                // returns true, so nothing leaves this WebView, and rejected URLs just don't load.
                if (s.indexOf("//") != -1) {
                    area = s.substring(s.indexOf("//") + 2);
                    if (area.indexOf("/") != -1) {
                        area = area.substring(0, area.indexOf("/"));
                    }
                    if (ApiConfig.webviewDomainWhiteList != null) {
                        String host = Uri.parse(s).getHost();
                        for (String whiteDomain : ApiConfig.webviewDomainWhiteList
                                ) {
                            String domain = whiteDomain.startsWith(".") ? whiteDomain.substring(1) : whiteDomain;
                            if (host != null && (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain.toLowerCase()))) {
                                isSurpport = true;
                                break;
                            }
                        }
                    } else {
                        isSurpport = true;
                    }
                }
                if (isSurpport) {
                    webView.loadUrl(s);
                }
                return true;
            }

            // Measuring with UNSPECIFIED specs lets the WebView take its content height once the
            // page is done.
            @Override
            public void onPageFinished(WebView view, String s) {
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                if (webView == null) {
                    return;
                }
                //重新测量
                webView.measure(w, h);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);

            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The isFM preference chooses between the section's description URL and the single stored
        // webviewUrl.
        if (SPUtils.getInstance(mActivity).getBoolean("isFM")) {
            webView.loadUrl(FMlists.get(playPosition).getDescriptionUrl());
        } else {
            webView.loadUrl(SPUtils.getInstance(mActivity).getString("webviewUrl"));
        }
        // One second later, form data and the cache, including disk files, are cleared.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.clearFormData();
                    webView.clearCache(true);
                }
            }
        }, 1000);

        //webview 滑动冲突
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((WebView) v).requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);//关闭长按
    }


    /**
     * Supplies the presenter that the base activity keeps in mPresenter.
     */
    @Override
    public FMPlayContract.presenter initPresenter() {
        return new FMPlayPresenter(this);
    }

    /**
     * Cancels the animation and restarts it from 0 degrees, so a new section's cover starts
     * upright.
     */
    public void resetRoatate() {
        if (fmAnimator != null) {
            fmAnimator.cancel();
            fmAnimator.setFloatValues(0f, 360f);
            fmAnimator.start();
        }
    }

    /**
     * Pauses the animation and then rebases its range on the current angle, so a later start()
     * carries on from there. For example, a pause at 90 gives the range 90 to 450.
     */
    public void roatatePause() {
        if (fmAnimator != null && fmAnimator.isRunning()) {
            fmAnimator.pause();
            float s = (float) fmAnimator.getAnimatedValue();
            fmAnimator.setFloatValues(s, 360f + s);
        }
    }

    public void roatateStart() {
        if (fmAnimator != null) {
            fmAnimator.start();
        }
    }


    /**
     * Destroys the WebView and then releases EventBus, both receivers, the countdown, polling and
     * the service binding. The service itself is only stopped in killMyself.
     */
    @Override
    public void onDestroy() {
        destroyWebView();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //注销

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFMReceiver);
        unregisterReceiver(updataReceiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        if (mConnection != null) {
            unbindService(mConnection);
        }
    }

    /**
     * Detaches the WebView from its parent before stopping it, turning off JavaScript and
     * destroying it.
     */
    public void destroyWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
    }


    /**
     * These layout-state callbacks do nothing on this page. showSuccessLayout is still called from
     * initMusicDatas.
     */
    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle options, int isFinish) {

    }

    @Override
    protected int initView() {
        return R.layout.activity_fm_play;
    }


    /**
     * Stops the service only when it is bound and not playing, so playback that is running
     * continues after the page closes. It clears the app-wide run flag before finishing.
     */
    @Override
    public void killMyself() {
        //音频判断逻辑更改  不播放情况下手动销毁服务
        if (mPlayBinder != null && !mPlayBinder.isPlaying()) {
            Intent intent = new Intent(this, FMAliyunPlayService.class);
            stopService(intent);
        }
        WeApplication.isFMNewPlayActRun = false;
        finish();
    }

    /**
     * Transport buttons only send commands to the binder. The icon, index and title change later,
     * when the service's broadcast arrives.
     */
    @OnClick({R.id.fm_back, R.id.fm_play_pause, R.id.fm_speed, R.id.fm_last, R.id.fm_next, R.id.ll_like, R.id.ll_share, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fm_back:
                killMyself();
                break;
            case R.id.fm_play_pause:
                mPlayBinder.onPlayPause();
                break;
            case R.id.fm_speed:
                showSpeedDialog();
                break;
            case R.id.fm_last:
                fmDuration.setText("缓冲中...");
                fmMaxDuration.setText("");
                mPlayBinder.onLastPlay();
                break;
            case R.id.fm_next:
                fmDuration.setText("缓冲中...");
                fmMaxDuration.setText("");
                mPlayBinder.onNextPlay();
                break;
            case R.id.ll_like:
                // Liking requires login. Otherwise AddActivityActivity opens with the open
                // animation.
                if (WeApplication.isLogin)
                    mPresenter.remarkGood();
                else {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
            case R.id.ll_share:
                share();
                break;
            case R.id.rl_time:
                showTimerDialog();
                break;
        }
    }

    /**
     * Builds the share link by appending "?fxrefer=" and the user id to the presenter's URL. For
     * example, "a/b" and user 42 give "a/b?fxrefer=42".
     */
    private void share() {
        ShareData shareData = mPresenter.getShareData();
        String url = shareData.getUrl() + "?fxrefer=" + SPUtils.getInstance(mActivity).getUserId();
        String desc = shareData.getDesc();
        String title = WeApplication.appName + "欢迎您!";
        Share.getShare().initDialog(mActivity, mActivity, view1,url, desc, title, shareData.getImg());
    }

    /**
     * Applies a sleep-timer choice and saves its index. Position 0 clears every mode, and 1
     * switches to stop-after-current with no countdown. Positions 2 to 5 start a countdown and
     * pass its length to the binder.
     */
    private void showTimerDialog() {
        TimerDialog dialog = TimerDialog.newInstance("排序", "关闭", Timers, R.layout.bottom_timer_layout, timerDialog);
        dialog.show(getFragmentManager(), "dialog");
        dialog.setListener(new TimerDialog.OnClickListener() {
            @Override
            public void click(int position) {//关闭时间移除表
                timerDialog = position;
                dialog.changePosition(position);
                SPUtils.getInstance(mActivity).put("timerposition", position);
                switch (position) {
                    case 0:
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        isNowOn = false;
                        SPUtils.getInstance(mActivity).put("isnowOn", isNowOn);
                        imgTime.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        // Tells the service to stop its end-of-section stop.
                        mPlayBinder.setPlayNow(false);
                        SPUtils.getInstance(mActivity).remove("countDown");
                        break;
                    case 1://播放完当前声音
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        isNowOn = true;
                        SPUtils.getInstance(mActivity).put("isnowOn", isNowOn);
                        mPlayBinder.setPlayNow(true);
                        SPUtils.getInstance(mActivity).remove("countDown");
                        break;
                    default:
                        isNowOn = false;
                        SPUtils.getInstance(mActivity).put("isnowOn", isNowOn);
                        // For example, position 3 gives 1800 s, that is 1,800,000 ms. Even 90
                        // minutes, 5,400,000 ms, fits in an int.
                        int current = 0;
                        switch (position) {
                            case 2:
                                current = 15 * 60;
                                break;
                            case 3:
                                current = 30 * 60;
                                break;
                            case 4:
                                current = 45 * 60;
                                break;
                            case 5:
                                current = 90 * 60;
                                break;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // This CountDownTimer only drives the on-screen countdown. The stop itself
                        // is asked of the binder through stopOffTiemr.
                        timer = new CountDownTimer(current * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (millisUntilFinished > 0&&imgTime!=null&&tvTime!=null) {
                                    imgTime.setVisibility(View.GONE);
                                    tvTime.setVisibility(View.VISIBLE);
                                    tvTime.setText(StringUtils.generateMinutes(millisUntilFinished));
                                }
                            }

                            @Override
                            public void onFinish() {
                                imgTime.setVisibility(View.VISIBLE);
                                tvTime.setVisibility(View.GONE);
                                timerDialog = 0;
                                SPUtils.getInstance(mActivity).remove("countDown");
                            }
                        };
                        timer.start();
                        // The absolute end time is stored so that initPopup can resume the
                        // countdown after the page reopens.
                        SPUtils.getInstance(mActivity).put("countDown", System.currentTimeMillis() + current * 1000L);
                        mPlayBinder.stopOffTiemr(current * 1000L);
                        break;
                }
            }
        });


    }

    /**
     * Applies a speed choice to the binder and the label and saves its index for later sessions,
     * using the same mapping as startCheckProgress.
     */
    private void showSpeedDialog() {
        FMSpeedDialog dialog = FMSpeedDialog.newInstance("排序", "取消", Speeds, R.layout.bottom_timer_layout, speedPosition);
        dialog.show(getFragmentManager(), "dialog");
        dialog.setListener(new FMSpeedDialog.OnClickListener() {
            @Override
            public void click(int position) {
                speedPosition = position;
                dialog.changePosition(position);
                SPUtils.getInstance(mActivity).put("sppedposition", position);
                switch (position) {
                    case 0:
                        mPlayBinder.updateSpeedPlay(0.75f);
                        speed(0.75f);
                        break;
                    case 1:
                        mPlayBinder.updateSpeedPlay(1.0f);
                        speed(1.0f);
                        break;
                    case 2:
                        mPlayBinder.updateSpeedPlay(1.25f);
                        speed(1.25f);
                        break;
                    case 3:
                        mPlayBinder.updateSpeedPlay(1.5f);
                        speed(1.5f);
                        break;
                    default:
                        mPlayBinder.updateSpeedPlay(1.0f);
                        speed(1.0f);
                        break;
                }
            }
        });
    }

    /**
     * Uses Java float text. For example, 1.25f shows "1.25x" and 1.0f shows "1.0x".
     */
    private void speed(float speed) {
        tvAudioSpeed.setText(speed + "x");
    }

    /**
     * Presenter callback with the fetched list. In FM mode the index becomes that of FristFMId;
     * otherwise it stays at 0 from initMusicDatas. The list, id and index are written to the
     * shared play bean before anything else reads them. The list is handed to the binder only if
     * it is already connected.
     */
    @Override
    public void setData(ArrayList<GrowCourseBean.DataBean.FmSectionsBean> fmSectionList) {
        if (mPresenter.isFM()) {
            for (int i = 0; i < fmSectionList.size(); i++) {
                if (FristFMId.equals("" + fmSectionList.get(i).getId())) {
                    playPosition = i;
                    break;
                }
            }
        }
        WeApplication.fmPlayBean.setFmSectionList(fmSectionList);
        WeApplication.fmPlayBean.setFmPlayId(FristFMId);//播放音频的ID
        WeApplication.fmPlayBean.setNowPlayPosition(playPosition);
        if (mPlayBinder != null) {
            mPlayBinder.setDate(fmSectionList, playPosition, true);
        }
        if (playPosition == 0) {
            fmLast.setEnabled(false);
        } else {
            fmLast.setEnabled(true);
        }
        if (playPosition == fmSectionList.size() - 1) {
            fmNext.setEnabled(false);
        } else {
            fmNext.setEnabled(true);
        }
        FMlists.clear();
        FMlists.addAll(fmSectionList);
        tvFmTitle.setText(fmSectionList.get(playPosition).getName());
        if (!fmSectionList.get(playPosition).getTitle_pic().equals("")) {
            setRadusImage(fmSectionList.get(playPosition).getTitle_pic());
        }
        initWebView();
        notifyData();
        initMedialPlay();
    }

    @Override
    public void VisibilityShare(boolean visibility) {
    }

    /**
     * Stores the introduction URL and the isFM flag that initWebView, playPostionChange and
     * changetUI read later.
     */
    @Override
    public void setWebUrl(String webUrl, boolean isLoadUrl) {
        SPUtils.getInstance(mActivity).put("webviewUrl", webUrl);//webview Url
        SPUtils.getInstance(mActivity).put("isFM", isLoadUrl);//是否是FM  webview加载Url
    }

    @Override
    public void setRemarkNum(int remarkNum, boolean ishasRemark) {
        // The selected state of the like row reflects whether the user has already liked the
        // section.
        llLike.setSelected(ishasRemark);
        tvLikeNum.setText("" + remarkNum);
    }

    /**
     * After a like toggle, notifyData runs again so the count is fetched again.
     */
    @Override
    public void changeUiByGood(boolean ishasRemark) {
        llLike.setSelected(ishasRemark);
        notifyData();
    }

    @Override
    public void onBackToFirstFragment() {

    }

    /**
     * 加载模糊背景图和圆形封面图
     */
    private void setRadusImage(String imgUrl) {
        // Loads a blurred copy of the cover, radius 25, as the background and falls back to the
        // default drawable on failure. Both listeners return false so Glide's normal handling
        // still runs.
        Glide.with(mActivity).load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Context.getDrawable exists from API 21, and older versions use
                        // Resources.getDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            bgAudio.setImageDrawable(mActivity.getDrawable(R.drawable.nordeza));
                        } else {
                            bgAudio.setImageDrawable(getResources().getDrawable(R.drawable.nordeza));
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        bgAudio.setImageDrawable(resource);
                        return false;
                    }
                }).into(bgAudio);

        // The round cover shows the default drawable while it loads and if the load fails.
        Glide.with(this)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.nordeza)
                        .error(R.drawable.nordeza))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        fmImg.setImageDrawable(resource);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(fmImg);

    }

    /**
     * Shows the play icon, freezes the cover at its current angle and tells the fragment through
     * event 169.
     */
    private void uiPause() {
        if (fmPlayPause != null)
            fmPlayPause.setBackgroundResource(R.mipmap.audio_play);
        roatatePause();
        EventBus.getDefault().post(new SendEvent(169));
    }

    /**
     * Redraws for a new index. The prev/next ends come first, then the title and cover if the
     * index is in range, then the cover rotation reset, the fragment and like data, and the
     * WebView when isFM is set.
     */
    private void changetUI() {
        if (playPosition == 0) {
            fmLast.setEnabled(false);
        } else {
            fmLast.setEnabled(true);
        }
        if (playPosition == FMlists.size() - 1) {
            fmNext.setEnabled(false);
        } else {
            fmNext.setEnabled(true);
        }
        if (playPosition >= 0 && playPosition < FMlists.size()) {
            tvFmTitle.setText(FMlists.get(playPosition).getName());
            if (!FMlists.get(playPosition).getTitle_pic().equals("")) {
                setRadusImage(FMlists.get(playPosition).getTitle_pic());
            }
        }
        resetRoatate();
        notifyData();
        if (SPUtils.getInstance(mActivity).getBoolean("isFM")) {
            initWebView();
        }
    }


    /**
     * Receives the service binder. Because binding is asynchronous, the binder is only set here.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Gives the service the page's SurfaceView and then runs any deferred setup. If the
            // service is not playing, the UI switches to the paused state to match.
            mPlayBinder = (FMAliyunPlayService.FMPlayBinder) service;
            mPlayBinder.setSurfaceView(audioVideo);
            if (bindLister != null) {
                if (mPlayBinder != null)
                    bindLister.onBinderCom();
            }
            if (!mPlayBinder.isPlaying()) {
                uiPause();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {//App强行关闭时
            mPlayBinder = null;
        }
    };


    /**
     * 返回键关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through killMyself so the service-stop rule applies. Other keys return
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            killMyself();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each page-start call here pairs with the page-end call in onPause under the same
        // pageName.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }


}
