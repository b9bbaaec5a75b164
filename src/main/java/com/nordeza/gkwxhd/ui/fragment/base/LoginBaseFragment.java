/*
 * Uses initView to inflate login_base_fragment, and on first lazy init loads one root page, chosen
 * by the type argument, into fl_first_container. Back presses come from HDLoginModelBaseFragment:
 * they pop a stacked child page and tell the host activity, or hand back to the host at the root.
 * The host must implement that class's OnBackToFirstListener or attaching throws.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import com.cytaren.base.mvp.base.BasePresenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.fragment.BackPwdFragment;
import com.nordeza.gkwxhd.ui.fragment.home.LoginFragment;
import com.nordeza.gkwxhd.ui.fragment.home.RegisterFragment;

/**
 * Container of the sign-in pages: its root is the login page, or the register or password page by the
 * type it is made with (AddActivityActivity.LOGIN, REGISTER, FOGORT).
 */
public class LoginBaseFragment extends HDLoginModelBaseFragment<BasePresenter> {

    public static LoginBaseFragment newInstance(int type) {
        Bundle args = new Bundle();
        // Any value other than REGISTER or FOGORT opens the login page.
        args.putInt("type", type);
        LoginBaseFragment fragment = new LoginBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied.
        return getLayoutInflater().inflate(R.layout.login_base_fragment, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Any existing child skips loading, not only one of the three root classes, so a restored
        // page stack is kept as it is.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            // With no arguments the login page is used. For example,
            // newInstance(AddActivityActivity.REGISTER) leads to
            // RegisterFragment.newInstance(true).
            int type = getArguments() == null ? AddActivityActivity.LOGIN : getArguments().getInt("type");
            if (type == AddActivityActivity.REGISTER) {
                loadRootFragment(R.id.fl_first_container, RegisterFragment.newInstance(true));
            } else if (type == AddActivityActivity.FOGORT) {
                loadRootFragment(R.id.fl_first_container, BackPwdFragment.newInstance(true));
            } else {
                loadRootFragment(R.id.fl_first_container, LoginFragment.newInstance());
            }
        }
    }

    void onViewClicked() {
        // Passes the press to the host activity's back handling, as the back key would.
        _mActivity.onBackPressed();
    }
}
