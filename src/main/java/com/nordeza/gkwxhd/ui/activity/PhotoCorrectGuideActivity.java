/*
 * Shows a static guide screen with one bundled image, loaded through Glide. Both the back icon and
 * its surrounding layout close the screen through onClick. Each resume and pause reports the start
 * and end of the page under pageName for visit-time statistics, and the activity unregisters from
 * the default EventBus on destroy. Its SendEvent subscriber and the presenter's View callbacks do
 * nothing.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.homeModular.PhotoSearchContract;
import com.nordeza.gkwxhd.presenter.homeModular.PhotoSearchPresenter;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoCorrectGuideActivity extends BaseActivity<PhotoSearchContract.presenter> implements PhotoSearchContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.iv_support_tixing)
    ImageView iv_support_tixing;

    Intent intent;
    Bundle bundle;

    /**
     * Must be the same string for onPageStart and onPageEnd so that the two calls are paired.
     */
    public String pageName = "题型支持";
    public static PhotoCorrectGuideActivity newInstance() {
        return new PhotoCorrectGuideActivity();
    }

    @Override
    public PhotoSearchContract.presenter initPresenter() {
        return  new PhotoSearchPresenter(this);
    }

    @Override
    protected int initView() {
        return  R.layout.activity_photo_correct_guide;
    }

    @Override
    protected void initData() {
        // Setting the listener on both the icon and its container means a tap on either area
        // reaches onClick.
        iv_back.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        Glide.with(this).load(R.mipmap.correct_tixing_support).into(iv_support_tixing);
    }


    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        // Starts activityClass with the activity_open enter animation; 0 means no exit animation
        // for this screen.
        Intent _Intent = new Intent(mActivity, activityClass);
        startActivity(_Intent);
        overridePendingTransition(R.anim.activity_open, 0);
    }

    public boolean isClose = false;

    //    -------------------------------接受EventBus事件-------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(SendEvent event) {
    }

    private void pullRefres() {

    }

    @Override
    public void onDestroy() {
        //取消注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * onPageStart here and onPageEnd in onPause bracket each visible period, so time is summed
     * over every resume-pause pair.
     */
    @Override
    public void onResume() {
        super.onResume();
        //页面访问时长统计
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面访问时长统计
        MobclickAgent.onPageEnd(pageName);
    }
    @Override
    public void onClick(View v) {
        // Both ids fall through to the same finish(), so either back control closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
        }

    }

    @Override
    public void showMessage(String message) { }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

}
