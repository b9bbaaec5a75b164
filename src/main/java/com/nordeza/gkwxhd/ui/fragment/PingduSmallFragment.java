/*
 * Shows two image buttons, each opening CourseDetailJZVideoActivity for a fixed course id. The
 * fragment itself is the click listener for both buttons. onClick picks the course id from the
 * clicked view's id and hands it to gotoCourseDetail, which sends it under the "courseid" extra.
 * onResume and onPause report page start and end to MobclickAgent under pageName.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.util.ClickUtils;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class PingduSmallFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_pinduone)
    ImageView iv_pinduone;
    @BindView(R.id.iv_pindutwo)
    ImageView iv_pindutwo;

    public static PingduSmallFragment newInstance() {
        return new PingduSmallFragment();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pindu_small, null, false);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initData(){
        // initData dereferences iv_pinduone and iv_pindutwo, so the view binding must have filled
        // them before it runs.
        iv_pinduone.setOnClickListener(this);
        iv_pindutwo.setOnClickListener(this);
        // Each button is also passed to ClickUtils.onTouch in addition to getting its click
        // listener.
        ClickUtils.onTouch(iv_pinduone);
        ClickUtils.onTouch(iv_pindutwo);
    }

    public String pageName = "幼儿国学";
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onClick(View v) {
        // The switch is on the clicked view's id; a click from any other view matches no case and
        // does nothing.
        switch (v.getId()){
            case R.id.iv_pinduone:
                // For example, a tap on iv_pinduone arrives with R.id.iv_pinduone and opens course
                // "288", while iv_pindutwo opens "138".
                gotoCourseDetail("288");
                break;
            case R.id.iv_pindutwo:
                gotoCourseDetail("138");
                break;
        }
    }
    public void gotoCourseDetail(String courseId){
        // The context comes from WeApplication.getActivity(), but the activity is started through
        // this fragment.
        Intent intent = new Intent(WeApplication.getActivity(), CourseDetailJZVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
