package com.cytaren.base.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytaren.base.mvp.base.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base fragment of the MVP screens. The first onCreateView builds the view with initView(), binds
 * the ButterKnife views, creates the presenter with initPresenter() and calls initData(); the view
 * is kept and returned again when the fragment comes back. onDestroy detaches the presenter.
 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment {

    protected final String TAG = this.getClass().getSimpleName();

    protected androidx.fragment.app.FragmentActivity mActivity;

    protected P mPresenter;

    protected View mRootView;

    private Unbinder mUnbinder;

    private long lastClickTime;

    /** The host screen's Intent extras, as a subclass reads them. */
    protected Bundle bundle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        bundle = mActivity.getIntent().getExtras();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        mRootView = initView();
        if (mRootView != null) {
            mUnbinder = ButterKnife.bind(this, mRootView);
        }
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        initData();
        return mRootView;
    }

    /** Pages that inflate their own view in onCreateView (the tab containers) get their data set up here. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRootView == null) {
            initData();
        }
    }

    public abstract P initPresenter();

    /**
     * @return the root view of this fragment
     */
    protected abstract View initView();

    protected abstract void initData();

    /** Shows the data this page was given; pages that have data to show override it. */
    public void setData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        mRootView = null;
    }

    /**
     * True for a call within 1000 ms of the last accepted call.
     */
    protected boolean isFastClick() {
        return isFastClick(1000);
    }

    /**
     * True for a call within interval ms of the last accepted call.
     */
    protected boolean isFastClick(int interval) {
        long current = System.currentTimeMillis();
        if (current - lastClickTime < interval) {
            return true;
        }
        lastClickTime = current;
        return false;
    }

    /** Whether the app with this package is installed. */
    public boolean isAppExist(String packageName) {
        try {
            requireContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the given screen of another app. */
    public void jumpApp(String packageName, String className) {
        startActivity(new Intent().setClassName(packageName, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
