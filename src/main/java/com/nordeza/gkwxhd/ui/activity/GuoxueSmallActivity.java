/*
 * Shows two tabs, titled "国学" and "自然拼读", over a ViewPager that pages between GuoxueSmallFragment
 * and PingduSmallFragment. onCreate first saves credentials and grade from a launching URI's query
 * parameters into SPUtils, then calls initData. initData finds the views with findViewById, builds
 * the pager adapter and links the XTabLayout to the pager. Unlike GuoxueActivity, it does not
 * store deviceSn or reset isExitLoginBtn. The loading-state and message callbacks are empty, so
 * nothing here changes on their calls.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.fragment.GuoxueSmallFragment;
import com.nordeza.gkwxhd.ui.fragment.PingduSmallFragment;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuoxueSmallActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewpage;
    private XTabLayout stlTab;
    private ImageView iv_back;

    @Override
    protected int initView() {
        return R.layout.activity_guoxuesmall;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchManager.onTracePage(this, "page_onCreate", true);
        // StatusBarUtils sets up the status bar for this activity before any URI handling.
        StatusBarUtils.with(this).init();
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null){
            Uri uri = Uri.parse(getIntent().getData().toString());
            // Same rule as GuoxueActivity: all three of id, token and code must be present under
            // either naming, and the userId check alone picks which set is saved.
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null)
                    && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null)
                    && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)){
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }
                WeApplication.isLogin = true;
            }
            if (uri.getQueryParameter("gradeId") != null){
                SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
            }
        }
        // initData depends on findViewById, so the layout from initView must already be set on the
        // activity by this point.
        initData();

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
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

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void initData() {
        viewpage = (ViewPager) findViewById(R.id.viewpage);
        stlTab = (XTabLayout) findViewById(R.id.stl_tab);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        List<Fragment> fraglist = new ArrayList<>();
        fraglist.add(GuoxueSmallFragment.newInstance());
        fraglist.add(PingduSmallFragment.newInstance());
        // Titles are matched to fraglist by index; getPageTitle reads them by pager position, so
        // both arrays must keep the same length and order.
        String[] arrays = {"国学", "自然拼读"};
        viewpage.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fraglist, arrays));
        stlTab.setupWithViewPager(viewpage);
        // In fixed mode the two tabs share the bar's width instead of scrolling.
        stlTab.setTabMode(XTabLayout.MODE_FIXED);
        // With two pages, a limit of 2 keeps the page that is not shown alive, so neither fragment
        // is destroyed when the user switches tabs.
        viewpage.setOffscreenPageLimit(2);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // iv_back is the only view registered with this listener; any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Copies the given fragments and titles into its own lists, so later changes to the caller's
     * lists do not affect it. The page count comes from the fragments alone.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<Fragment> lists, String[] arrays) {
            super(fm);
            fragments.addAll(lists);
            titles.addAll(Arrays.asList(arrays));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException if there are fewer titles than fragments.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
