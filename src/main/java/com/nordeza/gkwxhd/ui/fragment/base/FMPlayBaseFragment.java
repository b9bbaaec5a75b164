/*
 * Creates no presenter and no view of its own. onCreateView inflates base_fragment_first, and the
 * first lazy init loads FMPlayDetailFragment as root into fl_first_container. Back presses come
 * from HDFMPlayBaseFragment: they pop a child when more than one is stacked, else they call the
 * host activity, which must implement its OnBackToFirstListener or attaching throws.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.mvp.base.BasePresenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.fragment.fmModular.FMPlayDetailFragment;

/**
 * Container of the audio player page, whose root child is FMPlayDetailFragment (the programme intro and list).
 */
public class FMPlayBaseFragment extends HDFMPlayBaseFragment {

    public static FMPlayBaseFragment newInstance() {
        // An empty Bundle is still set, so getArguments is never null here.
        Bundle args = new Bundle();
        FMPlayBaseFragment fragment = new FMPlayBaseFragment();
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
        // The root is loaded only if no FMPlayDetailFragment child exists, so a restored one is
        // kept instead of duplicated.
        if (findChildFragment(FMPlayDetailFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, FMPlayDetailFragment.newInstance());
        }
    }
}
