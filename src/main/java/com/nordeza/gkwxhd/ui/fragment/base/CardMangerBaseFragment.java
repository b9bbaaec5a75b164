/*
 * Creates no presenter and no view of its own. onCreateView inflates the shared
 * base_fragment_first layout, and the first lazy init loads CardManagerFragment as root into
 * fl_first_container, which that layout must contain.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.mvp.base.BasePresenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.fragment.weModular.CardManagerFragment;

/**
 * Container of the card manager, whose root child is CardManagerFragment.
 */
public class CardMangerBaseFragment extends HDBaseFragment {

    public static CardMangerBaseFragment newInstance() {
        // An empty Bundle is still set, so getArguments is never null here.
        Bundle args = new Bundle();
        CardMangerBaseFragment fragment = new CardMangerBaseFragment();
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
        // The root is loaded only when no CardManagerFragment child exists yet, so a restored or
        // already loaded child is not added a second time.
        if (findChildFragment(CardManagerFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, CardManagerFragment.newInstance());
        }
    }
}
