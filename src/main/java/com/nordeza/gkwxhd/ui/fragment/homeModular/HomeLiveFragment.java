/*
 * Shows the same three-tab live listing as HomeLiveActivity, but as a fragment: initData creates
 * the pager's pages, and in onViewClicked the tabs switch pages and highlight themselves. Its back
 * control only posts event 111 on EventBus and has no isAutoSecondMenu handling or destroy-time
 * event. The view callbacks from HomeLiveContract are empty, so presenter calls to them have no
 * visible effect.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.common.widget.ViewPagerAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeLiveContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeLivePresenter;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.customview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeLiveFragment extends BaseFragment<HomeLiveContract.presenter> implements HomeLiveContract.View {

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

    @Override
    public HomeLiveContract.presenter initPresenter() {
        return new HomeLivePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_live, null, false);
    }

    /**
     * Titles and fragments are added in the same order, so pager positions 0, 1 and 2 match
     * rl_start, rl_end and rl_my. On any exception only the message is logged, and the rest of the
     * setup is skipped.
     */
    @Override
    protected void initData() {

        try {
            // The child fragment manager makes the pages children of this fragment, so they are
            // tied to its lifecycle rather than the host activity's.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            viewpage.setOffscreenPageLimit(0);
            viewpage.isScroll = true;
            List<Fragment> fragmentList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            titleList.add("即将开始");
            titleList.add("已结束");
            titleList.add("已预约");
            // Both list pages use HomeRecyLiveFragment and differ only by the argument "1" or "2";
            // the third page is HomeMyLiveFragment.
            fragmentList.add(HomeRecyLiveFragment.newInstance("1"));
            fragmentList.add(HomeRecyLiveFragment.newInstance("2"));
            fragmentList.add(HomeMyLiveFragment.newInstance("1"));
            viewPagerAdapter.setItems(fragmentList, titleList);
            viewpage.setAdapter(viewPagerAdapter);
            // The initial selection mirrors the rl_start case: first tab selected and only view1
            // shown.
            viewpage.setCurrentItem(0);
            rlStart.setSelected(true);
            rlEnd.setSelected(false);
            rlMy.setSelected(false);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

        }catch (Exception e){
            LogUtils.debugInfo(e.getMessage());
        }

    }


    /**
     * The four ids come from one annotation, so all of them must exist in fragment_home_live; any
     * id not handled by a case does nothing.
     */
    @OnClick({R.id.ll_back, R.id.rl_start, R.id.rl_end, R.id.rl_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Posting event 111 is all the back control does here; the fragment itself is not
            // removed by this method.
            case R.id.ll_back:
                EventBus.getDefault().post(new SendEvent(111));
                break;

            // Every tab case calls setCurrentItem with smooth scrolling off and resets all three
            // tabs and indicators, so only one stays selected.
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

    public static HomeLiveFragment newInstance() {
        HomeLiveFragment homeLiveFragment = new HomeLiveFragment();
        return homeLiveFragment;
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
