/*
 * A screen whose only action is a title text. Tapping the title opens a web page for the AI
 * practice center when the user is logged in, and otherwise starts AddActivityActivity. The screen
 * has no presenter, so initPresenter returns null and initData only sets up the title.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;

public class OnlineExeriseFragment extends BaseFragment {

    @BindView(R.id.tv_jump_title)
    TextView tv_jump_title;

    public static OnlineExeriseFragment newInstance() {
        return new OnlineExeriseFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_aiprictice, null, false);
    }

    @Override
    protected void initData() {
        init();
    }

    private void init() {
        // The title text is set in code here.
        tv_jump_title.setText("Ai练习中心");

        tv_jump_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is read from the static WeApplication.isLogin flag on each tap.
                // A login made while this screen is open takes effect on the next tap.
                if(WeApplication.isLogin){
                    // The page address is ApiConfig.TIKU with "students/selfexercise" appended.
                    start(WebFragment.newInstance(0,ApiConfig.TIKU+"students"+"/"+"selfexercise"));
                }else{
                    Intent intent = new Intent(mActivity, AddActivityActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
