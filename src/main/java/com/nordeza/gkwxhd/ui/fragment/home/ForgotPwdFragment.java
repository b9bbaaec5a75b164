/*
 * Resets the password for a mobile number passed in as an argument: the number is shown read-only,
 * an SMS code is requested through the presenter, and the code and new password are submitted
 * through passportFindPwd. The presenter drives the same callbacks as the phone-binding screen:
 * loading dialogs, countdown ticks, an image-code dialog, and killMyself to leave. There is no
 * mobile input and no countdown flag, so afterTextChanged gates only the submit button, and onTick
 * and onFinish alone decide whether the code button is enabled.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.ForgotPwdContract;
import com.nordeza.gkwxhd.presenter.ForgotPwdPresenter;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.xw.repo.xedittext.XEditText;

public class ForgotPwdFragment extends BaseFragment<ForgotPwdContract.presenter> implements ForgotPwdContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.bt_code)
    TextView btCode;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * True while the password is shown as plain text; the show-password click flips it.
     */
    private boolean isVisible;
    Dialog loading;
    /**
     * Filled from the argument key "moble", which must be spelled the same way in newInstance and
     * onCreate.
     */
    private String moble;

    /**
     * Stores the number under the key that onCreate reads; a null number is kept as null.
     */
    public static ForgotPwdFragment newInstance(String mobile) {
        ForgotPwdFragment fragment = new ForgotPwdFragment();
        Bundle args = new Bundle();
        args.putString("moble", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            moble = getArguments().getString("moble");
        }
    }

    @Override
    public ForgotPwdContract.presenter initPresenter() {
        return new ForgotPwdPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.login_fogort_pwd, null, false);

    }

    @Override
    protected void initData() {
        // A null number leaves the text view empty, and that empty text is what the code and
        // submit requests would then send.
        tvPhone.setText(moble);
        tvTitle.setText("修改密码");
        initEdit();
    }

    private void initEdit() {
        // The 6-character limit matches the exact length that afterTextChanged requires.
        etCode.setMaxLength(6);
        etCode.setDisableEmoji(true);
        etCode.setRightMarkerDrawableRes(R.mipmap.input_close);
        etPassword.setRightMarkerDrawableRes(R.mipmap.input_close);
        etPassword.setMaxLength(20);
        etCode.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                // Clearing through setText fires the watcher, so submit is disabled right away.
                etCode.setText("");

            }
        });


        etPassword.setDisableEmoji(true);


    }

    /**
     * Enables submit only for a 6-character code and a password of at least 6 characters; for
     * example, code "12345" keeps it disabled whatever the password is.
     */
    void afterTextChanged(Editable s) {

        if (etPassword.getNonSeparatorText().length() >= 6 && etCode.getNonSeparatorText().length() == 6) {

          btSubmit.setEnabled(true);
        } else {
            btSubmit.setEnabled(false);

        }


    }


    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showLoading(String msg) {

        // Each call builds a new dialog from the shared loading helper; hideLoading dismisses it
        // and destroys the shared instance.
        loading = LoadingDialog.getInstance().init(mActivity, msg, false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (null != loading && loading.isShowing()) {
            loading.dismiss();
        }
        LoadingDialog.destroyLoadingInstance();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    /**
     * Cancels presenter work and pops this fragment, without posting any event.
     */
    @Override
    public void killMyself() {
        mPresenter.cacle();

        pop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets cleanup run even when no presenter was created.
        if (null != mPresenter) {
            mPresenter.cacle();
        }
    }


    /**
     * ll_back has no bound field on this screen; only its click is wired, and it pops the
     * fragment.
     */
    @OnClick({R.id.bt_code, R.id.ll_back, R.id.iv_show_password, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                pop();
                break;
            case R.id.bt_code:
                // The number sent is whatever the read-only phone view shows, which initData set
                // from the argument.
                mPresenter.SmsSendCode(tvPhone.getText().toString(), "");
                break;
            case R.id.iv_show_password:
                if (isVisible) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    isVisible = false;
                    ivShowPassword.setImageResource(R.mipmap.login_no_see);

                } else {
                    // Showing and hiding both set the text class together with the variation.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                    isVisible = true;

                    ivShowPassword.setImageResource(R.mipmap.login_see);
                }

                break;
            case R.id.bt_submit:
                // The new password is sent separator-free, as is the code; the number comes from
                // the phone view.
                mPresenter.passportFindPwd(tvPhone.getText().toString(), etCode.getNonSeparatorText(), etPassword.getNonSeparatorText());
                break;
        }
    }


    @Override
    public void onFinish() {
        // Re-enables the button unconditionally, since the number here cannot be edited.
        btCode.setEnabled(true);
        btCode.setText("重新获取");
    }

    @Override
    public void onTick(long l) {
        btCode.setEnabled(false);

        // Integer division of the remaining milliseconds, so 30500 shows as 30s.
        btCode.setText((l / 1000) + "s");
    }

    /**
     * Kept so the confirm listener can dismiss the dialog; each call replaces it.
     */
    EasyDialog easyDialog;

    @Override
    public void showVimageCodeDialog(final String mobile, String imageStr) {

        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_show_vimagecode_dialog, null);
        // Same dialog setup as on the phone-binding screen, plus translation animations for
        // showing and dismissing.
        easyDialog = new EasyDialog(mActivity)
                .setLayout(view)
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


        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        iv_image.setImageDrawable(ImageUtils.base64ToBitmap(imageStr));
        final XEditText et_imagecode = (XEditText) view.findViewById(R.id.et_imagecode);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than four characters only shows a message and keeps the dialog open; four
                // or more resend the code request with that value and close the dialog.
                if (StringUtils.isNotEmpty(et_imagecode.getNonSeparatorText().toString()) && et_imagecode.getNonSeparatorText().toString().length() > 3) {
                    mPresenter.SmsSendCode(mobile, et_imagecode.getNonSeparatorText());
                    easyDialog.dismiss();
                } else {
                    showMessage("图形验证码应该不低于4位");
                }

            }
        });


    }

    /**
     * This screen gives the layout-state callbacks no visible effect.
     */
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
