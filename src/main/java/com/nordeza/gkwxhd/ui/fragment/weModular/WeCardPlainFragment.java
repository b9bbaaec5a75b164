/*
 * Wraps a WebFreeTabFragment in a bare container so it can serve as one plain card, passing on the
 * title and type it was created with. newInstance stores both values in the arguments Bundle, and
 * initView inflates base_fragment_first. initData then reads the values back to build the child
 * and load it into fl_first_container. initPresenter creates a WeCardPlainPresenter; of the view
 * callbacks, only showMessage does anything.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.WeCardPlainContract;
import com.nordeza.gkwxhd.presenter.weModular.WeCardPlainPresenter;
import com.nordeza.gkwxhd.ui.fragment.base.WebFreeTabFragment;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;

/**
 * A plain card of the card list (its name and web type): the card's zone page, WebFreeTabFragment, inside it.
 */
public class WeCardPlainFragment extends BaseFragment<WeCardPlainContract.presenter> implements WeCardPlainContract.View {

    /**
     * Title and type go into the arguments under the keys "title" and "type", which are the keys
     * initData reads back when it builds the child.
     */
    public static WeCardPlainFragment newInstance(String title, int type) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        WeCardPlainFragment fragment = new WeCardPlainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public WeCardPlainContract.presenter initPresenter() {
        return new WeCardPlainPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.base_fragment_first, null, false);
    }

    @Override
    protected void initData() {
        // The child is loaded only when no WebFreeTabFragment is found yet, so a repeated initData
        // does not stack a second one in fl_first_container. The child factory takes type first,
        // then title, the reverse of newInstance.
        if (findChildFragment(WebFreeTabFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, WebFreeTabFragment.newInstance(getArguments().getInt("type"), getArguments().getString("title")));
        }
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, 0);
    }

    /**
     * This callback and every one after it are empty, so presenter calls for navigation, layout
     * states, loading or closing leave this screen unchanged.
     */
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
