/*
 * Tab container holding a single WebFragment in base_fragment_first, added on lazy init. The back
 * button follows HDBaseFragment's rules, which call the host listener at the root for this class.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordeza.gkwxhd.R;
import com.cytaren.base.mvp.base.BasePresenter;

public class HomeVipBaseFragment extends HDBaseFragment {


    public static HomeVipBaseFragment newInstance() {
        Bundle args = new Bundle();
        HomeVipBaseFragment fragment = new HomeVipBaseFragment();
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
        // The root is added only when no WebFragment child exists, so a restored fragment does not
        // stack a duplicate. Mode 8 with an empty URL is the same mode CourseDetailBaseFragment
        // opens for type 159, but here the three-argument factory is used with false.
        if (findChildFragment(WebFragment.class) == null){
            loadRootFragment(R.id.fl_first_container,WebFragment.newInstance(8, "", false));
        }
    }

}
