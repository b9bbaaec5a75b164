/*
 * Tab container that hosts one WebFreeTabFragment in the shared base_fragment_first layout and
 * adds it on lazy init. Back handling comes from HDBaseFragment. initPresenter and initView return
 * null because the view is inflated in onCreateView.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordeza.gkwxhd.R;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;

public class HomeFreeTabBaseFragment extends HDBaseFragment {


    public static HomeFreeTabBaseFragment newInstance() {
        Bundle args = new Bundle();
        HomeFreeTabBaseFragment fragment = new HomeFreeTabBaseFragment();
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

    public void onDestroy() {
        super.onDestroy();
    }

    protected void initData() {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The lookup prevents a second root when the child already exists. The page URL is
        // ApiConfig.API_WEB with "try" appended, and the fragment is created with mode 0.
        if (findChildFragment(WebFreeTabFragment.class) == null){
            loadRootFragment(R.id.fl_first_container,WebFreeTabFragment.newInstance(0, ApiConfig.API_WEB+"try"));
        }
    }

}
