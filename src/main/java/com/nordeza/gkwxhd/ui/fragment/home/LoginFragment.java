/*
 * Shows the login screen and hands phone/password credentials or third-party authorization results
 * to the presenter, which calls back through the View methods here to show loading, messages and
 * navigation or to finish the host activity. Phone login starts from bt_submit or the keyboard Go
 * action. QQ login uses either a web fragment whose JSON result arrives in onFragmentResult or the
 * Tencent SDK through BaseUiListener. WeChat login sends an auth request and reads the returned
 * code from WeApplication static fields in onResume. Shared preferences keep the agreement choice
 * (IS_AGREE), the closed banner and the last login method across visits.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.LoginContract;
import com.nordeza.gkwxhd.presenter.LoginPresenter;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.fragment.BackPwdFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.UserWXQQFragment;
import com.nordeza.gkwxhd.util.Constance;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.xw.repo.xedittext.XEditText;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:用户登录
 */

public class LoginFragment extends BaseFragment<LoginContract.presenter> implements LoginContract.View {
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public LoginContract.presenter initPresenter() {
        // The presenter gets this fragment as its View, so its results come back through
        // showLoading, showMessage, backSelf and the launch methods below.
        return new LoginPresenter(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_login, null, false);
        return view;
    }


    /**
     * Page key passed to MobclickAgent in onResume and onPause, so both calls must use the same
     * string.
     */
    public String pageName = "登录";
    @Override
    protected void initData() {
        tvTitle.setText("登录");
        // The agreement link is built as HTML so Html.fromHtml draws the app name and title in the
        // given colour after the plain prefix.
        String text = "<font color='#0187FB'>《" + WeApplication.appName + "使用协议与隐私保护》</font>";
        tv_text_xieyi.setText(Html.fromHtml("阅读并接受" + text));
        // Starts drawn as checked, but onResume redraws it from IS_AGREE afterwards.
        checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_checked));
        // The banner stays hidden once the "close" key exists; the close click writes that key, so
        // dismissing it lasts across launches.
        if (SPUtils.getInstance(mActivity).contains("close")) {
            rlClose.setVisibility(View.GONE);
        } else {
            rlClose.setVisibility(View.VISIBLE);
        }
        // In forced self-login mode the back row is hidden, so ll_back cannot be used to leave
        // without logging in.
        if (ApiConfig.forceUserSelfLogin ==1){
            llBack.setVisibility(View.GONE);
        }
        // The QQ and WeChat buttons are hidden when the config switch is 0 or for two specific
        // channels; note that one channel is read through DateUtils and the other through
        // DeviceUtils.
        if(ApiConfig.showThirdLoginButtons ==0 || "baiseschool".equals(DateUtils.getChannel(mActivity)) || "xdsygz".equals(DeviceUtils.getChannel(mActivity))){
            ivQq.setVisibility(View.GONE);
            ivWeixin.setVisibility(View.GONE);
        }
        // Posts SendEvent with code 1 on the default EventBus every time initData runs.
        EventBus.getDefault().post(new SendEvent(1));
        initEdittext();
        if (!WeApplication.WX_APP_ID.equals("") && !WeApplication.WX_APP_SECRET.equals("")) {

        }

    }


    /**
     * Enables submit only when the mobile field has at least 10 characters once separators are
     * removed and the password has at least 6. For example, "138 0013 8000" gives 11 digits, so
     * the button is enabled if the password is "abc123". The selected state mirrors enabled for
     * styling.
     */
    void afterTextChanged(Editable s) {
        if (etMobile.getNonSeparatorText().length() < 10 || etPassword.getText().toString().length() < 6) {
            btSubmit.setSelected(false);
            btSubmit.setEnabled(false);
        } else {
            btSubmit.setSelected(true);
            btSubmit.setEnabled(true);
        }

    }

    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.et_mobile)
    XEditText etMobile;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;
    @BindView(R.id.checkbox)
    ImageView checkBox;
    @BindView(R.id.tv_yonghuxieyi)
    TextView tv_text_xieyi;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.frist)
    ImageView frist;
    @BindView(R.id.weixin_last)
    ImageView weixinLast;
    @BindView(R.id.qq_last)
    ImageView qqLast;
    @BindView(R.id.ll_login)
    RelativeLayout llLogin;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    Unbinder unbinder;
    /**
     * True means the privacy agreement is accepted. Both login paths refuse to proceed while it is
     * false, and onResume resets it from IS_AGREE.
     */
    boolean isClick = true;
    /**
     * Tracks whether the password is currently shown as plain text; iv_show_password flips it.
     */
    private boolean isVisible = false;


    /**
     * 设置EditText样式及规则
     */
    private void initEdittext() {
        // 13 is the 11 phone digits plus the two spaces inserted by the 3-4-4 pattern.
        etMobile.setMaxLength(13);
        etMobile.setHasNoSeparator(false);
        etMobile.setDisableEmoji(true);
        etMobile.setRightMarkerDrawableRes(R.mipmap.input_close);
        // The right-hand marker icon acts as a clear button for the field.
        etMobile.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float xPosition, float yPosition) {
                etMobile.setText("");
            }
        });
        etMobile.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change. Text containing "kc" or "KC" switches separators off so
                // the account is typed raw. Any other text gets the 3-4-4 pattern with spaces, so
                // 13800138000 displays as "138 0013 8000" while getNonSeparatorText still returns
                // the 11 digits.
                if (s.toString().contains("kc") || s.toString().contains("KC")) {
                    etMobile.setMaxLength(13);
                    etMobile.setHasNoSeparator(true);
                } else {
                    etMobile.setHasNoSeparator(false);
                    etMobile.setPattern(new int[]{3, 4, 4});
                    etMobile.setSeparator(" ");

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etPassword.setDisableEmoji(true);
        etPassword.setMaxLength(20);

        etPassword.setRightMarkerDrawableRes(R.mipmap.input_close);
        etPassword.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float xPosition, float yPosition) {
                etPassword.setText("");
            }
        });
        // The keyboard Go action repeats the submit checks in this order: agreement, phone format,
        // then password length of at least 6. Returning true after a failed check consumes the
        // action so the keyboard does not run its default behaviour. Other action ids return false
        // and are left to the system.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (!isClick) {
                        UiUtils.makeText("必须同意隐私保护协议", Toast.LENGTH_SHORT);
                        return true;
                    }
                    if (!UiUtils.checkPhoneNumber(etMobile.getNonSeparatorText())) {
                        showMessage("您的账号不正确，请检查！");
                        return true;
                    } else if (etPassword.getNonSeparatorText().length() < 6) {
                        showMessage("请输入正确的密码，密码不低于六位");
                        return true;
                    } else {
                        mPresenter.login(etMobile.getNonSeparatorText(), etPassword.getNonSeparatorText());
                    }
                    handled = true;

                }
                return handled;
            }
        });

        //    显示用户上次登录方式
        if (SPUtils.getInstance(mActivity).contains("last_login")) {

            String lastUser = SPUtils.getInstance(mActivity).getString("last_login");
            if (TextUtils.isEmpty(lastUser)) {
                frist.setVisibility(View.VISIBLE);
            } else {
                if ("wx".equals(lastUser)) {
                    weixinLast.setVisibility(View.VISIBLE);
                } else if ("qq".equals(lastUser)) {
                    qqLast.setVisibility(View.VISIBLE);
                } else {
                    if (UiUtils.checkPhoneNumber(lastUser)) {
                        etMobile.setText(lastUser);
                    }

                }

            }


        } else {
            frist.setVisibility(View.VISIBLE);

        }
        // Runs after the last_login step, so in forced self-login mode a stored nordeza_mobile
        // replaces any mobile filled in above, and the stored password is filled in too.
        if (ApiConfig.forceUserSelfLogin == 1) {
            if (SPUtils.getInstance(mActivity).contains("nordeza_mobile")) {
                etMobile.setText(SPUtils.getInstance(mActivity).getString("nordeza_mobile"));
            }
            if (SPUtils.getInstance(mActivity).contains("nordeza_password")) {
                etPassword.setText(SPUtils.getInstance(mActivity).getString("nordeza_password"));
            }

        }

    }

    /**
     * Holds the dialog from the most recent showLoading, so hideLoading can dismiss it.
     */
    Dialog loading;

    @Override
    public void showLoading(String msg) {
        // Each call takes a dialog from the shared LoadingDialog instance and overwrites the
        // reference.
        loading = LoadingDialog.getInstance().init(mActivity, msg, false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        // Guards against a null or already dismissed dialog, then releases the shared instance
        // through destroyLoadingInstance.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        LoadingDialog.destroyLoadingInstance();
    }

    @Override
    public void showMessage(String message) {
        // Posted to the UI thread so the presenter can report messages from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 跳转
     *
     * @param clazz
     */
    @Override
    public void launchActivity(Class clazz, Bundle bundle, int requestCode) {
        // clazz must be non-null. A requestCode of zero or less counts as "no result wanted".
        // Extras are attached only when bundle is non-null. With neither a bundle nor a positive
        // requestCode, the launch goes through UiUtils.startActivity.
        Preconditions.checkNotNull(clazz);
        if (bundle != null && requestCode > 0) {
            Intent askIntent = new Intent(mActivity, clazz);
            askIntent.putExtras(bundle);
            startActivityForResult(askIntent, requestCode);
        } else if (bundle != null) {
            Intent askIntent = new Intent(mActivity, clazz);
            askIntent.putExtras(bundle);
            startActivity(askIntent);
        } else if (requestCode > 0) {
            Intent askIntent = new Intent(mActivity, clazz);
            startActivityForResult(askIntent, requestCode);
        } else {
            UiUtils.startActivity(clazz);
        }

    }

    /**
     * These View callbacks have empty bodies here; calls to them have no visible effect.
     */
    @Override
    public void killMyself() {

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

    @Override
    public void showEmptyLayout() {

    }

    /**
     * A single handler for every clickable id. ll_checked and checkbox share the agreement toggle.
     */
    @OnClick({R.id.close, R.id.bt_submit, R.id.tv_forgot_password, R.id.ll_back, R.id.iv_show_password, R.id.iv_weixin, R.id.iv_qq, R.id.rl_register, R.id.checkbox, R.id.tv_yonghuxieyi, R.id.ll_checked})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_checked:
            case R.id.checkbox:
                // The toggle is redrawn and saved as IS_AGREE so the next onResume restores the
                // same state instead of the default.
                isClick = !isClick;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isClick) {
                            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_checked));
                            SPUtils.getInstance(WeApplication.getContext()).put("IS_AGREE", true);
                        } else {
                            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_uncheck));
                            SPUtils.getInstance(WeApplication.getContext()).put("IS_AGREE", false);
                        }
                    }
                });
                break;

            case R.id.tv_yonghuxieyi://协议
                Bundle bundle1 = new Bundle();
                // One channel gets agreement page 19 under API_WEB; all other channels get page
                // 10.
                if ("huahongrun".equals(DateUtils.getChannel(mActivity))) {
                    bundle1.putString("url", ApiConfig.API_WEB + "page/19");
                } else {
                    bundle1.putString("url", ApiConfig.API_WEB + "page/10");
                }
                Intent intent1 = new Intent(mActivity, WebUrlActivity.class);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;

            case R.id.bt_submit://登录

                // Unlike the keyboard path, this path checks only the agreement. The raw password
                // text and the mobile digits without separators go to the presenter, and the
                // earlier hint text is cleared first.
                if (!isClick) {
                    UiUtils.makeText("必须同意隐私保护协议", Toast.LENGTH_SHORT);
                    return;
                }
                tv_hint.setText("");
                String mobile = (etMobile.getNonSeparatorText());
                String password = (etPassword.getText().toString());
                mPresenter.login(mobile, password);
                break;
            case R.id.iv_qq:
                // When WeApplication.QQ is "web", a WebFragment with the appLogin?type=qq URL is
                // opened with request code 100, which onFragmentResult handles. Otherwise the SDK
                // is used if QQ is installed. Tencent is created lazily once and kept in mTencent.
                // SDK login starts only when the current session is not valid.
                if ("web".equals(WeApplication.QQ)) {
                    WebFragment fragment = WebFragment.newInstance(9, ApiConfig.API_BASE + "user/appLogin?type=qq");
                    startForResult(fragment, 100);
                } else {
                    if (UiUtils.isQQAvilible(mActivity)) {
                        showLoading("正在获取QQ授权...");
                        if (mTencent == null) {
                            mTencent = Tencent.createInstance(Constance.QQ_APP_ID, mActivity);
                        }

                        if (!mTencent.isSessionValid()) {
                            listener = new BaseUiListener();
                            mTencent.login(mActivity, "all", listener);
                        }
                    } else {
                        showMessage("QQ未安装");
                    }
                }
                break;
            case R.id.iv_weixin:
                // The WeChat API object is created and registered with the app id only on first
                // use, then reused.
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(mActivity, WeApplication.WX_APP_ID, true);
                    // 将该app注册到微信
                    api.registerApp(WeApplication.WX_APP_ID);
                }
                // Sends a SendAuth request with the snsapi_userinfo scope and a fixed state. isWX
                // and IS_WX_LOGIN are set so that onResume, after WeChat hands control back, reads
                // WeApplication.WX_CODE.
                if (UiUtils.isWeixinAvilible(mActivity)) {
                    showLoading("正在获取微信授权...");
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "gankaowangxiaohd";
                    api.sendReq(req);
                    isWX = true;
                    WeApplication.IS_WX_LOGIN = true;
                } else {
                    showMessage("微信未安装");
                }
                break;

            // Switches the input type between a hidden password and a visible password and swaps
            // the eye icon to match.
            case R.id.iv_show_password://密码可见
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

            case R.id.tv_forgot_password://忘记密码
                start(BackPwdFragment.newInstance(false));
                break;

            case R.id.rl_register://注册
                if (etMobile.getNonSeparatorText().length() == 11) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", etMobile.getNonSeparatorText());
                }
                start(RegisterFragment.newInstance(false));

                break;

            case R.id.close:
                // Saving "close" makes initData hide the banner on later visits, not only now.
                SPUtils.getInstance(mActivity).put("close", "1");
                rlClose.setVisibility(View.GONE);
                break;
            case R.id.ll_back:
                // Clears the pending message-centre and push URLs when one is set, then finishes
                // through backSelf(1), which reports RESULT_CANCELED.
                if (!TextUtils.isEmpty(WeApplication.getMsgCenter())) {
                    WeApplication.setMsgCenter("");
                    WeApplication.setPushUrl("");
                }
                backSelf(1);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Handles the QQ web login result. A null bundle or an empty qqinfo returns silently; a
        // bundle without qqinfo shows the failure message. accessInfo and userInfo are JSON
        // strings nested inside qqinfo and are parsed separately. A missing field throws
        // JSONException and shows the failure message. QQLogin runs only when nickname, avatar,
        // openid and token are all non-empty.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            if (data.containsKey("qqinfo")) {
                String qqinfo = data.getString("qqinfo");
                if (!TextUtils.isEmpty(qqinfo)) {
                    try {
                        JSONObject obj = new JSONObject(qqinfo);
                        JSONObject accessObj = new JSONObject(obj.getString("accessInfo"));
                        String openid = accessObj.getString("openid");
                        String access_token = accessObj.getString("access_token");
                        JSONObject userInfo = new JSONObject(obj.getString("userInfo"));
                        String nickname = userInfo.getString("nickname");
                        String headurl = userInfo.getString("figureurl_qq_2");
                        hideLoading();
                        if (!TextUtils.isEmpty(nickname)
                                && !TextUtils.isEmpty(headurl)
                                && !TextUtils.isEmpty(openid)
                                && !TextUtils.isEmpty(access_token)) {
                            mPresenter.QQLogin(nickname, headurl, openid, access_token);
                        } else {
                            showMessage("登录失败!请重试!");
                        }
                    } catch (JSONException e) {
                        showMessage("登录失败!请重试!");

                    }
                }
            } else {
                showMessage("登录失败!请重试!");
            }
        }
        // The superclass is called for every request code, including 100 after it is handled here.
        super.onFragmentResult(requestCode, resultCode, data);
    }


    private IWXAPI api;
    private BaseUiListener listener;
    private Tencent mTencent;
    /**
     * Set when a WeChat request is sent and cleared in the next onResume, so the code is checked
     * only once for each request.
     */
    private boolean isWX = false;

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume. An absent IS_AGREE key counts as not agreed, which overrides the
        // checked image set in initData.
        if (SPUtils.getInstance(WeApplication.getContext()).contains("IS_AGREE")
                && SPUtils.getInstance(WeApplication.getContext()).getBoolean("IS_AGREE")) {
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_checked));
            isClick = true;
        } else {
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.register_uncheck));
            isClick = false;
        }

        // After returning from WeChat, the loading dialog is closed and the flag reset. An empty
        // WX_CODE is reported as a cancelled login. Otherwise the presenter exchanges the code
        // using the app id and secret, and WX_CODE is cleared so a later resume cannot reuse it.
        if (isWX) {
            hideLoading();
            isWX = false;
            if (TextUtils.isEmpty(WeApplication.WX_CODE) && WeApplication.WX_CODE.trim().length() > 0) {
                hideLoading();
                if ("2".equals(WeApplication.WX_ERRCODE)) {
                    showMessage("登录取消!");
                } else {
                    showMessage("获取第三发授权失败,请重试!");
                }
                WeApplication.WX_ERRCODE = "";
                return;
            }
            if ("".equals(WeApplication.WX_CODE)) {
                showMessage("登录取消!");
                WeApplication.WX_ERRCODE = "";
            } else {
                mPresenter.getWXToken(WeApplication.WX_APP_ID, WeApplication.WX_APP_SECRET, WeApplication.WX_CODE);
                WeApplication.WX_CODE = "";
            }
        }
        // Paired with onPageEnd in onPause under the same pageName.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * QQ登录回调
     */
    private class BaseUiListener implements IUiListener {

        /**
         * SDK login callback. On ret 0 it stores the openid and the token with its expires_in on
         * mTencent, then requests the profile with that QQToken. The inner callback hides the
         * loading dialog and, on ret 0, calls QQLogin with the nickname and figureurl_qq_2 from
         * the profile plus openid and access_token from the outer response. A non-JSON or
         * incomplete response shows "登录失败".
         */
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            try {
                final JSONObject json = (JSONObject) response;
                if (json.getInt("ret") == 0) {
                    mTencent.setOpenId(json.getString("openid"));
                    mTencent.setAccessToken(json.getString("access_token"), json.getString("expires_in"));
                    UserInfo info = new UserInfo(mActivity, mTencent.getQQToken());
                    info.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object response) {

                            hideLoading();
                            if (null == response) {
                                return;
                            }
                            try {
                                JSONObject info = (JSONObject) response;
                                if (info.getInt("ret") == 0) {
                                    mPresenter.QQLogin(info.getString("nickname"), info.getString("figureurl_qq_2"), json.getString("openid"), json.getString("access_token"));
                                } else {
                                    showMessage("登录失败");
                                }
                            } catch (JSONException e) {
                                showMessage("登录失败");
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {

                        }

                        @Override
                        public void onCancel() {

                        }

                    });

                }
            } catch (JSONException e) {

                showMessage("登录失败");
            }
        }

        @Override
        public void onError(UiError e) {
            // Both error and cancel close the loading dialog opened when the QQ button was tapped
            // before showing a message.
            hideLoading();
            showMessage("登录失败");
        }

        @Override
        public void onCancel() {
            hideLoading();
            showMessage("用户取消");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }


    /**
     * 返回上一页
     */
    @Override
    public void backSelf(int type) {
        // Type 0 reports RESULT_OK to the caller; any other type reports RESULT_CANCELED. Both
        // then finish the host activity with its exit transition, and setResult is skipped if
        // mActivity is null.
        if (type == 0) {
            if (mActivity != null) {
                mActivity.setResult(Activity.RESULT_OK);
            }

        } else {
            if (mActivity != null) {
                mActivity.setResult(Activity.RESULT_CANCELED);
            }
        }
        ActivityCompat.finishAfterTransition(getActivity());
    }

    @Override
    public void launchUserWXQQFragment(String nickName, String avatarUrl, String unionId, String openId, String token) {
        // Opens the WeChat/QQ user fragment with the profile and token values the presenter passes
        // back.
        start(UserWXQQFragment.newInstance(nickName, avatarUrl, unionId, openId, token));
    }

    @Override
    public void launchBindPhone(String wxLocation, String wx, String allowSkip) {
        // Opens the phone binding fragment with the three values the presenter supplies.
        start(BindPhoneFragment.newInstance(wxLocation, wx, allowSkip));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
