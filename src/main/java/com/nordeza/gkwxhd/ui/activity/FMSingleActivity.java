/*
 * Hosts a three-page fragment pager and picks the opening tab from a type value carried in the
 * launching Intent's URI. initData registers with EventBus and copies login credentials, cookie,
 * device and grade parameters from the URI into SPUtils preferences. It then calls reseltDate to
 * build the pager and select the tab. If a service with the given class name is already running, a
 * frame animation in the player bar starts at once; EventBus events 168 and 169 start and stop it
 * later. Clicks on the three tab headers switch pages, and a click on the bar opens FMPlayActivity
 * using the shared play state in WeApplication.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.common.widget.ViewPagerAdapter;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.fmModular.FMContract;
import com.nordeza.gkwxhd.presenter.fmModular.FMPresenter;
import com.nordeza.gkwxhd.ui.fragment.fmModular.FMCourseFragment;
import com.nordeza.gkwxhd.ui.fragment.fmModular.FMFamilyFragment;
import com.nordeza.gkwxhd.ui.fragment.fmModular.FMGroupFragment;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.NoViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FMSingleActivity extends BaseNewActivity<FMContract.presenter> implements FMContract.View {


    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.rl_fm)
    RelativeLayout rlFm;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.rl_3)
    RelativeLayout rlFamily;
    @BindView(R.id.ll_fm)
    RelativeLayout llFm;
    @BindView(R.id.iv_fm)
    ImageView ivFm;
    @BindView(R.id.viewpage)
    NoViewPager viewpage;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv1)
    TextView tv1;
    Unbinder unbinder;
    /**
     * Set from the gradeId query parameter, or from the stored gradeId preference when the Intent
     * has no URI data; it stays 1 only if the value that was read does not parse.
     */
    private int gradeid = 1;
    /**
     * Empty unless the launching URI has a type parameter; reseltDate chooses the opening tab from
     * it, so initData must set it before calling reseltDate.
     */
    private String type = "";

    /**
     * Each lifecycle callback below reports a named trace point to LaunchManager, with the boolean
     * flag as written for that callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    protected int initView() {
        return R.layout.activity_base_fm;
    }
    @Override
    public FMContract.presenter initPresenter() {
        return new FMPresenter(this);
    }

    /**
     * Runs on the main thread because both branches change views; type 168 starts the bar
     * animation, 169 stops it, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent sendEvent) {
        switch (sendEvent.type) {
            case 168:
                runFrame();
                break;
            case 169:
                stopFrame();
                break;
        }
    }

    /**
     * Builds a fresh adapter with three fragments in fixed order (index 0 FMCourseFragment, 1
     * FMGroupFragment, 2 FMFamilyFragment) and titles in the same order. It then selects the page,
     * header and underline from type. A non-empty type hides the other two headers: "19" opens
     * index 2, "23" or "27" opens index 1, and any other value opens index 0. An empty type keeps
     * all headers visible and selects index 0. Any exception is logged and falls back to the
     * success layout.
     */
    public void reseltDate() {
        try {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewpage.setOffscreenPageLimit(0);
            viewpage.isScroll = true;
            List<Fragment> list = new ArrayList<>();
            List<String> list2 = new ArrayList<>();
            // Titles are added in the same order as the fragments below, so title i labels page i.
            list2.add("心理FM");

            list2.add("成长课程");
            list2.add("家庭教育");
            list.add(FMCourseFragment.newInstance());

            // Only type "27" passes 27 to the group fragment; every other type, including an empty
            // one, passes 0.
            if (!type.isEmpty() && type.equals("27"))
                list.add(FMGroupFragment.newInstance(27));
            else list.add(FMGroupFragment.newInstance(0));
            list.add(FMFamilyFragment.newInstance());

            adapter.setItems(list, list2);
            viewpage.setAdapter(adapter);
            if (StringUtils.isNotEmpty(type)) {
                // The loading layout is shown while the headers are rearranged and is switched
                // back by showSuccessLayout when the branch finishes.
                showLoadingLayout();
                if ("19".equals(type)) {
                    if (viewpage == null) return;
                    viewpage.setCurrentItem(2, false);
                    rlFm.setVisibility(View.GONE);
                    rlGroup.setVisibility(View.GONE);
                    rlFm.setSelected(false);
                    rlGroup.setSelected(false);
                    rlFamily.setSelected(true);
                    // In each branch exactly one of view1, view2 and view3 is made visible, the
                    // one numbered one above the selected page index.
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                } else if ("23".equals(type) || "27".equals(type)) {
                    if (viewpage == null) return;
                    viewpage.setCurrentItem(1, false);
                    rlFm.setVisibility(View.GONE);
                    rlFamily.setVisibility(View.GONE);
                    rlFm.setSelected(false);
                    rlGroup.setSelected(true);
                    rlFamily.setSelected(false);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                    if ("27".equals(type)) {
                        // Type "27" also replaces tv1's text with a different label; type "23"
                        // keeps the layout's text.
                        tv1.setText("故事天地");
                    }
                } else {
                    if (viewpage == null) return;
                    viewpage.setCurrentItem(0, false);
                    rlGroup.setVisibility(View.GONE);
                    rlFamily.setVisibility(View.GONE);
                    rlFm.setSelected(true);
                    rlGroup.setSelected(false);
                    rlFamily.setSelected(false);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                showSuccessLayout();
            } else {
                showSuccessLayout();
                viewpage.setCurrentItem(0, false);
                rlFm.setSelected(true);
                rlGroup.setSelected(false);
                rlFamily.setSelected(false);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
            }
        }catch (Exception e){
            showSuccessLayout();
            LogUtils.debugInfo(e.getMessage());
        }
    }
    /**
     * Page name sent to the analytics page start and end calls in onResume and onPause.
     */
    public String pageName = "成长营";


    /**
     * Removes the EventBus subscription made in initData so events stop reaching this activity
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These FMContract.View callbacks are empty, so presenter calls to them change nothing on
     * screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }


    /**
     * Reads the launching URI into preferences and fields, then builds the pager. reseltDate runs
     * last so that type has already been read.
     */
    @Override
    protected void initData() {

        // The isRegistered check prevents a second registration of the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            // Credentials are stored only when an id, a token and a code are each present under
            // either the plain key or the token-prefixed key. A present userId selects the plain
            // keys for all three values; otherwise the token-prefixed keys are used.
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null) && (
                    uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null) && (
                    uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }
                // Login is recorded in both static WeApplication flags and the is_login
                // preference.
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
                SPUtils.getInstance(this).put("is_login", true);
            }
            if (uri.getQueryParameter("type") != null) {
                // The type is saved under schemeItem and also kept in the field for reseltDate.
                SPUtils.getInstance(this).put("schemeItem", uri.getQueryParameter("type"));
                type = uri.getQueryParameter("type");
            }

            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }
            if (uri.getQueryParameter("tokenuserCookie") != null) {
                SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("tokenuserCookie"));
            }
            // userCookie is checked after tokenuserCookie, so when both are present the cookie
            // preference ends up holding userCookie.
            if (uri.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("userCookie"));
            }
            if (uri.getQueryParameter("gradeId") != null) {
                // A non-numeric gradeId is only logged: gradeid keeps its earlier value, and the
                // preference is not written because put comes after the parse.
                try {
                    gradeid = Integer.parseInt(uri.getQueryParameter("gradeId"));
                    SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
                } catch (NumberFormatException e) {
                    LogUtils.debugInfo(e.getMessage());
                }
            }

        } else {
            try {
                // Without URI data the grade comes from the saved preference with a default of
                // "0", so gradeid becomes 0 when nothing was saved.
                gradeid = Integer.parseInt(SPUtils.getInstance(this).getString("gradeId", "0"));
            } catch (NumberFormatException e) {
                LogUtils.debugInfo(e.getMessage());
            }
        }
        reseltDate();

        // If the play service is already running when the screen opens, the bar animation starts
        // now instead of waiting for event 168.
        if (isRunService(mActivity, "com.nordeza.gkwxhd.ui.service.FMNewPlayService")) {
            runFrame();
        }
    }

    /**
     * Scans the services returned by ActivityManager.getRunningServices and returns true at the
     * first one whose class name equals className exactly; an empty list yields false.
     */
    public boolean isRunService(Context context, String className) {
        boolean isRun = false; // 返回true表示正在运行
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        // 获取运行的Service列表
        for (ActivityManager.RunningServiceInfo si : serviceList) {
            if (className.equals(si.service.getClassName())) {
                isRun = true;
                break;
            }
        }
        return isRun;
    }

    //开始播放动画
    public void runFrame() {
        llFm.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(getResources().getDrawable(R.mipmap.im1), 70);
        frameAnimation.addFrame(getResources().getDrawable(R.mipmap.im2), 70);
        frameAnimation.addFrame(getResources().getDrawable(R.mipmap.im3), 70);
        frameAnimation.addFrame(getResources().getDrawable(R.mipmap.im4), 70);
        frameAnimation.addFrame(getResources().getDrawable(R.mipmap.im5), 70);
        frameAnimation.addFrame(getResources().getDrawable(R.mipmap.im6), 70);
        frameAnimation.addFrame(getResources().getDrawable(R.mipmap.im7), 70);
        frameAnimation.setOneShot(false);
        ivFm.setBackgroundDrawable(frameAnimation);
        frameAnimation.start();
    }

    /**
     * Stops the background animation only if it exists and is running, and hides the player bar in
     * every case.
     */
    public void stopFrame() {
        AnimationDrawable animationDrawable = (AnimationDrawable) ivFm.getBackground();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        llFm.setVisibility(View.GONE);
    }

    /**
     * LoadingLayout status 4 is used for loading and 0 for success; the null check skips the call
     * when the layout is not bound.
     */
    @Override
    public void showLoadingLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
    }

    /**
     * Each tab click repeats reseltDate's header and underline updates for the same index. Only
     * the first tab also posts SendEvent 310.
     */
    @OnClick({R.id.rl_fm, R.id.rl_group, R.id.rl_3, R.id.ll_fm, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_fm:
                viewpage.setCurrentItem(0, false);
                rlFm.setSelected(true);
                rlGroup.setSelected(false);
                rlFamily.setSelected(false);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                EventBus.getDefault().post(new SendEvent(310));
                break;
            case R.id.rl_group:
                viewpage.setCurrentItem(1, false);
                rlFm.setSelected(false);
                rlGroup.setSelected(true);
                rlFamily.setSelected(false);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                break;
            case R.id.rl_3:
                viewpage.setCurrentItem(2, false);
                rlFm.setSelected(false);
                rlGroup.setSelected(false);
                rlFamily.setSelected(true);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                break;
            // Copies the current play id and flags from WeApplication into the bundle before
            // setting isOne to true, so the started FMPlayActivity receives the previous isOne
            // value.
            case R.id.ll_fm:
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", WeApplication.fmPlayBean.getFmPlayId());
                bundle1.putBoolean("isOne", WeApplication.isOne);
                bundle1.putBoolean("isFm", WeApplication.fmPlayBean.isFm());
                WeApplication.fmPlayBean.setNotify(true);
                Intent scoreIntent = new Intent(mActivity, FMPlayActivity.class);
                scoreIntent.putExtras(bundle1);
                startActivity(scoreIntent);
                WeApplication.isOne = true;
                break;
        }
    }

    /**
     * Starts analytics page tracking under pageName; onPause ends it with the same name.
     */
    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
        MobclickAgent.onPageStart(pageName);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
