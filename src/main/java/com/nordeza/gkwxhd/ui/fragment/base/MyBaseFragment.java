/*
 * Tab container whose only child is WeBaseFragment, loaded into base_fragment_first's container on
 * lazy init. It adds no event handling. Because it matches none of HDBaseFragment's listed
 * subclasses, back at the root calls the host's OnBackToFirstListener.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordeza.gkwxhd.R;
import com.cytaren.base.mvp.base.BasePresenter;

public class MyBaseFragment extends HDBaseFragment {


    public static MyBaseFragment newInstance() {
        Bundle args = new Bundle();
        MyBaseFragment fragment = new MyBaseFragment();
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
        View view = inflater.inflate(R.layout.base_fragment_first, container, false);
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    protected void initData() {

    }

    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Checking for an existing child stops a restored instance from getting a second root
        // WeBaseFragment.
        if (findChildFragment(WeBaseFragment.class) == null){
            loadRootFragment(R.id.fl_first_container,WeBaseFragment.newInstance());
        }
    }

}
