/*
 * Shows the premium area as tabs with one child fragment per area, built from that area's url. On
 * setup it registers for EventBus events and checks connectivity. When offline it shows an error
 * panel and a toast instead of the pager; when online it fills the shared area list with two
 * defaults if needed and builds the pager and tabs. Umeng page timing is started in onResume and
 * ended in onPause under pageName.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.EnjoyContract;
import com.nordeza.gkwxhd.presenter.EnjoyPresenter;
import com.nordeza.gkwxhd.ui.fragment.weModular.EnjoyChildFragment;
import com.jess.arms.base.LazyFragmentPagerAdapter;
import com.jess.arms.base.LazyViewPager;
import com.jess.arms.utils.DeviceUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.ZunXiangAreaBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnjoyFragment extends BaseFragment<EnjoyContract.presenter> implements EnjoyContract.View {

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    LazyViewPager viewPager;
    @BindView(R.id.tab_ll)
    LinearLayout tab_ll;
    @BindView(R.id.no_network_error)
    LinearLayout no_network_error;
    /**
     * The page name reported to MobclickAgent; onPageStart and onPageEnd must use the same name to
     * pair up.
     */
    public String pageName = "尊享专区";

    public static EnjoyFragment newInstance() {
        return new EnjoyFragment();
    }

    @Override
    public EnjoyContract.presenter initPresenter() {
        return new EnjoyPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_enjoy, null, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent sendEvent) {
        int type = sendEvent.type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initData so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initData() {
        // The guard stops a second initData from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Offline, the adapter is never built and only the error panel is visible.
        if (DeviceUtils.netIsConnected(getActivity())) {
            tab_ll.setVisibility(View.VISIBLE);
            no_network_error.setVisibility(View.GONE);
            initAdapter();
        } else {
            tab_ll.setVisibility(View.GONE);
            no_network_error.setVisibility(View.VISIBLE);
            UiUtils.makeText("请检查网络连接", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 数据填充
     */
    private void initAdapter() {
        // When the shared list is empty, two default areas are written back to
        // WeApplication.zunxiangArea so later builds find them.
        if (StringUtils.isEmpty(WeApplication.zunxiangArea)) {
            ArrayList<ZunXiangAreaBean> zunxiangArea = new ArrayList<>();
            zunxiangArea.add(new ZunXiangAreaBean("英语听说", ApiConfig.KOUYU + "gankaoapplead"));
            zunxiangArea.add(new ZunXiangAreaBean("尊享录播课", "https://courses.example/tag/zxvip"));
            WeApplication.zunxiangArea = zunxiangArea;
        }

        List mFragments = new ArrayList<Fragment>();
        // Titles and fragments are filled at the same index, so with two areas page 0 gets area
        // 0's name and fragment.
        String[] mTitles = new String[WeApplication.zunxiangArea.size()];
        for (int i = 0; i < WeApplication.zunxiangArea.size(); i++) {
            mFragments.add(EnjoyChildFragment.newInstance(WeApplication.zunxiangArea.get(i).url));
            mTitles[i] = WeApplication.zunxiangArea.get(i).name;
        }


        TabPagerAdapter mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setScroll(true);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mTabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(1);
        // On each tab selection the pager moves to the selected tab's position.
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tabLayout.getSelectedTabPosition();
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int type) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    /**
     * Serves the fragments built in initAdapter instead of creating them on demand, and takes
     * titles from the parallel array.
     */
    class TabPagerAdapter extends LazyFragmentPagerAdapter {

        private List<Fragment> mFragments;
        private String[] mTitles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be below the title array's length, which holds because both were
            // sized from the same list.
            return mTitles[position];
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return mFragments.get(position);
        }

        // Pages are kept; nothing is destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /**
     * onPageStart here pairs with onPageEnd in onPause for each visible period.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
