/*
 * Shows a one-item page whose title view sends the user onward. A logged-in user opens the student
 * page on the question-bank web root inside a WebFragment. Anyone else is sent to
 * AddActivityActivity. The fragment has no presenter.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;

public class ClassFragment extends BaseFragment {

    @BindView(R.id.tv_jump_title)
    TextView tv_jump_title;

    public static ClassFragment newInstance() {
        ClassFragment fragment = new ClassFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView() {
        // This layout is shared with another screen; only its title view is bound and used here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_aiprictice, null, false);
        return view;
    }

    @Override
    protected void initData() {
        init();
    }

    private void init() {
        // The title text and click handler are set in initData, after the view is inflated and
        // bound.
        tv_jump_title.setText("班级");
        tv_jump_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login flag is read at tap time, so logging in while this page is open
                // changes where the next tap goes.
                if (WeApplication.isLogin){

                    start(WebFragment.newInstance(0,ApiConfig.TIKU+"students"));
                }else {
                    Intent intent = new Intent(mActivity, AddActivityActivity.class);
                    startActivity(intent);
                }
            }
        });
    }



    /**
     * Returns no presenter, so this fragment must not rely on mPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }



}
