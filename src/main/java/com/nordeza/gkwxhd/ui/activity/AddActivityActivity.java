/*
 * Hosts a fragment stack whose root is a LoginBaseFragment created in LOGIN mode. It listens on
 * the EventBus for SendEvent messages that show or hide an overlay view. It also posts its own
 * SendEvents when a child fragment pops and when the screen closes. When
 * ApiConfig.forceUserSelfLogin is 1 and the user is not logged in, leaving posts a SendEvent of
 * type 100000, and forceLoginEventPosted stops killMyself followed by onDestroy from sending it
 * twice. Touches outside the focused text field hide the soft keyboard.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.AddContract;
import com.nordeza.gkwxhd.presenter.AddPresenter;
import com.nordeza.gkwxhd.ui.fragment.base.HDLoginModelBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.LoginBaseFragment;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddActivityActivity extends BaseActivity<AddContract.presenter> implements AddContract.View, HDLoginModelBaseFragment.OnBackToFirstListener {
    @BindView(R.id.gone)
    View gone;
    /**
     * Holds the root fragment, either found again after recreation or newly created in initData.
     */
    BaseFragment loginFragment;
    /**
     * Mode codes for LoginBaseFragment.newInstance; this class passes only LOGIN.
     */
    public static final int LOGIN = 1;
    public static final int REGISTER = 2;
    public static final int FOGORT = 3;
    public String pageName="登录注册activity";
    /**
     * Set once killMyself has posted the forced-login event, so onDestroy does not post the same
     * event again.
     */
    private boolean forceLoginEventPosted;

    @Override
    protected void initData() {
        // The guard stops a repeated initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // After recreation the fragment manager restores the old fragment, so a new root is loaded
        // only when none is found; loading another would stack a duplicate.
        loginFragment = findFragment(LoginBaseFragment.class);
        if (loginFragment == null) {
            loginFragment = LoginBaseFragment.newInstance(LOGIN);
            loadRootFragment(R.id.fl_container, loginFragment);
        }
    }

    @Subscribe
    public void setVisbility(SendEvent event) {
        // Only type 104 is handled: isShow true makes the overlay visible and false removes it
        // from layout with GONE. Other types, including the type 1 this class posts, are ignored.
        switch (event.type) {
            case 104:
                if (event.isShow) {
                    gone.setVisibility(View.VISIBLE);
                } else {
                    gone.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressedSupport() {
        // With two or more back-stack entries the top fragment is popped; with one or none the
        // whole activity closes, so back from the root fragment leaves the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }



    @Override
    protected int initView() {
        return R.layout.activity_addic;
    }

    @Override
    public AddContract.presenter initPresenter() {
        return new AddPresenter(this);
    }


    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class clazz, Bundle bundle, int reqCode) {

    }

    @Override
    public void killMyself() {
        // The forced-login event goes out only when the flag equals 1 and the user is not logged
        // in, and the activity finishes in either case.
        if (ApiConfig.forceUserSelfLogin==1){
            if (!WeApplication.isLogin)
            {
                SendEvent sendEvent = new SendEvent(100000);
                EventBus.getDefault().post(sendEvent);
                forceLoginEventPosted = true;
            }

        }
        finish();


    }

    @Override
    public void finish()
    {
        super.finish();
        // Enter animation 0 means no animation for the screen being revealed, while this one
        // leaves with the close animation; killMyself and any other finish call get it.
        overridePendingTransition(0,R.anim.activity_close);
    }




    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs once per gesture, on ACTION_DOWN, and the down event then takes
        // the normal super path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Later events go straight to the window's view tree, falling back to onTouchEvent when no
        // view consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Bounds are strict: for a field at left 100 and width 200, x = 300 counts as
     * outside. A null or non-text focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                // Turning focusability off clears focus from the field, and re-enabling focus in
                // touch mode lets the next tap focus it again.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers exits that skip killMyself, such as back or onBackToFirstFragment; the flag
        // blocks a second post when killMyself already sent it.
        if (ApiConfig.forceUserSelfLogin==1){
            if (!WeApplication.isLogin && !forceLoginEventPosted)
            {
                SendEvent sendEvent = new SendEvent(100000);
                EventBus.getDefault().post(sendEvent);
            }

        }
        // Balances the register in initData, so the bus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so Umeng analytics can time this screen's session.
        MobclickAgent.onResume(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackToFirstFragment()
    {
                // Closes the whole activity instead of popping when a child fragment asks to
                // return to the first one.
                ActivityCompat.finishAfterTransition(this);

    }

    @Override
    public void onPopChild() {
        // Broadcasts a SendEvent of type 1 when a child fragment is popped.
        SendEvent sendEvent = new SendEvent(1);
        EventBus.getDefault().post(sendEvent);
    }
}
