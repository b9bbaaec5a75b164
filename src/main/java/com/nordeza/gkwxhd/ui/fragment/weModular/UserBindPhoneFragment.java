/*
 * Lets the user bind a phone number to the account or replace it, with the mode chosen through
 * newInstance and read back in onCreate. initData sets the labels and limits the three inputs.
 * Every text change in any input recomputes whether the submit and code buttons are enabled.
 * Clicks pass the mobile number, without separators, to the presenter. The presenter's onTick and
 * onFinish callbacks toggle isCounting, which stops afterTextChanged from enabling the code button
 * during a countdown. showVimageCodeDialog collects an image code and sends the SMS request again
 * with it.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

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
import butterknife.OnTextChanged;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.BindPhoneContract;
import com.nordeza.gkwxhd.presenter.BindPhonePresenter;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.xw.repo.xedittext.XEditText;

public class UserBindPhoneFragment extends BaseFragment<BindPhoneContract.presenter> implements BindPhoneContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    XEditText etMobile;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.bt_code)
    TextView btCode;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    int titleType = 1;//1:绑定手机号  其他:更换手机号
    Dialog loading;
    String op;
    /**
     * True while the password is shown as plain text; onViewClicked flips it and swaps the input
     * type and the eye icon together.
     */
    private boolean isVisible;
    /**
     * Set on every onTick and cleared in onFinish; afterTextChanged reads it so that typing during
     * a countdown cannot enable the code button.
     */
    private boolean isCounting;

    /**
     * The mode is stored in the arguments under "type", the key that onCreate reads, so it is kept
     * when Android recreates the fragment.
     */
    public static UserBindPhoneFragment newInstance(int titleType) {
        UserBindPhoneFragment fragment = new UserBindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", titleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BindPhoneContract.presenter initPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, titleType keeps its default of 1 and the screen uses the bind
        // wording.
        if (getArguments() != null) {
            titleType = getArguments().getInt("type");
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.user_bind_phone, null, false);
    }

    @Override
    protected void initData() {
        if (titleType == 1) {
            tvTitle.setText("绑定手机号码");
            btSubmit.setText("绑定手机号码");
        } else {
            tvTitle.setText("更换手机号码");
            btSubmit.setText("更换手机号码");
        }
        initEdit();
    }

    private void initEdit() {
        // An 11-digit number split into groups of 3, 5 and 5 with one-space separators takes
        // 3+1+5+1+3 = 13 characters.
        etMobile.setMaxLength(13);
        etMobile.setHasNoSeparator(false);
        etMobile.setPattern(new int[]{3, 5, 5});
        etMobile.setSeparator(" ");
        etMobile.setDisableEmoji(true);
        etMobile.setRightMarkerDrawableRes(R.mipmap.input_close);
        // Clearing through setText also fires afterTextChanged, so both buttons are disabled
        // straight away.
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
        // The 20-character cap sits above the minimum of 6 that afterTextChanged requires before
        // submit is enabled.
        etPassword.setMaxLength(20);
        etCode.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etCode.setText("");
            }
        });
        etPassword.setDisableEmoji(true);
    }

    /**
     * One handler serves all three inputs. It ignores the Editable and re-reads every field, so
     * the order of edits does not matter.
     */
    @OnTextChanged(value = {R.id.et_mobile, R.id.et_code, R.id.et_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Submit needs exactly 11 mobile digits, exactly 6 code characters and at least 6 password
        // characters. For example, 10 digits with a valid code and password keeps it disabled.
        if (etMobile.getNonSeparatorText().length() == 11 && etPassword.getNonSeparatorText().length() >= 6 && etCode.getNonSeparatorText().length() == 6) {
            btSubmit.setSelected(true);
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setSelected(false);
            btSubmit.setEnabled(false);
        }
        // The code button depends only on the mobile length. A valid number still leaves it
        // disabled while isCounting is true.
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
        // The dialog comes from the shared LoadingDialog instance; hideLoading dismisses it and
        // then destroys that instance.
        loading = LoadingDialog.getInstance().init(mActivity, message, false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        // Checked because hideLoading may run when showLoading has never created a dialog.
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
    public void kill() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {
        // Calls cacle on the presenter before popping, the same call that onDestroy makes.
        mPresenter.cacle();
        pop();
    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cacle();
        }
    }

    @OnClick({R.id.ll_back, R.id.bt_code, R.id.bt_submit, R.id.iv_show_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                killMyself();
                break;
            case R.id.bt_code:
                // An empty image code goes with the first request; showVimageCodeDialog repeats
                // the call with the code the user types.
                mPresenter.SmsSendCode(etMobile.getNonSeparatorText(), "");
                break;
            case R.id.bt_submit:
                // The mobile number is sent without spaces, while the code and password are sent
                // as typed.
                mPresenter.updateUser(etMobile.getNonSeparatorText(), etCode.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.iv_show_password:
                if (isVisible) {
                    // Changing the input type switches masking on or off; the icon is updated to
                    // match isVisible.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isVisible = false;
                    ivShowPassword.setImageResource(R.mipmap.login_no_see);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isVisible = true;
                    ivShowPassword.setImageResource(R.mipmap.login_see);
                }
                break;
            default:
        }
    }

    @Override
    public void onFinish() {
        // Clearing isCounting lets later text changes enable the button again; the label changes
        // to the retry text.
        isCounting = false;
        btCode.setEnabled(true);
        btCode.setText("重新获取");
    }

    @Override
    public void onTick(long tick) {
        isCounting = true;
        btCode.setEnabled(false);
        // tick is in milliseconds, so 59000 shows as "59s".
        btCode.setText(tick / 1000 + "s");
    }

    EasyDialog easyDialog;

    @Override
    public void showVimageCodeDialog(String mobile, String base64) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_show_vimagecode_dialog, null);
        easyDialog =
                new EasyDialog(mActivity)
                        .setLayout(view)
                        .setVisibility(View.GONE)
                        .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                        .setAnimationAlphaShow(500, 0.3f, 1.0f)
                        .setTouchOutsideDismiss(false)
                        .setMatchParent(true)
                        .setMarginLeftAndRight(24, 24)
                        .setOutsideColor(UiUtils.getColor(R.color.c_50))
                        .setLocation(new int[]{20, 180, 20})
                        .show();
        ImageView iv_image = view.findViewById(R.id.iv_image);
        // The image-code picture arrives as base64 and is decoded by ImageUtils before it is
        // shown.
        iv_image.setImageDrawable(ImageUtils.base64ToBitmap(base64));
        XEditText et_imagecode = view.findViewById(R.id.et_imagecode);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four or more characters are needed. For example, "abc" shows a warning and keeps
                // the dialog open, while a valid code re-sends the SMS request and dismisses the
                // dialog.
                if (StringUtils.isNotEmpty(et_imagecode.getNonSeparatorText().toString()) && et_imagecode.getNonSeparatorText().toString().length() > 3) {
                    mPresenter.SmsSendCode(mobile, et_imagecode.getNonSeparatorText());
                    easyDialog.dismiss();
                } else {
                    showMessage("图形验证码应该不低于4位");
                }
            }
        });

    }
}
