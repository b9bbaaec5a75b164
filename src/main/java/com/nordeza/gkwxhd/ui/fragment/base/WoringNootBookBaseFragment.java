/*
 * Fragment shell that inflates a layout holding a container and, when onLazyInitView runs, places
 * the notebook fragment into that container as its root child. It supplies no presenter, no
 * separate view and no data loading of its own.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.mvp.base.BasePresenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.fragment.weModular.WeWoringBookFragment;

/**
 * Container of the wrong-question notebook, whose root child is WeWoringBookFragment.
 */
public class WoringNootBookBaseFragment extends HDBaseFragment {

    public static WoringNootBookBaseFragment newInstance() {
        Bundle args = new Bundle();
        WoringNootBookBaseFragment fragment = new WoringNootBookBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BasePresenter initPresenter() {
        return null;
    }

    protected View initView() {
        return null;
    }

    /**
     * Inflates with attachToRoot false, leaving the fragment framework to attach the returned view
     * to container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_first, container, false);
    }

    protected void initData() {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loads a child only when none of that class is present yet, so a later call, or a child
        // restored with the fragment, does not get a duplicate root stacked over it.
        if (findChildFragment(WeWoringBookFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, WeWoringBookFragment.newInstance());
        }
    }
}
