/*
 * Creates no presenter and no view of its own. onCreateView inflates base_fragment_first, and the
 * first lazy init loads UpWrongFragment into fl_first_container with the type this container was
 * made with.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.mvp.base.BasePresenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.fragment.weModular.UpWrongFragment;

/**
 * Container of the wrong-question upload, whose root child is UpWrongFragment of the given type.
 */
public class UpWoringBaseFragment extends HDBaseFragment {

    public static UpWoringBaseFragment newInstance(int type) {
        Bundle args = new Bundle();
        // Stored in the arguments so the type survives recreation of the fragment.
        args.putInt("type", type);
        UpWoringBaseFragment fragment = new UpWoringBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BasePresenter initPresenter() {
        return null;
    }

    protected View initView() {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_first, container, false);
    }

    protected void initData() {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Requires creation through newInstance: with no arguments args is null and getInt throws,
        // and a missing key reads as 0.
        Bundle args = getArguments();
        // The root is added only if no UpWrongFragment child exists, so a restored one is not
        // duplicated.
        if (findChildFragment(UpWrongFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, UpWrongFragment.newInstance(args.getInt("type")));
        }
    }
}
