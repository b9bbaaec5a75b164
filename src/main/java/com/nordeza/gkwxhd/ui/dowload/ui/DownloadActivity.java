/*
 * Runs the downloads screen. On setup it subscribes to the event bus and, when there is no
 * network, shows an offline tip naming the account stored under last_uid. It then initializes
 * DataSet and DownloadController and fills a two-page pager with the recorded-course and documents
 * fragments, and the tab strip takes its labels from the pager adapter. While subscribed, a bus
 * event of type 150 loads a course detail fragment with the event's course id into fl_content. The
 * subscription is dropped in onDestroy.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.DownloadContract;
import com.nordeza.gkwxhd.presenter.weModular.DownloadPresenter;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.jess.arms.utils.DeviceUtils;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 下载二级页面
 */
public class DownloadActivity extends BaseActivity<DownloadContract.presenter> implements DownloadContract.View {

    /**
     * Filled by DownloadActivity_ViewBinding from the layout returned by initView, and set back to
     * null when that binding is unbound.
     */
    @BindView(R.id.tv_title)
    TextView textView ;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.stl_tab)
    XTabLayout stlTab;
    @BindView(R.id.tv_cache_tips)
    TextView tvCacheTips;


    @Override
    public DownloadContract.presenter initPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_viewpage_dowload;
    }

    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The tip appears only when offline and shows the account whose cache is listed, read from
        // the last_uid preference with U in front. When online the tip keeps the visibility it has
        // in the layout.
        if (!DeviceUtils.netIsConnected(mActivity)){
            tvCacheTips.setVisibility(View.VISIBLE);
            tvCacheTips.setText("离线中，当前缓存属于账户U" + SPUtils.getInstance(mActivity).getString("last_uid"));
        }

        DataSet.init(this);
        DownloadController.init();
        textView.setText("我的缓存");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecordCourseDownloadFragment.newInstance());
        fragments.add(DataDownloadFragment.newInstance( ));
        // Titles match the fragments list by index: position 0 is the recorded-course tab and
        // position 1 the documents tab.
        String[] titles = new String[] {"录播课", "资料"};

        // If the pager was not bound, setup stops here, and the tab strip is never connected.
        if (null == viewpage){
           return ;
        }
        viewpage.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),fragments,titles));

        // setupWithViewPager makes one tab per page using getPageTitle, and MODE_FIXED shows all
        // tabs at once instead of letting them scroll.
        stlTab.setupWithViewPager(viewpage);
        stlTab.setTabMode(XTabLayout.MODE_FIXED);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs, so
        // neither page is rebuilt.
        viewpage.setOffscreenPageLimit(2);

    }


    /**
     * Only type 150 is handled, opening the detail fragment for getDownloadedCourseId() in
     * fl_content. Any other event type is ignored.
     */
    @Subscribe
    public void onEvent(SendEvent sendEvent) {
        switch (sendEvent.type) {
            case 150:
                loadRootFragment(R.id.fl_content, DownloadCourseDetailFragment.newInstance(sendEvent.getDownloadedCourseId()));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so the bus no longer holds this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This and the following View callbacks are empty, so presenter requests to close, show
     * loading, messages or layouts, or launch activities have no visible effect here.
     */
    @Override
    public void killMyself() {
    }

    @Override
    public void showLoading(String message) {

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
    public void showLoadingLayout() {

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
    public void showSuccessLayout() {

    }

    @OnClick({ R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
               // The back row finishes the whole activity, including any detail fragment loaded
               // into fl_content.
               finish();
               break;


        }
    }




  /**
   * FragmentPagerAdapter keeps each fragment it creates in the manager, so getItem is asked only
   * for pages not yet built.
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        /**
         * Copies both inputs into its own lists. titles must have at least as many entries as
         * fragments, or getPageTitle throws for the missing positions.
         */
        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments.addAll(fragments);
            this.titles.addAll(Arrays.asList(titles));
        }


        @Override
        public int getCount () {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle ( int position){
            return titles.get(position);
        }

        @Override
        public Fragment getItem ( int position){
            return fragments.get(position);
        }
    }
}
