/*
 * Runs the password-recovery screen. The user enters a mobile number, an SMS code and a new
 * password, and the code and submit buttons are enabled only when the field lengths are right.
 * Requests go to the presenter. The View callbacks onTick and onFinish drive the countdown shown
 * on the code button, and showVimageCodeDialog asks for an image code and then resends the SMS
 * request with it. Leaving always cancels presenter work first, then either finishes the activity
 * or pops this fragment.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.BackPwdContract;
import com.nordeza.gkwxhd.presenter.BackPwdPresenter;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.xw.repo.xedittext.XEditText;

public class BackPwdFragment extends BaseFragment<BackPwdContract.presenter> implements BackPwdContract.View {
    @BindView(R.id.et_mobile)
    XEditText etMobile;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    Dialog loading;
    @BindView(R.id.bt_code)
    TextView btCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the "finish" argument; killMyself finishes the whole activity when true and only
     * pops this fragment when false.
     */
    private boolean isFnish;
    /**
     * Whether the password is currently shown as plain text; it starts false, matching the default
     * hidden input, and flips on each eye-icon click.
     */
    private boolean isVisible;
    /**
     * True from the first onTick until onFinish, so afterTextChanged cannot re-enable the code
     * button in the middle of a countdown.
     */
    private boolean isCounting;

    public static BackPwdFragment newInstance(boolean isFnish) {
        BackPwdFragment logCodeFragment = new BackPwdFragment();
        Bundle args = new Bundle();
        args.putBoolean("finish", isFnish);
        logCodeFragment.setArguments(args);
        return logCodeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isFnish stays false, so killMyself pops the fragment.
        if (getArguments() != null) {
            isFnish = getArguments().getBoolean("finish");
        }
    }

    @Override
    public BackPwdContract.presenter initPresenter() {
        return new BackPwdPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.login_back_pwd, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("找回密码");
        initEdit();
    }

    private void initEdit() {
        // An 11-digit number split by the 3,5,5 pattern becomes 3+1+5+1+3 = 13 characters with its
        // two spaces, which matches this limit.
        etMobile.setMaxLength(13);
        etMobile.setHasNoSeparator(false);
        etMobile.setPattern(new int[]{3, 5, 5});
        etMobile.setSeparator(" ");
        etMobile.setDisableEmoji(true);
        etMobile.setRightMarkerDrawableRes(R.mipmap.input_close);
        etMobile.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etMobile.setText("");
            }
        });
        etCode.setMaxLength(6);
        etCode.setDisableEmoji(true);
        etCode.setRightMarkerDrawableRes(R.mipmap.input_close);
        etPassword.setRightMarkerDrawableRes(R.mipmap.input_close);
        etPassword.setMaxLength(20);
        etCode.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etCode.setText("");
            }
        });
        etPassword.setDisableEmoji(true);
    }

    // Called from the view binding's text watchers on the mobile, code and password fields
    void afterTextChanged(Editable s) {
        // Lengths are taken without separators. Submit needs exactly 11 mobile digits, a
        // 6-character code and a password of at least 6 characters (at most 20 by setMaxLength).
        // For example, 11 digits with a 5-character code leaves submit disabled.
        if (etMobile.getNonSeparatorText().length() == 11
                && etPassword.getNonSeparatorText().length()>=6
                && etCode.getNonSeparatorText().length() == 6) {
            btSubmit.setSelected(true);
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setSelected(false);
            btSubmit.setEnabled(false);
        }
        // The code button needs only a complete mobile number, but it stays disabled while
        // isCounting is true.
        if (etMobile.getNonSeparatorText().length() == 11) {
            btCode.setSelected(true);
            btCode.setEnabled(!isCounting);
        } else {
            btCode.setSelected(false);
            btCode.setEnabled(false);
        }
    }

    @Override
    public void showLoading(String message) {
        // The dialog is kept in a field so hideLoading can dismiss this same instance before it
        // releases the shared LoadingDialog.
        loading = LoadingDialog.getInstance().init(mActivity, message, false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        LoadingDialog.destroyLoadingInstance();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int type) {

    }

    @Override
    public void killMyself() {
        // Cancels presenter work before the screen goes away.
        mPresenter.cacle();
        if (isFnish) {
            ActivityCompat.finishAfterTransition(mActivity);
        } else {
            pop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cacle();
        }
    }

    @OnClick({R.id.bt_code, R.id.ll_back, R.id.bt_submit, R.id.iv_show_password})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_code:
                // Sends with an empty image code; the presenter may answer through
                // showVimageCodeDialog, which sends again with the typed code.
                if (etMobile.getNonSeparatorText().length() > 0) {
                    mPresenter.SmsSendCode(etMobile.getNonSeparatorText(), "");
                } else {
                    showMessage("请先输入手机号");
                }
                break;
            case R.id.ll_back:
                killMyself();
                break;
            case R.id.bt_submit:
                // All three values are passed without separators, so the spaces from the mobile
                // pattern never reach the presenter.
                mPresenter.passportFindPwd(etMobile.getNonSeparatorText(), etCode.getNonSeparatorText(),
                        etPassword.getNonSeparatorText());
                break;
            case R.id.iv_show_password:
                // Switches between the hidden and visible password input types and sets the eye
                // icon to match.
                if (isVisible) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isVisible = false;
                    ivShowPassword.setImageResource(R.mipmap.login_no_see);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isVisible = true;
                    ivShowPassword.setImageResource(R.mipmap.login_see);
                }
                break;
        }
    }

    EasyDialog easyDialog;

    @Override
    public void onFinish() {
        // Clears isCounting and re-enables the button so a new code can be requested.
        isCounting = false;
        btCode.setEnabled(true);
        btCode.setText("重新获取");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates; 59999 ms shows as "59s".
        isCounting = true;
        btCode.setEnabled(false);
        btCode.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void showVimageCodeDialog(final String mobile, String vimageCode) {

        View show_dialog = mActivity.getLayoutInflater().inflate(R.layout.layout_show_vimagecode_dialog, null);
        // Outside touches do not dismiss the dialog, so it closes only when tv_sure accepts a
        // valid code.
        easyDialog = new EasyDialog(mActivity)
                .setLayout(show_dialog)
                .setVisibility(View.GONE)
                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                .setAnimationTranslationShow(1, 500, -1000, 0)
                .setAnimationTranslationDismiss(1, 500, 0, -1000)
                .setAnimationAlphaShow(500, 0.3f, 1.0f)
                .setTouchOutsideDismiss(false)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                .setLocation(new int[]{20, 180, 20})
                .show();

        ImageView iv_image = show_dialog.findViewById(R.id.iv_image);
        // The image code arrives as a base64 string and is decoded into the drawable shown.
        iv_image.setImageDrawable(ImageUtils.base64ToBitmap(vimageCode));
        XEditText et_imagecode = show_dialog.findViewById(R.id.et_imagecode);

        TextView tv_sure = show_dialog.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least 4 characters; "abc" shows the message and leaves the dialog open.
                if (StringUtils.isNotEmpty(et_imagecode.getNonSeparatorText().toString()) && et_imagecode.getNonSeparatorText().toString().length() > 3) {
                    mPresenter.SmsSendCode(mobile, et_imagecode.getNonSeparatorText());
                    // The dialog is dismissed only after the request with the image code has been
                    // handed to the presenter.
                    easyDialog.dismiss();
                } else {
                    showMessage("图形验证码应该不低于4位");
                }
            }
        });
    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }
}
