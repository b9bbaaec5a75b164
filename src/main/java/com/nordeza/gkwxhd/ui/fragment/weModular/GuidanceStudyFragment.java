/*
 * Shows one title text; a click opens the self-exercise web page in a WebFragment when the user is
 * logged in, or starts AddActivityActivity otherwise.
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

public class GuidanceStudyFragment extends BaseFragment {
    @Override
    public BasePresenter initPresenter() {
        // Runs without a presenter.
        return null;
    }
    @BindView(R.id.tv_jump_title)
    TextView tv_jump_title;
    public static GuidanceStudyFragment newInstance() {
        return new GuidanceStudyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The title comes from an escaped literal set once at setup.
        tv_jump_title.setText("\u8bfe\u524d\u5bfc\u5b66");
        tv_jump_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is read at click time, so logging in after the view appears
                // takes effect on the next tap.
                if (WeApplication.isLogin){
                    // The address is the configured TIKU base plus "students/selfexercise", pushed
                    // as a new fragment with type 0.
                    start(WebFragment.newInstance(0,  ApiConfig.TIKU+"students/selfexercise"));
                }else {
                    Intent intent = new Intent(mActivity, AddActivityActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
