/*
 * Lets a user attach a phone number to an account by collecting the mobile number, an SMS code and
 * a password, asking the presenter for a code, and submitting all three through updateUser. The
 * presenter drives the screen back through callbacks: showLoading and hideLoading wrap requests,
 * onTick and onFinish run the resend countdown, showVimageCodeDialog asks for an image code before
 * an SMS is sent, and killMyself or kill leave the screen. Text watchers attached by the generated
 * binding call afterTextChanged on every edit of the three inputs, and each call recomputes which
 * buttons are enabled. The arguments read in onCreate decide in initData whether the skip and back
 * controls appear.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.BindPhoneContract;
import com.nordeza.gkwxhd.presenter.BindPhonePresenter;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.xw.repo.xedittext.XEditText;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneFragment extends BaseFragment<BindPhoneContract.presenter> implements BindPhoneContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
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
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * True while the password is shown as plain text; only the show-password click flips it,
     * together with the input type and icon.
     */
    private boolean isVisible;
    /**
     * Set by onTick and cleared by onFinish, so afterTextChanged can keep the code button disabled
     * while a countdown runs even when the mobile field becomes valid.
     */
    private boolean isCounting;
    /**
     * Holds the dialog created by the latest showLoading so hideLoading can dismiss that same
     * instance.
     */
    Dialog loading;
    private String uMobile;
    private String uType;

    private String uSkip;

    /**
     * Stores the three values under the keys that onCreate reads back; a null value is kept as
     * null and later read as null.
     */
    public static BindPhoneFragment newInstance(String mobile, String from, String skip) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("type", from);
        args.putString("skip", skip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, which initData treats as skip hidden and
        // back shown.
        if (getArguments() != null) {
            uMobile = getArguments().getString("mobile");
            uType = getArguments().getString("type");
            uSkip = getArguments().getString("skip");
        }
    }

    @Override
    public BindPhoneContract.presenter initPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.login_bind_phone, null, false);

    }

    @Override
    protected void initData() {
        llBack.setVisibility(View.GONE);
//传skip判断是否显示跳过按钮
        if ("1".equals(uSkip)) {
            // Only the exact string "1" shows the skip control, and because the literal is the
            // receiver a null argument simply hides it.
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("跳过");
        } else {
            tvRight.setVisibility(View.GONE);
        }

//传type判断是否显示无返回按钮按钮
        if (!TextUtils.isEmpty(uType)) {
            // Any non-empty type hides the back control; a null or empty type shows it.
            llBack.setVisibility(View.GONE);
        } else {
            llBack.setVisibility(View.VISIBLE);
        }

        tvTitle.setText("绑定手机号");
        // Runs after the bound views exist, because it configures those fields directly.
        initEdit();

    }

    private void initEdit() {
        // The 13-character limit applies to the raw text, which includes separators; validation in
        // afterTextChanged counts only the separator-free text and expects 11 digits.
        etMobile.setMaxLength(13);
        etMobile.setHasNoSeparator(false);
        etMobile.setPattern(new int[]{3, 5, 5});
        etMobile.setSeparator(" ");
        etMobile.setDisableEmoji(true);

        etMobile.setRightMarkerDrawableRes(R.mipmap.input_close);
        etMobile.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                // Clearing through setText also fires the text watcher, so both buttons are
                // disabled again at once.
                etMobile.setText("");

            }
        });

        // Six characters matches the exact code length that afterTextChanged requires before
        // submit is enabled.
        etCode.setMaxLength(6);
        // Together with the minimum of 6 checked in afterTextChanged, an acceptable password has 6
        // to 20 characters.
        etPassword.setMaxLength(20);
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


    }

    /**
     * Called for edits in any of the three inputs, so it ignores its argument and re-reads all
     * fields; for example, an 11-digit mobile, a 6-character code and a 5-character password leave
     * submit disabled, while the code button is enabled unless a countdown is running.
     */
    void afterTextChanged(Editable s) {

        if (etMobile.getNonSeparatorText().length() == 11 && etPassword.getNonSeparatorText().length() >= 6 && etCode.getNonSeparatorText().length() == 6) {
            btSubmit.setSelected(true);
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setSelected(false);
            btSubmit.setEnabled(false);

        }
        // The code button depends only on the mobile length and the countdown flag, not on the
        // code or password fields.
        if (etMobile.getNonSeparatorText().length() == 11) {
            btCode.setSelected(true);
            btCode.setEnabled(!isCounting);
        } else {
            btCode.setSelected(false);
            btCode.setEnabled(false);

        }

    }


    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showLoading(String msg) {

        // Each call builds a new dialog from the shared loading helper; hideLoading destroys that
        // shared instance afterwards, so the next call starts from a fresh one.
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
     * Cancels presenter work and posts a SendEvent with 200 to EventBus subscribers before popping
     * this fragment off the stack.
     */
    @Override
    public void killMyself() {
        mPresenter.cacle();
        EventBus.getDefault().post(new SendEvent(200));
        pop();
    }

    @Override
    public void onDestroy() {
        // The null check lets cleanup run even when no presenter was created; after killMyself,
        // cacle runs a second time here.
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.cacle();
        }
    }


    @OnClick({R.id.tv_right, R.id.ll_back, R.id.bt_code, R.id.iv_show_password, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Skipping posts the same event as killMyself, but then finishes the whole host
                // activity instead of popping only this fragment.
                EventBus.getDefault().post(new SendEvent(200));
                mPresenter.cacle();
                ActivityCompat.finishAfterTransition(getActivity());
                break;
            case R.id.ll_back:
                killMyself();
                break;
            case R.id.bt_code:
                // The first request passes an empty image code; if the presenter answers with
                // showVimageCodeDialog, the dialog resends the request with the code the user
                // typed.
                mPresenter.SmsSendCode(etMobile.getNonSeparatorText(), "");
                break;
            case R.id.iv_show_password:
                // Both branches keep TYPE_CLASS_TEXT, so only the password variation changes
                // between hidden and visible.
                if (isVisible) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    isVisible = false;
                    ivShowPassword.setImageResource(R.mipmap.login_no_see);

                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                    isVisible = true;

                    ivShowPassword.setImageResource(R.mipmap.login_see);
                }

                break;
            case R.id.bt_submit:

                // All three values are sent separator-free, so the mobile number reaches the
                // presenter as plain digits.
                mPresenter.updateUser(etMobile.getNonSeparatorText(), etCode.getNonSeparatorText(), etPassword.getNonSeparatorText());


                break;
        }
    }


    @Override
    public void onFinish() {
        // Re-enables the button whatever the mobile field holds; the next edit then reapplies the
        // 11-digit rule through afterTextChanged.
        isCounting = false;
        btCode.setEnabled(true);
        btCode.setText("重新获取");
    }

    @Override
    public void onTick(long l) {
        isCounting = true;
        btCode.setEnabled(false);

        // The value is taken as milliseconds and divided with integer division, so 59999 shows as
        // 59s.
        btCode.setText((l / 1000) + "s");
    }

    @Override
    public void kill() {
        // Unlike killMyself, this finishes the host activity rather than popping the fragment, and
        // posts no event.
        ActivityCompat.finishAfterTransition(getActivity());

    }

    /**
     * Kept in a field so the confirm listener can dismiss the dialog; each call to
     * showVimageCodeDialog replaces it.
     */
    EasyDialog easyDialog;

    @Override
    public void showVimageCodeDialog(final String mobile, String imageStr) {

        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_show_vimagecode_dialog, null);
        easyDialog = new EasyDialog(mActivity)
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


        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        // imageStr is turned into a drawable by ImageUtils.base64ToBitmap before it is shown.
        iv_image.setImageDrawable(ImageUtils.base64ToBitmap(imageStr));
        final XEditText et_imagecode = (XEditText) view.findViewById(R.id.et_imagecode);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least four characters are required, so "abc" only shows a message and leaves
                // the dialog open, while "abcd" resends the code request with that value and
                // closes the dialog.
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
