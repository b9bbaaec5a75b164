package com.cytaren.base.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cytaren.base.mvp.base.BaseApplication;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;
import com.cytaren.base.utils.UiUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base activity of the MVP screens. onCreate sets the layout from initView(), binds the
 * ButterKnife views, creates the presenter with initPresenter() and then calls initData();
 * onDestroy detaches the presenter.
 */
public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity implements IBaseView {

    protected final String TAG = this.getClass().getSimpleName();

    protected AppCompatActivity mActivity;

    protected BaseApplication mApplication;

    protected P mPresenter;

    private Unbinder mUnbinder;

    private long lastClickTime;

    private long last2ClickTime;

    /** The screen's own Intent extras, as a subclass reads them. */
    protected Bundle bundle;

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforContentView();
        super.onCreate(savedInstanceState);
        mActivity = this;
        context = this;
        bundle = getIntent().getExtras();
        if (getApplication() instanceof BaseApplication) {
            mApplication = (BaseApplication) getApplication();
        }
        int layoutId = initView();
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }
        mPresenter = initPresenter();
        initData();
    }

    /**
     * Runs before the layout is set; subclasses put window settings here.
     */
    protected void beforContentView() {
    }

    /**
     * Hides the status bar.
     */
    protected void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * @return the layout resource of this screen
     */
    protected abstract int initView();

    protected abstract void initData();

    public abstract P initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        removeAll();
    }

    /**
     * Releases what this screen holds; called from onDestroy.
     */
    protected void removeAll() {
        mPresenter = null;
    }

    /**
     * True for a call within 1000 ms of the last accepted call.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * True for a call within the given milliseconds of the last accepted call.
     */
    public boolean isFastClick(long interval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** Whether the app with this package is installed. */
    public boolean isAppExist(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the given screen of another app. */
    public void jumpApp(String packageName, String className) {
        startActivity(new Intent().setClassName(packageName, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Same rule with a caller-given window.
     */
    public boolean isFast2Click(long interval) {
        long time = System.currentTimeMillis();
        if (time - last2ClickTime < interval) {
            return true;
        }
        last2ClickTime = time;
        return false;
    }

    public static void showSoftInput(View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, android.widget.Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingLayout() {
    }

    @Override
    public void showSuccessLayout() {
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
}
