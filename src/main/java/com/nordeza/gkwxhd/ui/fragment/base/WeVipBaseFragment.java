/*
 * Creates no presenter and no view of its own. onCreateView inflates base_fragment_first, and the
 * first lazy init loads WebVipTabFragment into fl_first_container with the title and type this
 * container was made with.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.mvp.base.BasePresenter;
import com.nordeza.gkwxhd.R;


/**
 * Home drawer container of a VIP zone (its title and web type), whose root child is WebVipTabFragment.
 */
public class WeVipBaseFragment extends HDBaseFragment {

    public static WeVipBaseFragment newInstance(String title, int type) {
        Bundle args = new Bundle();
        // Both values go into the arguments, so they survive recreation and reach the child later.
        args.putString("title", title);
        args.putInt("type", type);
        WeVipBaseFragment fragment = new WeVipBaseFragment();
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
        // Requires creation through newInstance, or args is null and the reads throw.
        Bundle args = getArguments();
        if (findChildFragment(WebVipTabFragment.class) == null) {
            // The child takes the type first and then the title, the reverse of this class's
            // newInstance.
            loadRootFragment(R.id.fl_first_container, WebVipTabFragment.newInstance(args.getInt("type"), args.getString("title")));
        }
    }
}
