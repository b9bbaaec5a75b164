/*
 * Creates no presenter and no view of its own. onCreateView inflates base_fragment_first, and the
 * first lazy init loads WebFreeTabFragment into fl_first_container with the title and type this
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
 * Home drawer container of a plain (free) zone (its title and web type), whose root child is WebFreeTabFragment.
 */
public class WeCardPlainBaseFragment extends HDBaseFragment {

    public static WeCardPlainBaseFragment newInstance(String title, int type) {
        Bundle args = new Bundle();
        // Both values go into the arguments, so they survive recreation and reach the child later.
        args.putString("title", title);
        args.putInt("type", type);
        WeCardPlainBaseFragment fragment = new WeCardPlainBaseFragment();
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
        if (findChildFragment(WebFreeTabFragment.class) == null) {
            // The child takes the type first and then the title, the reverse of this class's
            // newInstance.
            loadRootFragment(R.id.fl_first_container, WebFreeTabFragment.newInstance(args.getInt("type"), args.getString("title")));
        }
    }
}
