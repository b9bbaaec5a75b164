/*
 * Shows one title row that, when tapped, opens the wrong-question base screen for a logged-in user
 * and AddActivityActivity otherwise. It has no presenter.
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
import com.nordeza.gkwxhd.ui.fragment.base.WeWoringBaseFragment;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;

public class WrongBookFragment extends BaseFragment {

    @BindView(R.id.tv_jump_title)
    TextView tv_jump_title;

    public static WrongBookFragment newInstance() {
        return new WrongBookFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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

    /**
     * The listener is attached in code rather than through the binding class, so unbind leaves it
     * in place.
     */
    private void init() {
        tv_jump_title.setText("错题本");
        tv_jump_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read at click time, so logging in later changes what the next
                // tap does.
                if (WeApplication.isLogin) {
                    // The screen is pushed only when findFragment returns null, so repeated taps
                    // do not stack copies.
                    if (findFragment(WeWoringBaseFragment.class) == null) {
                        // Opens with arguments 0, null and false.
                        start(WeWoringBaseFragment.newInstance(0, null, false));
                    }
                } else {
                    Intent intent = new Intent(mActivity, AddActivityActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created, so nothing in this fragment may use mPresenter.
        return null;
    }
}
