/*
 * Shows the VIP screen as a fragment whose only bound view is a LoadingLayout. The presenter made
 * in initPresenter picks the visible state by calling the show*Layout methods, each of which
 * passes one status code to that layout. The view binding must fill loadingLayout before any of
 * those calls. initData and the other contract methods have empty bodies.
 */
package com.nordeza.gkwxhd.ui.fragment.vipModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.vipModular.VipContract;
import com.nordeza.gkwxhd.presenter.vipModular.VipPresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.customview.LoadingLayout;

public class VipFragment extends BaseFragment<VipContract.presenter> implements VipContract.View {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    public static VipFragment newInstance() {
        return new VipFragment();
    }

    @Override
    public VipContract.presenter initPresenter() {
        // The presenter is handed this fragment as its view, so its state changes come back
        // through the status methods below.
        return new VipPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null, false);
    }

    // LoadingLayout status codes: 0 success, 1 empty, 2 error, 3 no network, 4 loading
    @Override
    public void showLoadingLayout() {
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
    protected void initData() {

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

}
