/*
 * Drives the phone-number registration screen. ButterKnife-bound fields feed afterTextChanged,
 * which enables the SMS-code and submit buttons only when the input lengths are right, and
 * onViewClicked sends button taps to the presenter. The presenter reports back through the View
 * callbacks: onTick and onFinish run the resend countdown, showVimageCodeDialog asks for an image
 * code before a resend, and showLoading/hideLoading wrap requests. launchFragment or killMyself
 * then leave the screen. The agreement box state lives in the IS_AGREE preference, which each
 * toggle writes and onResume reads, and submission is refused while it is off.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.RegisterContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.RegisterPresenter;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.stomhong.library.KeyboardTouchListener;
import com.stomhong.library.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;
import com.xw.repo.xedittext.XEditText;

public class RegisterFragment extends BaseFragment<RegisterContract.presenter> implements RegisterContract.View {

    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause; both
     * calls use this same string so the two events pair up.
     */
    public String pageName = "注册";
    @BindView(R.id.root_view)
    LinearLayout root_view;

    private KeyboardUtil keyboardUtil;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.et_mobile)
    XEditText etMobile;

    @BindView(R.id.et_password)
    XEditText etPassword;

    @BindView(R.id.et_code)
    XEditText etCode;

    @BindView(R.id.bt_code)
    TextView btCode;

    @BindView(R.id.bt_submit)
    Button btSubmit;

    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;

    Unbinder unbinder;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_yonghuxieyi)
    TextView tv_text_xieyi;

    /**
     * True while the password shows as plain text; onViewClicked flips it together with the input
     * type and the eye icon.
     */
    private boolean isVisible;

    @BindView(R.id.checkbox)
    ImageView checkBox;
    /**
     * Whether the agreement is accepted. It starts true, onResume overwrites it from the IS_AGREE
     * preference, and it is checked before register is called.
     */
    boolean isClick = true;

    /**
     * Copied from the "finish" argument; killMyself uses it to choose between finishing the whole
     * activity and popping only this fragment.
     */
    private boolean isFnish;
    /**
     * Set by onTick and cleared by onFinish, so afterTextChanged does not re-enable the code
     * button during the countdown, even while the number still has 11 digits.
     */
    private boolean isCounting;

    /**
     * Stores the flag under the "finish" key, the same key onCreate reads back; a fragment built
     * without these arguments keeps isFnish false.
     */
    public static RegisterFragment newInstance(boolean fnish) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putBoolean("finish", fnish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFnish = getArguments().getBoolean("finish");
        }
    }

    @Override
    public RegisterContract.presenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.login_register, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("注册");
        initEdit();
        tv_text_xieyi.setText(Html.fromHtml("阅读并接受<font color='#0187FB'>《" + WeApplication.appName + "使用协议与隐私保护》</font>"));

        checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_checked));
    }

    private void initMoveKeyBoard() {
        keyboardUtil = new KeyboardUtil(mActivity, root_view, scroll_view);
        keyboardUtil.setKeyBoardStateChangeListener(new KeyBoardStateListener());
        keyboardUtil.setInputOverListener(new InputOverListener());
        // second argument is the custom keyboard input type
        etCode.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 1, -1));
        etPassword.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
        etMobile.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 8, -1));

    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing key counts as not agreed: the box shows unchecked and isClick is false until
        // the user taps it, and that tap writes the key.
        if (SPUtils.getInstance(WeApplication.getContext()).contains("IS_AGREE") && SPUtils.getInstance(WeApplication.getContext()).getBoolean("IS_AGREE")) {
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_checked));
            isClick = true;
        } else {
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_uncheck));
            isClick = false;
        }
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void showNoNetworkLayout() {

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
    public void showSuccessLayout() {

    }

    /**
     * 输入结束监听类
     */
    class InputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText editText) {
            LogUtilH.e("state==" + onclickType + "==edittext==" + editText.getText().toString());
        }
    }

    /**
     * 切换软键盘监听类
     */

    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {

        @Override
        public void KeyBoardStateChange(int state, EditText editText) {
            LogUtilH.e("state==" + state + "==edittext==" + editText.getText().toString());
        }
    }

    private void initEdit() {
        // The mobile input is grouped 3-5-5 with spaces, so 11 digits display as "138 12345 678",
        // which is 13 characters; that is why the limit is 13 and why the checks use
        // getNonSeparatorText.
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
        etCode.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etCode.setText("");
            }
        });

        etPassword.setDisableEmoji(true);
        etPassword.setMaxLength(20);
    }

    /**
     * The binding's text watchers call this after any of the three fields changes, so it re-reads
     * all three fields instead of looking at s. Example: mobile "13812345678" (11 digits),
     * password "abc123" (6) and code "123456" (6) enable submit, but a 5-digit code keeps it
     * disabled. The code button depends only on an 11-digit mobile and the countdown flag.
     */
    void afterTextChanged(Editable s) {
        if (etMobile.getNonSeparatorText().length() == 11 && etPassword.getNonSeparatorText().length() >= 6 && etCode.getNonSeparatorText().length() == 6) {
            btSubmit.setSelected(true);
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setSelected(false);
            btSubmit.setEnabled(false);
        }

        if (etMobile.getNonSeparatorText().length() == 11) {
            btCode.setSelected(true);
            btCode.setEnabled(!isCounting);
        } else {
            btCode.setSelected(false);
            btCode.setEnabled(false);
        }
    }

    Dialog loading;

    @Override
    public void showLoading(String message) {
        // Each call builds a new dialog from the LoadingDialog singleton; the field keeps only the
        // latest one, which hideLoading dismisses before it destroys the singleton.
        loading = LoadingDialog.getInstance().init(mActivity, message, false);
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

    @Override
    public void killMyself() {
        // Cancels the presenter first. It then either finishes the host activity with its exit
        // transition when isFnish is set, or pops this fragment.
        mPresenter.cancel();
        if (isFnish) {
            ActivityCompat.finishAfterTransition(mActivity);
        } else {
            pop();
        }
    }


    @OnClick({R.id.bt_code, R.id.bt_submit, R.id.iv_show_password, R.id.ll_back, R.id.tv_yonghuxieyi, R.id.checkbox, R.id.ll_checked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_code:
                // The first request sends an empty image code; showVimageCodeDialog later resends
                // with the code the user types.
                mPresenter.SmsSendCode(etMobile.getNonSeparatorText(), "");
                break;
            case R.id.checkbox:
            case R.id.ll_checked:
                // The flag flips first, then the preference write and the icon change follow, so
                // after each tap IS_AGREE matches the box and onResume restores the same state.
                isClick = !isClick;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isClick) {
                            SPUtils.getInstance(WeApplication.getContext()).put("IS_AGREE", true);
                            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_checked));
                        } else {
                            SPUtils.getInstance(WeApplication.getContext()).put("IS_AGREE", false);
                            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_uncheck));
                        }
                    }
                });
                break;
            case R.id.bt_submit:
                // Submission stops here with a toast while the agreement is off, even though
                // afterTextChanged may have enabled the button.
                if (!isClick) {
                    UiUtils.makeText("必须同意隐私保护协议", Toast.LENGTH_SHORT);
                    return;
                }
                mPresenter.register(etMobile.getNonSeparatorText(), etPassword.getText().toString(), etCode.getText()
                        .toString());
                break;
            case R.id.iv_show_password:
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
            case R.id.ll_back:
                killMyself();
                break;
            case R.id.tv_yonghuxieyi:
                Bundle bundles = new Bundle();
                // The agreement page depends on the app channel: that one named channel gets page
                // 19 and every other channel gets page 10, both under API_WEB.
                if ("huahongrun".equals(DateUtils.getChannel(mActivity))) {
                    bundles.putString("url", ApiConfig.API_WEB + "page/19");
                } else {
                    bundles.putString("url", ApiConfig.API_WEB + "page/10");
                }
                Intent intent = new Intent(mActivity, WebUrlActivity.class);
                intent.putExtras(bundles);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Each tick marks the countdown as active and shows the whole seconds left by integer
     * division; for example, 59,999 ms left shows "59s".
     */
    @Override
    public void onTick(long leaveTime) {
        isCounting = true;
        btCode.setEnabled(false);
        btCode.setText(leaveTime / 1000 + "s");
    }

    @Override
    public void launchFragment() {
        // Replaces this fragment with PerfectUserInfoFragment, taking this one off the stack; both
        // newInstance arguments are empty.
        startWithPop(PerfectUserInfoFragment.newInstance("", ""));
    }

    @Override
    public void onFinish() {
        // Clears isCounting so afterTextChanged can enable the button again, and relabels the
        // button for a new request.
        isCounting = false;
        btCode.setEnabled(true);
        btCode.setText("重新获取");
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int request) {

    }

    @Override
    public void showVimageCodeDialog(String mobile, String imageBase64) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_show_vimagecode_dialog, null);
        easyDialog = new EasyDialog(mActivity).setLayout(view).setVisibility(View.GONE).setBackgroundColor(
                UiUtils.getColor(R.color.c_00)).setAnimationAlphaShow(500, 0.3f, 1.0f).setTouchOutsideDismiss(false).setMatchParent(true).setMarginLeftAndRight(
                24, 24)
                .setOutsideColor(UiUtils.getColor(R.color.c_50)).setLocation(new int[]{20, 180, 20}).show();
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        iv_image.setImageDrawable(ImageUtils.base64ToBitmap(imageBase64));
        XEditText et_imagecode = (XEditText) view.findViewById(R.id.et_imagecode);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least 4 characters are needed. "abc" is rejected with a toast and the dialog
                // stays open; "abcd" resends the SMS request for the same mobile and closes the
                // dialog.
                if (StringUtils.isNotEmpty(et_imagecode.getNonSeparatorText().toString())&&et_imagecode.getNonSeparatorText().toString().length()>3) {
                    mPresenter.SmsSendCode(mobile, et_imagecode.getNonSeparatorText());
                    easyDialog.dismiss();
                } else {
                    showMessage("图形验证码应该不低于4位");
                }
            }
        });
    }

    EasyDialog easyDialog;
}
