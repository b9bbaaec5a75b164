/*
 * Builds a two-tab downloads page, recorded lessons and data, each shown by its own fragment in a
 * ViewPager under an XTabLayout. Before building the tabs it reloads the stored download records
 * and initialises DownloadController. When there is no network, it shows a tip naming the account
 * whose cache is on screen.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.SPUtils;
import com.jess.arms.utils.DeviceUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.DownloadContract;
import com.nordeza.gkwxhd.presenter.weModular.DownloadPresenter;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;

/**
 * The downloads page of the "me" panel: what DownloadActivity shows (recorded lessons and data), as a page.
 */
public class MyDownloadFragment extends BaseFragment<DownloadContract.presenter> implements DownloadContract.View {

    public static MyDownloadFragment newInstance() {
        MyDownloadFragment fragment = new MyDownloadFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public DownloadContract.presenter initPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_viewpage_dowload, null, false);
    }

    @Override
    protected void initData() {
        View root = mRootView;
        // The offline tip takes the account number from the saved last_uid preference and puts a U
        // in front of it.
        if (!DeviceUtils.netIsConnected(mActivity)) {
            TextView tips = root.findViewById(R.id.tv_cache_tips);
            tips.setVisibility(View.VISIBLE);
            tips.setText("离线中，当前缓存属于账户U" + SPUtils.getInstance(mActivity).getString("last_uid"));
        }
        // DataSet.init rereads the records from preferences and replaces the in-memory list, so it
        // runs each time this page's data is set up.
        DataSet.init(mActivity);
        DownloadController.init();
        ((TextView) root.findViewById(R.id.tv_title)).setText("我的缓存");
        // The adapter hands out these two instances: position 0 is the lessons page and position 1
        // the data page, so the titles must stay in the same order.
        final Fragment[] pages = {RecordCourseDownloadFragment.newInstance(), DataDownloadFragment.newInstance()};
        final String[] titles = {"录播课", "资料"};
        ViewPager viewpage = root.findViewById(R.id.viewpage);
        viewpage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }
        });
        XTabLayout tabs = root.findViewById(R.id.stl_tab);
        tabs.setupWithViewPager(viewpage);
        tabs.setTabMode(XTabLayout.MODE_FIXED);
        // A limit of 2 is more than the one neighbour the other page has, so both pages stay alive
        // while the user switches tabs.
        viewpage.setOffscreenPageLimit(2);
    }

    /**
     * All the view callbacks from here on are empty, so whatever the presenter reports through
     * them shows nothing on this page.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Class<?> activityClass, Bundle bundle, int requestCode) {
    }

    @Override
    public void showEmptyLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void showNoNetworkLayout() {
    }

    @Override
    public void showLoadingLayout() {
    }

    @Override
    public void showSuccessLayout() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void killMyself() {
    }
}
