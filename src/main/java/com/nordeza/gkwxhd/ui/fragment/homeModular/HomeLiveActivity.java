/*
 * Hosts three pages of live listings in a NoViewPager and keeps three header tabs in step with the
 * page shown: tapping a tab jumps to its page, marks that tab selected and shows only its
 * indicator view. The back control only posts EventBus events. When WeApplication.isAutoSecondMenu
 * is set it also posts event 100000, and backEventPosted keeps onDestroy from posting that event a
 * second time. The view callbacks from HomeLiveContract are left empty.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.common.widget.ViewPagerAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeLiveContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeLivePresenter;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.customview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeLiveActivity extends BaseActivity<HomeLiveContract.presenter> implements HomeLiveContract.View {
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.rl_my)
    RelativeLayout rlMy;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.viewpage)
    NoViewPager viewpage;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Set only by the back control, and only when isAutoSecondMenu is true; onDestroy reads it to
     * skip its own 100000 post.
     */
    private boolean backEventPosted = false;

    @Override
    public HomeLiveContract.presenter initPresenter() {
        return new HomeLivePresenter(this);
    }


    @Override
    protected int initView() {
        return R.layout.fragment_home_live;
    }


    /**
     * Pages and titles are built as parallel lists, so indexes 0, 1 and 2 line up with rl_start,
     * rl_end and rl_my in onViewClicked. On any exception only its message is logged, and the
     * remaining steps are skipped.
     */
    @Override
    protected void initData() {
        try {
            // Uses the activity's own fragment manager, so the three pages belong to this
            // activity.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewpage.setOffscreenPageLimit(0);
            viewpage.isScroll = true;
            List<Fragment> fragmentList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            titleList.add("即将开始");
            titleList.add("已结束");
            titleList.add("已预约");
            fragmentList.add(HomeRecyLiveFragment.newInstance("1"));
            fragmentList.add(HomeRecyLiveFragment.newInstance("2"));
            fragmentList.add(HomeMyLiveFragment.newInstance("1"));
            viewPagerAdapter.setItems(fragmentList, titleList);
            viewpage.setAdapter(viewPagerAdapter);
            // The starting state matches the rl_start case below: page 0 shown, first tab
            // selected, only view1 visible.
            viewpage.setCurrentItem(0);
            rlStart.setSelected(true);
            rlEnd.setSelected(false);
            rlMy.setSelected(false);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);


        } catch (Exception e) {
            LogUtils.debugInfo(e.getMessage());
        }

    }


    /**
     * Each tab case sets the page without scroll animation and then sets all three tabs and
     * indicators, so exactly one tab is selected and one indicator is visible after any tap.
     */
    @OnClick({R.id.ll_back, R.id.rl_start, R.id.rl_end, R.id.rl_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Does not finish the activity itself. Event 111 is always posted, and 100000 is
            // posted before it when isAutoSecondMenu is true.
            case R.id.ll_back:
                if (WeApplication.isAutoSecondMenu) {
                    backEventPosted = true;
                    SendEvent sendEvent=new SendEvent(100000);
                    EventBus.getDefault().post(sendEvent);
                }
                EventBus.getDefault().post(new SendEvent(111));
                break;
            case R.id.rl_start:
                viewpage.setCurrentItem(0, false);
                rlStart.setSelected(true);
                rlEnd.setSelected(false);
                rlMy.setSelected(false);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                break;
            case R.id.rl_end:
                viewpage.setCurrentItem(1, false);
                rlStart.setSelected(false);
                rlEnd.setSelected(true);
                rlMy.setSelected(false);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);

                break;
            case R.id.rl_my:
                viewpage.setCurrentItem(2, false);
                rlStart.setSelected(false);
                rlEnd.setSelected(false);
                rlMy.setSelected(true);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public static HomeLiveActivity newInstance() {
        HomeLiveActivity homeLiveActivity = new HomeLiveActivity();
        return homeLiveActivity;
    }

    /**
     * Example: with isAutoSecondMenu true, pressing back posts 100000 and sets backEventPosted, so
     * destruction posts nothing more; leaving without the back control keeps the flag false, and
     * the post happens here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on destroy too, unless the back button has already posted it.
        if (WeApplication.isAutoSecondMenu && !backEventPosted) {
            SendEvent sendEvent=new SendEvent(100000);
            EventBus.getDefault().post(sendEvent);
        }
    }

    @Override
    public void hideLoading() {}

    @Override
    public void killMyself() {}

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {}

    @Override
    public void showEmptyLayout() {}

    @Override
    public void showErrorLayout() {}

    @Override
    public void showLoading(String msg) {}

    @Override
    public void showLoadingLayout() {}

    @Override
    public void showMessage(String message) {}

    @Override
    public void showNoNetworkLayout() {}

    @Override
    public void showSuccessLayout() {}
}
