/*
 * Collects a mobile number, SMS code, password and role from a user arriving from a third-party
 * sign-in, and passes them to the presenter's login under a channel name. The factory packs the
 * sign-in profile into arguments, onCreate reads them into fields, and initData copies them into
 * the presenter before configuring the inputs. Edits to the three inputs re-run afterTextChanged,
 * which enables the submit and code buttons. The presenter drives the code countdown through
 * onTick and onFinish and reports success through back, which ends in killMyself opening
 * PerfectUserInfoFragment. The union id chooses between the "weixin" and "qq" channel for both
 * login and skip.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.UserWXQQContract;
import com.nordeza.gkwxhd.presenter.weModular.UserWXQQPresenter;
import com.nordeza.gkwxhd.ui.fragment.home.PerfectUserInfoFragment;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.xw.repo.xedittext.XEditText;

/**
 * describe：微信登录注册界面
 */
public class UserWXQQFragment extends BaseFragment<UserWXQQContract.presenter> implements UserWXQQContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.et_mobile)
    XEditText etMobile;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.bt_code)
    TextView btCode;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.rb_teacher)
    RadioButton rbTeacher;
    @BindView(R.id.rb_student)
    RadioButton rbStudent;
    @BindView(R.id.radio_gradle)
    RadioGroup radioGradle;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Holds the dialog from the latest showLoading so hideLoading can dismiss it; it stays null
     * until showLoading first runs.
     */
    Dialog loading;
    /**
     * False when the union id is "nordeza", which selects the "qq" login and skip paths; true
     * otherwise, which selects "weixin".
     */
    private boolean QqOrWx = false;
    /**
     * True while the SMS countdown runs: set in onTick, cleared in onFinish and killMyself.
     * afterTextChanged reads it so typing a valid number does not re-enable the code button
     * mid-countdown.
     */
    private boolean isCounting;
    /**
     * Identity code handed to the presenter: 1 for student, which is the default, and 3 for
     * teacher.
     */
    private int type;
    /**
     * Kept in a field so the image-code confirm listener can dismiss the dialog it belongs to.
     */
    EasyDialog easyDialog;


    private String userName;
    private String userIcon;
    private String userUnionId;
    private String userOpenId;
    private String userAccessToken;

    /**
     * The keys written here must match those read in onCreate; each value may be null and is
     * stored unchanged.
     */
    public static UserWXQQFragment newInstance(String name, String icon, String unionid, String openid, String accesstoken) {
        UserWXQQFragment newInstance = new UserWXQQFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("icon", icon);
        args.putString("unionId", unionid);
        args.putString("openId", openid);
        args.putString("accessToken", accesstoken);
        newInstance.setArguments(args);
        return newInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all five profile fields stay null, and initData still forwards those
        // nulls to the presenter.
        if (getArguments() != null) {
            userName = getArguments().getString("name");
            userIcon = getArguments().getString("icon");
            userUnionId = getArguments().getString("unionId");
            userOpenId = getArguments().getString("openId");
            userAccessToken = getArguments().getString("accessToken");
        }
    }

    @Override
    public UserWXQQContract.presenter initPresenter() {
        return new UserWXQQPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_wx_qq, null, false);
    }

    @Override
    protected void initData() {
        // Compared from the constant side, so a null union id counts as "not nordeza" and sets
        // QqOrWx to true.
        if ("nordeza".equals(userUnionId)) {
            QqOrWx = false;
        } else {
            QqOrWx = true;
        }
        // The profile reaches the presenter before any listener is set up, so it is in place
        // before the user can trigger a code, login or skip request.
        mPresenter.setName(userName);
        mPresenter.setIcon(userIcon);
        mPresenter.setUnionid(userUnionId);
        mPresenter.setOpenId(userOpenId);
        mPresenter.setAccessToken(userAccessToken);

        // The length of 13 includes separators: pattern 3,5,5 with spaces shows 13812345678 as
        // "138 12345 678", which is 11 digits plus 2 spaces; getNonSeparatorText strips them
        // again, so length checks see 11.
        etMobile.setMaxLength(13);
        etMobile.setHasNoSeparator(false);
        etMobile.setPattern(new int[]{3, 5, 5});
        etMobile.setSeparator(" ");
        etMobile.setDisableEmoji(true);
        etMobile.setRightMarkerDrawableRes(R.mipmap.input_close);
        // The right marker acts as a clear button; the code and password fields use the same
        // pattern.
        etMobile.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etMobile.setText("");
            }
        });
        etCode.setDisableEmoji(true);
        etCode.setRightMarkerDrawableRes(R.mipmap.input_close);
        etCode.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etCode.setText("");
            }
        });

        etPassword.setDisableEmoji(true);
        etPassword.setMaxLength(20);
        etPassword.setRightMarkerDrawableRes(R.mipmap.input_close);
        etPassword.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etPassword.setText("");
            }
        });

        // Keeps the selected state of both buttons in step with the checked one and pushes the new
        // identity; an id matching neither case leaves type unchanged but still re-sends it.
        radioGradle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_teacher:
                        rbTeacher.setSelected(true);
                        rbStudent.setSelected(false);
                        type = 3;
                        break;
                    case R.id.rb_student:
                        rbTeacher.setSelected(false);
                        rbStudent.setSelected(true);
                        type = 1;
                        break;
                }
                changeType(type);
            }
        });
        // Student is set by hand because the change listener fires only on a change, so without
        // this the presenter would get no identity until the user tapped a button.
        rbTeacher.setSelected(false);
        rbStudent.setSelected(true);
        type = 1;
        changeType(type);
    }

    /**
     * 注册类型
     *
     * @param type
     */
    private void changeType(int type) {
        // The presenter takes the identity as a decimal string, e.g. 3 becomes "3".
        mPresenter.setIdentity(type + "");
    }


    /**
     * Runs after any edit to the mobile, code or password field and re-checks all three. Submit
     * needs exactly 11 digits, a password of at least 6 and a code of exactly 6, so an 11-digit
     * number with a 5-digit code keeps it disabled. The code button needs only the 11 digits and
     * no running countdown.
     */
    void afterTextChanged(Editable s) {
        if (etMobile.getNonSeparatorText().length() == 11 && etPassword.getNonSeparatorText().length() >= 6 && etCode.getNonSeparatorText().length() == 6) {
            //登录按钮颜色
            btSubmit.setSelected(true);
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setSelected(false);
            btSubmit.setEnabled(false);
        }
        if (etMobile.getNonSeparatorText().length() == 11) {
            //获取用户code
            btCode.setSelected(true);
            btCode.setEnabled(!isCounting);
        } else {
            //获取用户code
            btCode.setSelected(false);
            btCode.setEnabled(false);
        }
    }


    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    /**
     * Stops presenter work and clears the countdown flag before moving on; only the name and icon
     * go to the next screen.
     */
    @Override
    public void killMyself() {
        mPresenter.cancel();
        isCounting = false;
        start(PerfectUserInfoFragment.newInstance(userName, userIcon));
    }

    @Override
    public void showMessage(String message) {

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
    public void showSuccessLayout() {

    }

    @Override
    public void showLoading(String msg) {
        // A new dialog is built on each call and only the latest is kept in the field.
        loading = LoadingDialog.getInstance().init(mActivity, msg, false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed only when showing, but the shared loading instance is released
        // in either case.
        if (loading != null && loading.isShowing()) loading.dismiss();
        LoadingDialog.destroyLoadingInstance();
    }

    @Override
    public void showLoadingLayout() {

    }

    @OnClick({R.id.bt_code, R.id.bt_submit, R.id.rl_close, R.id.iv_show_password, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_code:
                //获取验证码
                mPresenter.sendCode(etMobile.getNonSeparatorText(), "");
                break;
            case R.id.bt_submit:
                //立即注册
                if (QqOrWx) {
                    mPresenter.login("weixin", etMobile.getNonSeparatorText(), etCode.getNonSeparatorText(), etPassword.getNonSeparatorText());
                } else {
                    mPresenter.login("qq", etMobile.getNonSeparatorText(), etCode.getNonSeparatorText(), etPassword.getNonSeparatorText());
                }
                break;
            case R.id.iv_show_password:
                // isVisible starts false, so the first tap shows the password as plain text with
                // the "see" icon, and each later tap flips it back.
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
            case R.id.tv_skip:
                //跳过
                if (QqOrWx) {
                    mPresenter.weixinSkip();
                } else {
                    mPresenter.QQSkip();
                }
                break;
        }
    }


    /**
     * Re-enables the code button whatever the mobile field holds; the next edit reapplies the
     * afterTextChanged rules.
     */
    @Override
    public void onFinish() {
        isCounting = false;
        btCode.setEnabled(true);
        btCode.setText("重新获取");
    }

    /**
     * Integer division gives whole seconds: 59500 ms left shows "59s".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        isCounting = true;
        btCode.setEnabled(false);
        btCode.setText("" + (millisUntilFinished / 1000) + "s");
    }

    /**
     * When the presenter has an extra message, a success dialog shows it and navigation waits for
     * confirm; otherwise navigation happens straight away.
     */
    @Override
    public void back() {
        if (!TextUtils.isEmpty(mPresenter.getExtMessage())) {
            new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("登录成功!")
                    .setContentText(mPresenter.getExtMessage())
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            killMyself();
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
        } else {
            showMessage("登录成功");
            killMyself();
        }
    }

    /**
     * Whether the password is currently shown as plain text; toggled only by the show-password
     * icon.
     */
    private boolean isVisible;

    /**
     * Shows the base64 image code in a dialog that outside touches cannot close. On confirm, the
     * SMS code is requested again for the same mobile, this time with the typed image code.
     */
    @Override
    public void showVimageCodeDialog(final String mobile, String encode) {
        View imageCodeView = mActivity.getLayoutInflater().inflate(R.layout.layout_show_vimagecode_dialog, null);
        easyDialog = new EasyDialog(mActivity)
                .setLayout(imageCodeView)
                .setVisibility(View.GONE)
                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                .setAnimationAlphaShow(500, 0.3f, 1.0f)
                .setTouchOutsideDismiss(false)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                .setLocation(new int[]{20, 180, 20})
                .show();
        ImageView iv_image = (ImageView) imageCodeView.findViewById(R.id.iv_image);
        iv_image.setImageDrawable(ImageUtils.base64ToBitmap(encode));
        final XEditText et_imagecode = (XEditText) imageCodeView.findViewById(R.id.et_imagecode);
        TextView tv_sure = (TextView) imageCodeView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() > 3 means four or more characters: "abc" is rejected with a message and
                // the dialog stays open, while "abcd" is sent and the dialog closes.
                if (StringUtils.isNotEmpty(et_imagecode.getNonSeparatorText().toString()) && et_imagecode.getNonSeparatorText().toString().length() > 3) {
                    mPresenter.sendCode(mobile, et_imagecode.getNonSeparatorText());
                    easyDialog.dismiss();
                } else {
                    showMessage("图形验证码应该不低于4位");
                }

            }
        });
    }
}
