/*
 * Creates no presenter and no view of its own. onCreateView inflates base_fragment_first, and the
 * first lazy init loads HomeStudyHistoryFragment into fl_first_container, passing on the type it
 * was made with.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.mvp.base.BasePresenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeStudyHistoryFragment;

/**
 * Container of the study history (type 1 in the home drawer, 2 in Me), whose root child is HomeStudyHistoryFragment.
 */
public class StudyHistoryBaseFragment extends HDBaseFragment {

    public static StudyHistoryBaseFragment newInstance(int type) {
        Bundle args = new Bundle();
        // The type is stored so the child can receive it after the fragment is recreated.
        args.putInt("type", type);
        StudyHistoryBaseFragment fragment = new StudyHistoryBaseFragment();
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
        // Assumes creation through newInstance: without arguments args is null and getInt throws,
        // and a missing key would read as 0.
        Bundle args = getArguments();
        // Checking for an existing child keeps a restored or already loaded root from being
        // stacked twice.
        if (findChildFragment(HomeStudyHistoryFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, HomeStudyHistoryFragment.newInstance(args.getInt("type")));
        }
    }
}
