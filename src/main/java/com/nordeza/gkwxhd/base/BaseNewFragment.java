/*
 * Gives fragments an abstract base in which every view callback and initData does nothing,
 * initView returns null and initPresenter returns null, so a subclass overrides only what it uses.
 * A subclass that shows a layout must override initView, since no view is built here.
 */
package com.nordeza.gkwxhd.base;

import android.os.Bundle;
import android.view.View;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseIFragment;

public abstract class BaseNewFragment<P extends BasePresenter> extends BaseIFragment<P> {
    @Override
    public void killMyself() {

    }

    @Override
    protected View initView() {

        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccessLayout() {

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
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public P initPresenter() {
        return null;
    }

}
