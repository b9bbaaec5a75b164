/*
 * Plays a list of cartoon episodes and resumes the last one watched. onCreate restores the saved
 * episode index and position and stores deep-link login data, then fetches the episode list. After
 * the list arrives, the chain requestVideoDetail → requestVideoUrl → settingUrl resolves the first
 * section of an episode into a stream URL and starts the player. The now* fields carry the current
 * course and section between these callbacks and onResume. onPause saves the playback position and
 * releases the player.
 */
package com.nordeza.gkwxhd.hongbilu;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.nordeza.common.ktx.JZMediaExo;
import com.nordeza.common.ktx.JZMediaIjk;
import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.common.player.GKVideo;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.hongbilu.adapter.HblVideoAdapter;
import com.nordeza.gkwxhd.hongbilu.bean.HblVideoDetailBean;
import com.nordeza.gkwxhd.hongbilu.view.ScrollBar;
import com.nordeza.gkwxhd.requestNet.MainVM;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.entity.CourseVideoBean;

import java.util.ArrayList;
import java.util.List;

public class CartoonActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.jz_video)
    MyJzvdStd jzvdStd;
    @BindView(R.id.rv_video_list)
    RecyclerView rvVideoList;
    @BindView(R.id.sb_hbl_video)
    ScrollBar sbHbl;
    @BindView(R.id.iv_hbl_back)
    ImageView ivHblBack;
    @BindView(R.id.tv_episode)
    TextView tv_episode;

    private Unbinder mUnbinder;
    private HblVideoAdapter adapter;
    private List<CourseSysBean.DataBean> mData = new ArrayList<>();

    /**
     * Read only in onCreate; onPause writes the position to preferences, so it takes effect on the
     * next launch of this activity.
     */
    private long lastPlayTime = 0; //用户上次播放时间
    /**
     * Index into mData of the episode to auto-play; list clicks overwrite the stored value.
     */
    private int lastPlayPos = 0; //用户上次播放的集数

    /**
     * Empty until settingUrl runs; onResume uses it to tell whether a video has already been
     * loaded.
     */
    private String videoUrl = ""; //视频地址

    /**
     * Any value other than "exo" selects the Ijk engine in settingUrl; the server's playerCore
     * replaces it only when non-empty.
     */
    private String pCore = "exo";// 默认是 exo,否则用 JZMediaIjk

    /**
     * Set by requestVideoDetail and read by settingUrl and onResume to reload the same section.
     */
    private String nowCourseId = "";
    private String nowCourseName = "";
    private String nowSectionId = "";
    private String nowSectionName = "";
    private String nowTitle = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.with(this).init();
        setContentView(initView());
        mUnbinder = ButterKnife.bind(this);

        // The default of 0 means the first episode is auto-played when nothing has been saved yet.
        if (SPUtils.getInstance().contains("lastPlayPos")) {
            lastPlayPos = SPUtils.getInstance().getInt("lastPlayPos", 0);
        }
        lastPlayTime = SPUtils.getInstance().getLong("lastPlayTime", 0);

        // Deep-link credentials are stored only when each of the token, id and code pairs has at
        // least one name present. The value set is then chosen by userId alone: the plain names if
        // it exists, otherwise the token-prefixed ones.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri data = Uri.parse(getIntent().getData().toString());
            if ((data.getQueryParameter("userId") != null || data.getQueryParameter("tokenuserId") != null)
                    && (data.getQueryParameter("userToken") != null || data.getQueryParameter("tokenuserToken") != null)
                    && (data.getQueryParameter("userCode") != null || data.getQueryParameter("tokenuserCode") != null)) {
                if (data.getQueryParameter("userId") != null) {
                    com.cytaren.base.utils.SPUtils.getInstance(this).putCode(data.getQueryParameter("userToken"), data.getQueryParameter("userId"), data.getQueryParameter("userCode"));
                } else {
                    com.cytaren.base.utils.SPUtils.getInstance(this).putCode(data.getQueryParameter("tokenuserToken"), data.getQueryParameter("tokenuserId"), data.getQueryParameter("tokenuserCode"));
                }
                WeApplication.isLogin = true;
            }
            if (data.getQueryParameter("gradeId") != null) {
                com.cytaren.base.utils.SPUtils.getInstance(this).put("gradeId", data.getQueryParameter("gradeId"));
            }
        }

        // initData must run after ButterKnife.bind so the views are set. The adapter must exist
        // before requestVideoList, because its callback calls setNewData on it.
        initData();
        initAdapter();
        requestVideoList();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvVideoList.setLayoutManager(manager);
        adapter = new HblVideoAdapter(mData);
        // A click persists the index, so a later launch resumes that episode. It passes isAuto
        // false, so the new episode starts from the beginning rather than the saved position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.adapter.setPostion(position); //刷新视频列表的选中状态
            this.adapter.notifyDataSetChanged();
            SPUtils.getInstance().put("lastPlayPos", position);
            requestVideoDetail(this.adapter.getData().get(position).getId() + "", false);
        });
        rvVideoList.setAdapter(adapter);

        // The custom scroll bar is tied to the list and redrawn on each scroll event below.
        sbHbl.setRecycleView(rvVideoList);

        rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll callbacks can arrive after unbind has nulled the view.
                if (sbHbl == null) return;
                sbHbl.sroll();
            }
        });
    }

    private void initData() {

        ivHblBack.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both orientations are set to sensor landscape, so playback stays landscape inside and
        // outside fullscreen.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // Reloads the URL of the current section after returning from pause, because onPause
        // releases all videos. isAuto false means settingUrl calls startVideo without seeking.
        if (!"".equals(videoUrl)) {
            requestVideoUrl(nowCourseId, nowSectionId, nowTitle, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the player state equals 5, the start button is clicked before goOnPlayOnPause.
        if (jzvdStd != null && jzvdStd.state == 5) {
            jzvdStd.startButton.performClick();
            Jzvd.goOnPlayOnPause();
        }
        // Leaves fullscreen through the back button before the position is read and the player is
        // released.
        if (jzvdStd.screen == Jzvd.SCREEN_FULLSCREEN) {
            LogUtil.d("当前处在全屏状态");
            jzvdStd.backButton.performClick();
        }
        // Must run before releaseAllVideos so the current position is still available.
        SPUtils.getInstance().put("lastPlayTime", jzvdStd.getCurrentPositionWhenPlaying());
        Jzvd.releaseAllVideos();
        //通知关闭视频
        EventBusUtils.INSTANCE.postEvent(new Event.CloseVideo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (jzvdStd != null) {
            // Releases the player and clears saved progress only when backPress returns true.
            if (Jzvd.backPress()) {
                Jzvd.goOnPlayOnPause();
                Jzvd.releaseAllVideos();
                JZUtils.clearSavedProgress(getApplicationContext(), null);
            }
        }

        // Unbinder.EMPTY must not be unbound, so only a real binding is released; the field is
        // then nulled.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.iv_hbl_back:
                finish();

                if (jzvdStd != null) {
                    // Releases the player the same way as onDestroy after finish has been
                    // requested.
                    if (Jzvd.backPress()) {
                        Jzvd.goOnPlayOnPause();
                        Jzvd.releaseAllVideos();
                        JZUtils.clearSavedProgress(getApplicationContext(), null);

                    }
                }
                break;


        }
    }


    /**
     * 章节列表
     */
    private void requestVideoList() {
        RequestCenter.requestHblVideoList(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                CourseSysBean dataBean = GsonUtils.toObject(responseObj.toString(), CourseSysBean.class);
                if(dataBean!= null && dataBean.getData()!= null){
                    // The selection is set before setNewData so the refreshed list already
                    // highlights the restored episode.
                    adapter.setPostion(lastPlayPos); //刷新视频列表的选中状态
                    adapter.setNewData(dataBean.getData());
                    if(tv_episode != null ){
                        tv_episode.setText("共"+dataBean.getData().size()+"集");
                    }
                }
                //上次播放的集数可能已不在列表中
                if (dataBean == null || dataBean.getData() == null || dataBean.getData().size() <= lastPlayPos) {
                    // Example: a saved index of 5 with a 5-item list (indices 0 to 4) stops here,
                    // so the list shows but nothing auto-plays.
                    return;
                }
                // isAuto true lets settingUrl seek to the saved position.
                requestVideoDetail(dataBean.getData().get(lastPlayPos).getId() + "", true);
                if (rvVideoList != null && dataBean.getData().size() > lastPlayPos) {
                    rvVideoList.smoothScrollToPosition(lastPlayPos);
                }
            }


            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }


    /**
     * 课程详情
     */
    private void requestVideoDetail(String courseId, boolean isAuto) {
        RequestCenter.requestHblVideoDetail(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                HblVideoDetailBean dataBean = GsonUtils.toObject(responseObj.toString(), HblVideoDetailBean.class);
                // Every level down to the first child section is checked, because only that first
                // section is played.
                if (dataBean == null || dataBean.getData() == null || dataBean.getData().getLesson() == null
                        || dataBean.getData().getLesson().isEmpty()
                        || dataBean.getData().getLesson().get(0).getChild() == null
                        || dataBean.getData().getLesson().get(0).getChild().isEmpty()) {
                    return;
                }

                String sectionId = dataBean.getData().getLesson().get(0).getChild().get(0).getSection_id();

                // These fields are updated only after a valid response, so a failed or empty
                // detail leaves the previous episode's values in place.
                nowCourseId = courseId;
                nowSectionId = sectionId;
                nowCourseName = dataBean.getData().getCourse().getName(); //课程名字
                nowSectionName = dataBean.getData().getLesson().get(0).getChild().get(0).getSection_name(); //第一集的名字
                nowTitle = dataBean.getData().getCourse().getTitle_pic();

                requestVideoUrl(courseId, sectionId, dataBean.getData().getCourse().getTitle_pic(), isAuto);

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, courseId);
    }


    private void requestVideoUrl(String couseId, String sectionId, final String img, final boolean isAuto) {
        MainVM.INSTANCE.requestVideoUrl(couseId, sectionId, new DesCallBack<CourseVideoBean>() {
            @Override
            public void success(@NonNull CourseVideoBean courseVideoBean) {
                // The CC URL is reset to empty when missing, so a previous episode's value is not
                // reused.
                if (courseVideoBean.getResource().getResourceData() != null && courseVideoBean.getResource().getResourceData().getUrl() != null) {
                    GKVideo.Companion.setCcVideo(courseVideoBean.getResource().getResourceData().getUrl());
                } else {
                    GKVideo.Companion.setCcVideo("");
                }
                //获取后台播放器的类型
                if (courseVideoBean.getResource().playerCore != null && !courseVideoBean.getResource().playerCore.isEmpty()) {
                    pCore = courseVideoBean.getResource().playerCore;
                }

                LogUtil.e("当前setStudyRecordId：" + courseVideoBean.getResource().getStudyRecordId());
                GKVideo.Companion.setStudyRecordId(courseVideoBean.getResource().getStudyRecordId());

                // Playback needs code "200" and at least one qiniuVideo entry; only the first
                // entry's src is used. Otherwise the server message is toasted.
                if ("200".equals(courseVideoBean.getCode()) && courseVideoBean.getResource().getQiniuVideo() != null
                        && !courseVideoBean.getResource().getQiniuVideo().isEmpty()) {
                    settingUrl(courseVideoBean.getResource().getQiniuVideo().get(0).src, img, isAuto);
                } else {
                    ToastUtils.showShort(courseVideoBean.getMsg());
                }
            }

            @Override
            public void failed(@NonNull Throwable throwable) {
                if (throwable != null) {
                    ToastUtils.showShort(throwable.getMessage());
                }
            }
        });
    }

    private void settingUrl(String url, String img, boolean isAuto) {
        // Set before the null check on the player, so onResume will reload even if the view is
        // gone.
        videoUrl = url;
        if (jzvdStd != null) {
            jzvdStd.setVideoInfo(nowCourseId, nowCourseName, nowSectionId, nowSectionName);
            // A pCore of "exo" selects JZMediaExo; any other value selects JZMediaIjk.
            jzvdStd.setUp(
                    url
                    , nowSectionName, 0, pCore.equals("exo") ? JZMediaExo.class : JZMediaIjk.class);

            Glide.with(this).load(img).into(jzvdStd.posterImageView);

            // A seek happens only for the auto-played episode with a saved position above 0.
            // seekToInAdvance is applied when the start button triggers playback; otherwise
            // startVideo plays from the beginning.
            if (isAuto && lastPlayTime > 0) {
                jzvdStd.seekToInAdvance = lastPlayTime;
                jzvdStd.startButton.performClick();
            } else {
                jzvdStd.startVideo();
            }
        }
    }


    /**
     * Returns the layout id that onCreate passes to setContentView before binding.
     */
    private int initView() {

        return R.layout.activity_cartoon;
    }

}
