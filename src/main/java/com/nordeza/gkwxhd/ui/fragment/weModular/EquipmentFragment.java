/*
 * Shows the user's frequently used devices in a list. initData sets the title, puts the loading
 * layout into its loading state, asks EquipmentPresenter for the devices and sets up the
 * RecyclerView. The presenter later hands over the adapter through setAdater and switches the
 * layout state through the show methods. The reload action on the loading layout repeats the same
 * request.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.EquipmentAdapter;
import com.nordeza.gkwxhd.contract.weModular.EquipmentContract;
import com.nordeza.gkwxhd.presenter.weModular.EquipmentPresenter;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

/**
 * 我的常用设备
 */
public class EquipmentFragment extends BaseFragment<EquipmentContract.presenter> implements EquipmentContract.View{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_equipment)
    RecyclerView recyEquipment;
    @BindView(R.id.loading)
    LoadingLayout loading;
    Unbinder unbinder;

    public static EquipmentFragment newInstance() {
        return new EquipmentFragment();
    }

    @Override
    public EquipmentContract.presenter initPresenter() {
        // The presenter receives this fragment as its view.
        return new EquipmentPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_equipment, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("\u6211\u7684\u5e38\u7528\u8bbe\u5907");
        // The loading state is shown first, so the reload listener is in place before the request
        // runs.
        showLoadingLayout();
        mPresenter.usedDevices();
        // The adapter is not set here; it arrives from the presenter through setAdater.
        UiUtils.configRecycleView(recyEquipment, new LinearLayoutManager(mActivity));
        // Adds spacing between items from the x1 and y20 dimensions, using a transparent color.
        RecyclerUtil.configRecyCleViewItemDecoration(recyEquipment,R.dimen.x1,R.dimen.y20,R.color.transparent);
    }

    @Override
    public void showLoadingLayout() {
        // Status values used by these methods: 4 loading, 1 empty, 2 error, 3 no network, 0
        // success.
        loading.setStatus(4);
        // The listener is set again on each call; a reload calls this method again before
        // requesting.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(final View v) {
                showLoadingLayout();
                mPresenter.usedDevices();
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        loading.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loading.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        loading.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        loading.setStatus(0);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // Back pops this fragment from the fragment stack.
        pop();
    }

    @Override
    public void setAdater(EquipmentAdapter equipmentAdapter) {
        recyEquipment.setAdapter(equipmentAdapter);
    }

    /**
     * These view callbacks do nothing, so presenter calls to them have no visible effect.
     */
    @Override
    public void showLoading(String msg) {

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
    public void killMyself() {

    }
}
