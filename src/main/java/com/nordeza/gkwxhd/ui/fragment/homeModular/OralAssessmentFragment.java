/*
 * Hosts a single oral assessment page that inflates its layout, pops itself when the back button
 * is pressed, and reports page start and end to Umeng analytics. It plugs a PhotoSearchPresenter
 * into the PhotoSearch contract, but every View callback except launchActivity has an empty body.
 * launchActivity starts the given activity with a custom open animation.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.homeModular.PhotoSearchContract;
import com.nordeza.gkwxhd.presenter.homeModular.PhotoSearchPresenter;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OralAssessmentFragment extends BaseFragment<PhotoSearchContract.presenter> implements PhotoSearchContract.View{
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * The page name is passed to both onPageStart and onPageEnd. The two calls must use the same
     * string so analytics can pair them into one visit.
     */
    public String pageName = "口语测评";
    public boolean isClose = false;


    public static OralAssessmentFragment newInstance() {

        return new OralAssessmentFragment();
    }

    @Override
    public PhotoSearchContract.presenter initPresenter() {
        return new PhotoSearchPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_oral_assessment, null, false);
    }

    @Override
    protected void initData() {


        // The back button gets a plain listener set in code rather than one through @OnClick. It
        // leaves the page by popping this fragment.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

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
        // Starts the given activity with a plain Intent, then applies the activity_open enter
        // animation and no exit animation (resource 0) to the current activity.
        startActivity(new Intent(mActivity, activityClass));
        getActivity().overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    public void killMyself() {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(SendEvent sendEvent) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each time the page is visible, so
        // every resume is matched by one pause.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }


    private void pullRefres() {

    }

}
