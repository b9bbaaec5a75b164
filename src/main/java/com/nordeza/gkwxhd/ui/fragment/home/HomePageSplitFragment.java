/*
 * Shows one screen that writes the number the fragment was created with next to a fixed label.
 * newInstance packs the number into the arguments, and onCreate reads it back. initData then puts
 * the loading layout into its success status and writes the text. Of the view callbacks, only the
 * five layout-status methods do anything.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.WEContract;
import com.nordeza.gkwxhd.presenter.weModular.WEPresenter;
import com.cytaren.base.entity.PersonalInformationBean;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.customview.LoadingLayout;

/**
 * 首页-----分屏操作
 */

public class HomePageSplitFragment extends BaseFragment<WEContract.presenter> implements WEContract.View {

    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Set in onCreate from the "number" argument.
     */
    private int number;


    /**
     * Create the fragment through this method. onCreate reads getArguments() without a null check,
     * so an instance built with the bare constructor would throw there.
     */
    public static HomePageSplitFragment newInstance(int number) {
        Bundle args = new Bundle();
        args.putInt("number", number);
        HomePageSplitFragment fragment = new HomePageSplitFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        number = getArguments().getInt("number");
    }

    @Override
    public WEContract.presenter initPresenter() {
        return new WEPresenter(this);
    }

    @Override
    protected View initView() {
        // A null root with attachToRoot false returns the view detached, for the caller to place.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_split, null, false);
    }

    @Override
    protected void initData() {
        // The layout is switched to success first, so the label shows without any load step. For
        // number 3 the text reads "3----分屏操作".
        showSuccessLayout();
        changeDate(number);

    }

    private void changeDate(int i) {
        tvText.setText(i + "----分屏操作");
    }


    @Override
    public void showLoadingLayout() {
        // Each show method passes its own fixed status code to the layout, so any change must
        // match what LoadingLayout expects.
        loadingLayout.setStatus(4);
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(0);
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requc) {

    }

    @Override
    public void setData(StudyCenterBean studyCenterBean) {

    }

    @Override
    public void setAdapter(WEPresenter.UserIcomsAdapter userIcomsAdapter) {

    }

    @Override
    public void showOneToOne(String str) {

    }

    @Override
    public void isLogin(boolean login) {

    }

    @Override
    public void setUserData(PersonalInformationBean yonghuxinxi) {

    }
}
