/*
 * Dialog-styled variant of the course player, using AiDialogJzvdStd. onCreate reads the course and
 * section ids from a deep-link URI and/or the inherited bundle. A deep link may also carry login
 * data, a device serial and a grade, which are persisted in SPUtils. Then
 * CoursePlayDetailPresenter is asked for the details. The presenter calls back into settingUrl,
 * which starts playback and remembers the url, and into the show*Layout methods for the
 * LoadingLayout. On pause it also posts a CloseVideo event through EventBusUtils, and onResume
 * rebuilds the player with the JZMediaExo engine.
 */
package com.nordeza.gkwxhd.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.nordeza.common.ktx.JZMediaExo;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.CoursePlayDetailContract;
import com.nordeza.gkwxhd.presenter.homeModular.CoursePlayDetailPresenter;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

public class CoursePlayDetailDialogActivity extends BaseActivity<CoursePlayDetailContract.presenter>
        implements CoursePlayDetailContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.jz_video)
    AiDialogJzvdStd jzvdStd;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    /**
     * Empty until settingUrl runs; onResume uses it only once it is non-empty.
     */
    private String url = "";
    /**
     * Keep their current values unless the URI or bundle supplies a replacement.
     */
    private String courseId = "";
    private String sectionId = "";

    @Override
    protected int initView() {
        return R.layout.activity_play_dialog_layout;
    }

    @Override
    protected void initData() {
        setViewClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this).init();
        // Taken only when the intent carries a data URI.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            // Needs id, token and code, each under either its plain or its "tokenuser" name. For
            // example, userId, userToken and tokenuserCode pass the check, but the plain branch
            // below then passes a null code to putCode.
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null)
                    && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null)
                    && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                if (uri.getQueryParameter("userId") != null) {
                    // Argument order is token, id, code.
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }
                // The login state is marked both in WeApplication's static flags and in SPUtils
                // under "is_login".
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;// 标识不需要重新登录
                SPUtils.getInstance(this).put("is_login", true);
            }
            // These two values are stored independently of the credential check.
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }
            if (uri.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
            }
            if (uri.getQueryParameter("courseId") != null) {
                courseId = uri.getQueryParameter("courseId");
            }
            if (uri.getQueryParameter("sectionId") != null) {
                sectionId = uri.getQueryParameter("sectionId");
            }
            // Details are requested for the deep link even if no ids were found in it.
            mPresenter.getRecordCourseDetails(courseId, sectionId);
        }

        // Uses the key "courseid" in lower case. When a deep link was also handled, these ids
        // replace the URI ones and a second request is made.
        if (bundle != null) {
            if (bundle.containsKey("courseid")) {
                courseId = bundle.getString("courseid");
            }
            if (bundle.containsKey("sectionId")) {
                sectionId = bundle.getString("sectionId");
            }
            mPresenter.getRecordCourseDetails(courseId, sectionId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume because url is not yet set. Afterwards the player is set up
        // again with JZMediaExo passed explicitly, which settingUrl does not do.
        if (StringUtils.isNotEmpty(url) && jzvdStd != null) {
            jzvdStd.setUp(url, "", 0, JZMediaExo.class);
        }
    }

    public void setViewClickListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public CoursePlayDetailContract.presenter initPresenter() {
        return new CoursePlayDetailPresenter(this);
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int closeTime) {

    }

    @Override
    public void settingUrl(final String url, String coverUrl, boolean isAutoPlay) {
        this.url = url;
        // Here setUp is called without an engine class, unlike in onResume.
        jzvdStd.setUp(url, "", 0);
        jzvdStd.startVideo();
        Glide.with(this).load(coverUrl).into(jzvdStd.posterImageView);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (jzvdStd != null) {
            // Pauses the current Jzvd player, then posts CloseVideo on every pause while the view
            // is bound.
            Jzvd.goOnPlayOnPause();
            EventBusUtils.INSTANCE.postEvent(new Event.CloseVideo());
        }
    }

    @Override
    public void killMyself() {
        if (jzvdStd != null) {
            // Releasing players and clearing saved progress depend on backPress returning true;
            // finish() is reached in both cases.
            if (Jzvd.backPress()) {
                Jzvd.goOnPlayOnPause();
                Jzvd.releaseAllVideos();
                JZUtils.clearSavedProgress(getApplicationContext(), null);
            }
        }
        finish();
    }

    @Override
    public void showLoadingLayout() {
        // Each show*Layout method does nothing while loadingLayout is unbound; otherwise it sets
        // the status code used for that state.
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    @Override
    public void showEmptyLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(1);
            loadingLayout.setEmptyImage(R.mipmap.xzy_empty);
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
    public void showNoNetworkLayout() {

    }

    @Override
    public void onClick(View view) {
        // Only iv_back has a listener, so this is the single case.
        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Before super.onDestroy(), which unbinds the views and sets jzvdStd to null.
        if (jzvdStd != null) {
            // Runs the full teardown regardless of what backPress returns, unlike killMyself.
            Jzvd.backPress();
            Jzvd.goOnPlayOnPause();
            Jzvd.releaseAllVideos();
            JZUtils.clearSavedProgress(getApplicationContext(), null);
        }
        super.onDestroy();
    }
}
