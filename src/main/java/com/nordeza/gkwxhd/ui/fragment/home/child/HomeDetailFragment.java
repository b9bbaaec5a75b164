/*
 * Shows a detail page whose toolbar title comes from the fragment arguments: newInstance stores
 * the title, onCreate reads it into mTitle, and initData applies it to the toolbar after setting
 * the loading layout's status and wiring the back arrow. No presenter is used.
 */
package com.nordeza.gkwxhd.ui.fragment.home.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.customview.LoadingLayout;

public class HomeDetailFragment extends BaseFragment {

    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Stays empty when the fragment has no arguments; if arguments exist but lack ARG_TITLE,
     * getString returns null and replaces it.
     */
    private String mTitle = "";
    private static final String ARG_TITLE = "arg_title";


    /**
     * Passing the title through setArguments lets it be read again when the system recreates the
     * fragment.
     */
    public static HomeDetailFragment newInstance(String title) {
        HomeDetailFragment fragment = new HomeDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString(ARG_TITLE);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_one_detail, null, false);
    }

    @Override
    protected void initData() {
        loading.setStatus(0);
        toolbar.setTitle(mTitle);
        initToolbarNav(toolbar);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /** The toolbar's back arrow leaves this page. */
    private void initToolbarNav(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }
}
