/*
 * Creates no presenter and no view of its own. onCreateView inflates base_fragment_first, and the
 * first lazy init loads WeScreenFragment into fl_first_container for the subjectId this container
 * was made with.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.mvp.base.BasePresenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.fragment.weModular.WeScreenFragment;

/**
 * Drawer container of the wrong-question filter, whose root child is WeScreenFragment of the subject.
 */
public class WeScreenBaseFragment extends HDBaseFragment {

    public static WeScreenBaseFragment newInstance(String subjectId) {
        Bundle args = new Bundle();
        // Kept in the arguments so the subject survives recreation; a null subjectId is stored and
        // passed on as null.
        args.putString("subjectId", subjectId);
        WeScreenBaseFragment fragment = new WeScreenBaseFragment();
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
        // Requires creation through newInstance, or args is null and getString throws.
        Bundle args = getArguments();
        // Checking for an existing WeScreenFragment child keeps a restored root from being stacked
        // twice.
        if (findChildFragment(WeScreenFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, WeScreenFragment.newInstance(args.getString("subjectId")));
        }
    }
}
