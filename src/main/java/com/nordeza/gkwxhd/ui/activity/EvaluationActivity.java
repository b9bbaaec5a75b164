/*
 * Shows the evaluation entry screen: it takes login data and a grade from an incoming link or from
 * storage, asks the server whether the user may take evaluations, and opens web pages for starting
 * a test or viewing past records. initData runs first. It saves any credentials, cookie and grade
 * from the link through SPUtils, sets WeApplication.isLogin, and points ApiConfig.AI at this
 * channel's host; requestData and both click handlers then read these values. The server reply can
 * fill gradeid and relabel the start button, and the start handler reads both. A PAG animation is
 * added to its container and started at the end of initData.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.EvaluationBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.pag.PagPlayerView;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import org.libpag.PAGView;

/**
 * Views in the fields below are filled by EvaluationActivity_ViewBinding and set back to null on
 * unbind, so they are usable only between those two points.
 */
public class EvaluationActivity extends BaseNewActivity {
    @BindView(R.id.tv_evaluation_record)
    TextView tv_evaluation_record;
    @BindView(R.id.tv_start_test)
    TextView tv_start_test;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.back_tv)
    ImageView back_tv;
    @BindView(R.id.tv_user_card)
    TextView tv_user_card;
    @BindView(R.id.rl_eva)
    RelativeLayout rl_eva;
    /**
     * Grade sent with the start-test URL, where 0 means no grade is known yet. It is set from the
     * link's gradeId or, without link data, from the stored value. requestData replaces it with
     * the server's grade only while it is still 0.
     */
    int gradeid = 0;

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls ApiManager directly.
        return null;
    }


    /**
     * Shared by both click handlers; each click replaces it with a new Intent before starting it.
     */
    Intent intent;

    @Override
    protected int initView() {
        // Layout whose ids EvaluationActivity_ViewBinding looks up.
        return R.layout.activity_evaluation_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle callback reports a named page event to LaunchManager after the superclass
        // call. The flag is true for create, restart and stop, and false for start and resume.
        LaunchManager.onTracePage(this, "page_onCreate", true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    protected void initData() {
        // Link handling runs only when the activity was opened with a data URI. A link without
        // gradeId leaves gradeid at 0 and does not read the stored grade.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            // Login credentials may arrive either as user* or tokenuser* query parameters
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null) &&
                    (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null) &&
                    (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                // The presence of userId picks the prefix for all three saved values. With userId
                // present, userToken and userCode are taken with it; otherwise all three
                // tokenuser* values are used.
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }
                // Marks the session as logged in, so both click handlers open the web view instead
                // of AddActivityActivity, and requestData passes true to addHeardToken.
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
            }
            if (uri.getQueryParameter("tokenuserCookie") != null) {
                SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("tokenuserCookie"));
            }
            // Checked after tokenuserCookie, so userCookie overwrites it when a link carries both.
            if (uri.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("userCookie"));
            }
            if (uri.getQueryParameter("gradeId") != null) {
                try {
                    // The value is parsed before it is stored. gradeId=7 sets gradeid to 7 and
                    // stores "7". A non-numeric value such as gradeId=abc throws, which leaves
                    // gradeid at 0 and the stored grade unchanged.
                    gradeid = Integer.parseInt(uri.getQueryParameter("gradeId"));
                    SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
                } catch (NumberFormatException ignored) {
                }
            }
        } else {
            // Without link data the stored grade is used: a missing key yields "0", and an
            // unparsable stored value leaves gradeid at 0.
            try {
                gradeid = Integer.parseInt(SPUtils.getInstance(this).getString("gradeId", "0"));
            } catch (NumberFormatException ignored) {
            }
        }

        // Rebuilds the static AI base URL with this device's channel as the first part of the host
        // when the current URL does not already contain that channel string. Both click handlers
        // build their URLs from it, so this must happen before they are attached.
        if (!ApiConfig.AI.contains(DeviceUtils.getChannel(this))) {
            ApiConfig.AI = "https://" + DeviceUtils.getChannel(this) + ".learnhub.example/p-ai/";
        }
        // The access check is asynchronous and the handlers are attached without waiting for it. A
        // start-test click before the reply arrives therefore sends whatever gradeid holds at that
        // moment.
        requestData();
        tv_start_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    LogUtilH.e("tv_start_test fastClick ");
                    return;
                }
                // Matches the label that onSuccess sets when the server reports gradeId 0, so a
                // teacher account gets a toast instead of the test page.
                if (tv_start_test.getText().toString().contains("需切换成学生身份")) {
                    UiUtils.makeText("当前身份为老师,请切换身份后继续", Toast.LENGTH_SHORT);
                    return;
                }

                // Logged-in users get the subject page for gradeid in WebviewX5Activity; everyone
                // else is sent to AddActivityActivity.
                if (WeApplication.isLogin) {
                    intent = new Intent(EvaluationActivity.this, WebviewX5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ApiConfig.AI + "ai/subject?grade=" + gradeid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(EvaluationActivity.this, AddActivityActivity.class));
                }

            }
        });
        tv_evaluation_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    LogUtilH.e("tv_evaluation_record fastClick ");
                    return;
                }

                if (WeApplication.isLogin) {
                    intent = new Intent(EvaluationActivity.this, WebviewX5Activity.class);
                    Bundle bundle = new Bundle();
                    // The records page takes no grade and, unlike the start button, has no teacher
                    // check.
                    bundle.putString("url", ApiConfig.AI + "ai/records");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(EvaluationActivity.this, AddActivityActivity.class));
                }
            }
        });
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // createPlayer already stores the player in pagPlayer, so this assignment sets the same
        // object again.
        pagPlayer = createPlayer();
        PAGView pagView = pagPlayer.createView(this, "星球.pag");
        pagView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Match-parent layout params make the animation fill mPagContainer.
        mPagContainer.addView(pagView);


        pagView.setRepeatCount(0);
        pagView.play();
    }

    /**
     * Holds the player created in initData for the life of the activity.
     */
    private PagPlayerView pagPlayer;
    @BindView(R.id.fl_pag_container)
    FrameLayout mPagContainer;

    /**
     * Assigns the new player to pagPlayer as well as returning it, so the field is set even if the
     * caller ignores the result.
     */
    private PagPlayerView createPlayer() {
        PagPlayerView playerView = new PagPlayerView();
        return pagPlayer = playerView;
    }


    /**
     * Queries evaluation access for the current user. The request carries the login flag, stored
     * token and user id as headers, plus the stored cookie. It runs on a new thread and delivers
     * its result on the main thread, so the callbacks can update views directly.
     */
    private void requestData() {
        showLoadingLayout();
        ApiManager.getInstance(this).addHeardToken(WeApplication.isLogin,SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId())
                .getCeping(ApiConfig.API_WORK + "evaluation/queryEvaluationAccess", SPUtils.getInstance(this).getCookie())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new ApiSubscriberCallBack<EvaluationBean>() {
                    @Override
                    public void onSuccess(EvaluationBean evaluationBean) {
                        // The reply is handled only when StringUtils reports the bean as
                        // non-empty; otherwise nothing on screen changes.
                        if (StringUtils.isNotEmpty(evaluationBean)) {
                            // A server gradeId of 0 is treated as a teacher account. tv_info
                            // explains this, and the start button takes the label its click
                            // handler checks for.
                            if (evaluationBean.result.gradeId == 0) {
                                tv_info.setText("当前身份为老师，请去个人中心切换身份后再试");
                                tv_start_test.setText("需切换成学生身份");
                            } else {
                                // A grade from the link or from storage takes precedence; the
                                // server's grade only fills in when none was found. For example,
                                // link grade 5 with server grade 8 keeps 5, while no grade with
                                // server grade 8 gives 8.
                                if (gradeid == 0) {
                                    gradeid = evaluationBean.result.gradeId;
                                }
                                // For the peisheng channel, read here through DateUtils, the
                                // membership list is ignored and a fixed quota message is shown.
                                if ("peisheng".equals(DateUtils.getChannel(EvaluationActivity.this))) {
                                    tv_info.setText("支持每学科每月测评2次，复测2次");
                                } else {
                                    if (evaluationBean.result.authList != null && evaluationBean.result.authList.size() > 0) {
                                        if (tv_info == null) {
                                            return;
                                        }
                                        tv_info.setText("您是年卡会员");
                                        String info = "";
                                        // Each name is followed by two newlines, so names A and B
                                        // become A, blank line, B, blank line. The text is set,
                                        // but the view is then hidden.
                                        for (EvaluationBean.Result.AuthList authList : evaluationBean.result.authList) {
                                            info = info + authList.name + "\n\n";
                                        }
                                        tv_user_card.setText(info);
                                        tv_user_card.setVisibility(View.GONE);
                                    } else {
                                        if (tv_info == null) {
                                            return;
                                        }
                                        // A null or empty authList shows the free-trial message.
                                        tv_info.setText("您暂未开通会员权限，享有免费体验3次");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only shows a toast. tv_info and the start label keep their
                        // layout text, so the start button still opens the test with the current
                        // gradeid.
                        UiUtils.makeText("测评权限查询失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });
    }


    /**
     * The base-class view hooks from here down are empty, so calls such as showLoadingLayout in
     * requestData change nothing on screen.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

}
