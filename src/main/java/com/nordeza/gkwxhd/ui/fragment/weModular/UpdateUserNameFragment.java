/*
 * Lets the user edit one profile text and submit it through the presenter. initData reads the type
 * and current value from the arguments, fills the title and the input field, and on save builds a
 * one-entry map for uploadUsers. killMyself then hands the text back as the fragment result and
 * closes the page.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.UpdateUserNameContract;
import com.nordeza.gkwxhd.presenter.weModular.UpdateUserNamePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one text of the profile (type 1 real name, 2 nickname, 3 address): an empty text is refused; a saved
 * one goes back to the profile page as "username".
 */
public class UpdateUserNameFragment extends BaseFragment<UpdateUserNameContract.presenter> implements UpdateUserNameContract.View {
    /**
     * TITLES and KEYS are both indexed by type - 1, so they must keep the same length and order. A
     * type outside 1 to 3 throws ArrayIndexOutOfBoundsException wherever they are read.
     */
    private static final String[] TITLES = {"修改姓名", "修改昵称", "修改地址"};
    private static final String[] KEYS = {"realName", "nickName", "address"};
    private EditText etName;
    private int type;

    /**
     * The only shown path that sets the arguments initData reads; a fragment created another way
     * has null arguments and fails there.
     */
    public static UpdateUserNameFragment newInstance(String name, int type) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("type", type);
        UpdateUserNameFragment fragment = new UpdateUserNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public UpdateUserNameContract.presenter initPresenter() {
        return new UpdateUserNamePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_update_user_name, null, false);
    }

    @Override
    protected void initData() {
        // A missing type falls back to 1, the first entry of both arrays.
        type = getArguments().getInt("type", 1);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText(TITLES[type - 1]);
        etName = mRootView.findViewById(R.id.et_name);
        etName.setText(getArguments().getString("name"));
        mRootView.findViewById(R.id.ll_back).setOnClickListener(v -> pop());
        mRootView.findViewById(R.id.tv_save).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                // substring(2) drops the two-character prefix that every title shares, so for type
                // 2 the toast reads "昵称不能为空".
                showMessage(TITLES[type - 1].substring(2) + "不能为空");
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The key picks which profile field the request changes; for example, type 3 sends
            // {address=<trimmed text>}.
            map.put(KEYS[type - 1], name);
            mPresenter.uploadUsers(map);
        });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void killMyself() {
        Bundle bundle = new Bundle();
        // The text is read again from etName here, not taken from the map that was sent.
        bundle.putString("username", etName.getText().toString().trim());
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    @Override
    public void launchActivity(Class<?> activityClass, Bundle bundle, int requestCode) {
    }

    @Override
    public void showEmptyLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void showNoNetworkLayout() {
    }

    @Override
    public void showLoadingLayout() {
    }

    @Override
    public void showSuccessLayout() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String message) {
    }
}
