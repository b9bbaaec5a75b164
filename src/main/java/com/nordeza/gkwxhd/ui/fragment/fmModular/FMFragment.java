/*
 * Hosts a three-page pager (course, group and family fragments) under a custom tab bar, plus a
 * floating animated button that reopens the player. initData registers with EventBus, builds the
 * pages through reseltDate, and starts the button animation if the play service is already
 * running. After that, SendEvent types 168 and 169 start and stop the animation, and onDestroy
 * unregisters. Tab clicks and a one-time "schemeItem" preference both choose a page; each keeps
 * the selected flags of the three tab views and the visibility of the three indicator views in
 * step. Tapping the floating button opens FMPlayActivity with state taken from
 * WeApplication.fmPlayBean.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.common.widget.ViewPagerAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMContract;
import com.nordeza.gkwxhd.presenter.fmModular.FMPresenter;
import com.nordeza.gkwxhd.ui.activity.FMPlayActivity;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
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

public class FMFragment extends BaseFragment<FMContract.presenter> implements FMContract.View {

    Unbinder unbinder;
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

    /**
     * 统计使用
     */
    public String pageName = "成长营";

    /**
     * Holds the value read from the "schemeItem" preference in reseltDate; any value other than
     * "19" or "23" selects the first page.
     */
    private String schemeItem = "0";

    public static FMFragment newInstance() {
        return new FMFragment();
    }

    @Override
    public FMContract.presenter initPresenter() {
        return new FMPresenter(this);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base_fm, null, false);
    }


    /**
     * Runs on the main thread because it touches views; type 168 starts the floating-button
     * animation, 169 stops it and hides the button, and other types are ignored.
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
     * Builds the pager and picks the opening tab. A stored "schemeItem" is read and removed at
     * once, so it applies to a single build. In that case the page is chosen only after an 800 ms
     * wait behind the loading layout. Without it, page 0 is selected immediately.
     */
    public void reseltDate() {
        try {
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            viewpage.setOffscreenPageLimit(0);
            viewpage.isScroll = true;
            List<Fragment> pages = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            titles.add("心理FM");
            titles.add("成长课程");
            titles.add("家庭教育");


            // Page order must match the tab indexes used below and in onViewClicked: 0 course, 1
            // group, 2 family. The group page gets type 0, so its category list stays visible.
            pages.add(FMCourseFragment.newInstance());
            pages.add(FMGroupFragment.newInstance(0));
            pages.add(FMFamilyFragment.newInstance());

            pagerAdapter.setItems(pages, titles);
            viewpage.setAdapter(pagerAdapter);
            if (SPUtils.getInstance(mActivity).contains("schemeItem")) {
                schemeItem = SPUtils.getInstance(mActivity).getString("schemeItem");
                SPUtils.getInstance(mActivity).remove("schemeItem");
                showLoadingLayout();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // "19" opens page 2 and hides the other two tabs, leaving only the family
                        // tab. "23" opens page 1 and leaves only the group tab. Anything else
                        // opens page 0 with only the first tab shown. Unlike a tab click, this
                        // path changes tab visibility as well as selection.
                        if ("19".equals(schemeItem)) {
                            // viewpage becomes null once the binding's unbind has run, so if the
                            // view was torn down during the delay the task returns before touching
                            // cleared fields.
                            if (viewpage == null) {
                                return;
                            }
                            viewpage.setCurrentItem(2, false);
                            rlFm.setVisibility(View.GONE);
                            rlGroup.setVisibility(View.GONE);
                            rlFm.setSelected(false);
                            rlGroup.setSelected(false);
                            rlFamily.setSelected(true);
                            view1.setVisibility(View.GONE);
                            view2.setVisibility(View.GONE);
                            view3.setVisibility(View.VISIBLE);
                        } else if ("23".equals(schemeItem)) {
                            if (viewpage == null) {
                                return;
                            }
                            viewpage.setCurrentItem(1, false);
                            rlFm.setVisibility(View.GONE);
                            rlFamily.setVisibility(View.GONE);
                            rlFm.setSelected(false);
                            rlGroup.setSelected(true);
                            rlFamily.setSelected(false);
                            view1.setVisibility(View.GONE);
                            view2.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.GONE);
                        } else {
                            if (viewpage == null) {
                                return;
                            }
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

                    }
                }, 800);


            } else {
                // No pending request: every tab keeps its visibility and page 0 is selected
                // without delay.
                showSuccessLayout();
                viewpage.setCurrentItem(0, false);
                rlFm.setSelected(true);
                rlGroup.setSelected(false);
                rlFamily.setSelected(false);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception is only logged, and the loader is dismissed so the screen is not left
            // covered.
            showSuccessLayout();
            LogUtils.debugInfo(e.getMessage());

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // The isRegistered check avoids the exception EventBus raises when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        reseltDate();

        // Restores the animation when the play service is already running, since a non-sticky
        // start event posted before registration is never delivered here.
        if (isRunService(mActivity, "com.nordeza.gkwxhd.ui.service.FMNewPlayService")) {
            runFrame();
        }


    }

    /**
     * Scans each running service that ActivityManager reports and returns true on the first one
     * whose component class name equals className exactly. It returns false when nothing matches
     * or the list is empty.
     */
    public boolean isRunService(Context mContext, String className) {
        // 进程的管理者,活动的管理者
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        //获取正在运行的服务 最多返回多少条正在运行的服务端信息
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            ComponentName service = runningServiceInfo.service;
            String mClassName = service.getClassName();
            if (className.equals(mClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the floating button and gives its image a new looping AnimationDrawable of seven 70 ms
     * frames, so one cycle lasts 7 × 70 = 490 ms. Each call builds a fresh drawable that replaces
     * the previous background rather than restarting it.
     */
    public void runFrame() {
        llFm.setVisibility(View.VISIBLE);
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.addFrame(getResources().getDrawable(R.mipmap.im1), 70);
        drawable.addFrame(getResources().getDrawable(R.mipmap.im2), 70);
        drawable.addFrame(getResources().getDrawable(R.mipmap.im3), 70);
        drawable.addFrame(getResources().getDrawable(R.mipmap.im4), 70);
        drawable.addFrame(getResources().getDrawable(R.mipmap.im5), 70);
        drawable.addFrame(getResources().getDrawable(R.mipmap.im6), 70);
        drawable.addFrame(getResources().getDrawable(R.mipmap.im7), 70);
        drawable.setOneShot(false);
        ivFm.setBackgroundDrawable(drawable);
        drawable.start();
    }

    public void stopFrame() {
        // The background is the AnimationDrawable that runFrame installed; the null check covers
        // the case where runFrame never ran. The button is hidden either way.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivFm.getBackground();
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        llFm.setVisibility(View.GONE);
    }

    /**
     * Contract callbacks this screen does not use are left empty; only the loading and success
     * layouts are driven, through loadingLayout.
     */
    @Override
    public void showLoading(String msg) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {
        // loadingLayout is null after unbind, so both status setters skip the call rather than
        // fail when the delayed task or a late callback reaches them.
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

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

    @OnClick({R.id.rl_fm, R.id.rl_group, R.id.rl_3, R.id.ll_fm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab case switches page without animation and marks only its own tab and
            // indicator; the first tab also posts SendEvent 310 for other subscribers.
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
            case R.id.ll_fm:
                // Extras are read from WeApplication before isOne is set to true, so the activity
                // receives the earlier isOne value; notify is set to true before launch.
                Bundle bundle = new Bundle();
                bundle.putString("id", WeApplication.fmPlayBean.getFmPlayId());
                bundle.putBoolean("isOne", WeApplication.isOne);
                bundle.putBoolean("isFm", WeApplication.fmPlayBean.isFm());
                WeApplication.fmPlayBean.setNotify(true);
                Intent intent = new Intent(mActivity, FMPlayActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                WeApplication.isOne = true;
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //统计开始
        MobclickAgent.onPageStart(pageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        //统计结束
        MobclickAgent.onPageEnd(pageName);
    }
}
