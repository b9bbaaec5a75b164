/*
 * Tab container that loads VipFragment as its single root child in base_fragment_first on lazy
 * init. At the root, back reaches HDBaseFragment's last branch and calls the host's
 * OnBackToFirstListener.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.fragment.vipModular.VipFragment;
import com.cytaren.base.mvp.base.BasePresenter;

public class VipBaseFragment extends HDBaseFragment {


    public static VipBaseFragment newInstance() {
        Bundle args = new Bundle();
        VipBaseFragment fragment = new VipBaseFragment();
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
        // The root is loaded only when no VipFragment child is present, so repeated or restored
        // initialization keeps one instance.
        if (findChildFragment(VipFragment.class) == null){
            loadRootFragment(R.id.fl_first_container,VipFragment.newInstance());
        }
    }

}
