/*
 * Settings screen: it fills labels for version, device address and cache size, and shows or hides
 * rows from the static ApiConfig flags and the login state in initData. Clicks go through
 * onViewClicked to child fragments, to confirm dialogs that clear the cache or the offline
 * downloads, to a customer-service sheet, and to a logout dialog that calls the presenter's
 * backLoginOut; backSuccess then wipes stored credentials, posts events and leaves the screen.
 * Five quick taps on the title open a code-protected dialog that picks the API environment. The
 * choice is stored under "app_", which initData reads on the next build. The static ApiConfig
 * addresses are global state that both paths rewrite.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.SettingContract;
import com.nordeza.gkwxhd.download.data.DownloadData;
import com.nordeza.gkwxhd.popup.SingOutDialog;
import com.nordeza.gkwxhd.presenter.weModular.SettingPresenter;
import com.nordeza.gkwxhd.ui.activity.SchemeAdjustActivity;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.Constance;
import com.nordeza.gkwxhd.util.DataHelper;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.UdeskHelper;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.entity.DialogBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment<SettingContract.presenter> implements SettingContract.View {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_mac)
    TextView tv_mac;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.iv_watch_video)
    ImageView ivWatchVideo;
    @BindView(R.id.iv_download_video)
    ImageView ivDownloadVideo;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.rl_js_help)
    RelativeLayout rl_js_help;
    @BindView(R.id.rl_call)
    RelativeLayout rl_call;
    @BindView(R.id.rl_mobile_net)
    RelativeLayout rl_mobile_net;
    @BindView(R.id.rl_mobile_download)
    RelativeLayout rl_mobile_download;
    @BindView(R.id.tv_auto_login_hint)
    TextView tv_auto_login_hint;
    @BindView(R.id.rl_equipment)
    RelativeLayout rlEquipment;
    @BindView(R.id.rl_parent_assistant)
    RelativeLayout rl_parent_assistant;
    @BindView(R.id.rl_log_out)
    LinearLayout rlLogOut;
    /**
     * The environment dialog is kept in a field so the sure and cancel listeners can dismiss it;
     * each showExitDialog call replaces it.
     */
    Dialog dialog;
    /**
     * Tap-counter state for continueClick: CLICK_NUM taps are needed, each no more than
     * CLICK_INTERVER_TIME milliseconds after the timed one before it.
     */
    private final int CLICK_NUM = 5;
    private int CLICK_INTERVER_TIME = 1000;
    private long lastClickTime = 0;
    private int clickNum = 0;
    /**
     * Only watchVideo and downloadVideo are written in this class; a click flips each one and sets
     * its icon's selected state, and neither is saved here.
     */
    private boolean oritation, watchVideo, protectEyes, bookCover, changeTest, downloadVideo;
    /**
     * area and isSurpport are scratch state for MyWebViewClient; isSurpport goes back to false
     * after each URL it lets through.
     */
    String area = "";
    boolean isSurpport = false;
    private EasyDialog easyDialog;
    private RxPermissions mRxPermissions;
    private Tencent mTencent;
    private RadioButton rb_preview;
    private RadioButton rb_release;
    private RadioButton rb_debug;
    private RadioGroup rg_change;
    /**
     * Used when "app_" has no stored value, so the environment dialog then opens with release
     * checked.
     */
    private String currentChange = "release";
    private TextView tv_sure;
    private TextView tv_cancle;


    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public SettingContract.presenter initPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null, false);
    }

    @Override
    protected void initData() {
        // "app_" holds the environment picked in showExitDialog. Static fields start again from
        // their defaults in a new process, so the preview branch sets the preview hosts again on
        // every build. The test branch changes only the title and leaves ApiConfig as it is. A
        // missing or unknown value gets the plain title.
        String app_ = SPUtils.getInstance(mActivity).getString("app_");
        if ("release".equals(app_)) {
            tvTitle.setText("设置");
        } else if ("preview".equals(app_)) {
            tvTitle.setText("设置预发布环境");
            ApiConfig.BASEURL = "https://api-preview.service.example/";
            ApiConfig.API_ACCOUNT = "https://pad-preview.service.example/p-account/";
        } else if ("test".equals(app_)) {
            tvTitle.setText("设置测试环境");
        } else {
            tvTitle.setText("设置");
        }
        // A flag of 0 hides the row and any other value shows it; the same 0 check hides the
        // online option inside showCallService.
        if (ApiConfig.showOnlineCustomServer == 0) {
            rl_call.setVisibility(View.GONE);
        } else {
            rl_call.setVisibility(View.VISIBLE);
        }

        if (ApiConfig.is_showAbout == 0) {
            rl_about.setVisibility(View.GONE);
        } else {
            rl_about.setVisibility(View.VISIBLE);
        }

        if (ApiConfig.showMyRecentLoginDevice == 0) {
            rlEquipment.setVisibility(View.GONE);
        }
        if (ApiConfig.showParentAssistant == 1) {
            rl_parent_assistant.setVisibility(View.VISIBLE);
        }
        tv_service_time.setText(ApiConfig.CustomerServiceTime);
        // Reading the cache size can throw; it is caught so the screen still builds, and the label
        // then keeps its layout text.
        try {
            tv_cache_size.setText(UiUtils.getTotalCacheSize(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Label format is "V", then the version name, then the channel in parentheses, then the
        // model with no space, e.g. "V2.1 (store)Pixel 5".
        tv_version.setText("V" + DeviceUtils.getVersionName(mActivity) + " (" + DeviceUtils.getChannel(mActivity) + ")" + android.os.Build.MODEL);

        mRxPermissions = new RxPermissions(mActivity);

        tv_mac.setText(DeviceUtils.getMacAddress(mActivity));
        // Rows are set in every branch here, so this block decides the final visibility of the
        // device and logout rows. Both rows show only when the user is logged in and
        // isExitLoginBtn is true. In the logged-in case without the button, the auto-login hint
        // keeps its layout visibility.
        if (WeApplication.isLogin) {
            if (WeApplication.isExitLoginBtn) {
                rlEquipment.setVisibility(View.VISIBLE);
                rlLogOut.setVisibility(View.VISIBLE);
                tv_auto_login_hint.setVisibility(View.GONE);
            } else {
                rlEquipment.setVisibility(View.GONE);
                rlLogOut.setVisibility(View.GONE);
            }
        } else {
            rlEquipment.setVisibility(View.GONE);
            rlLogOut.setVisibility(View.GONE);
            tv_auto_login_hint.setVisibility(View.GONE);
        }

    }
    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    /**
     * Picks one of four starts from whether bundle is non-null and requestCode is positive. A
     * result is requested through the fragment's startActivityForResult so it comes back to this
     * fragment; otherwise the host activity starts the screen. The scheme-help click passes null
     * and 0, so it takes the last branch.
     */
    @Override
    public void launchActivity(Class activity, Bundle bundle, int requestCode) {
        Preconditions.checkNotNull(activity);
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(this.mActivity, activity);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        } else if (bundle != null) {
            Intent intent = new Intent(this.mActivity, activity);
            intent.putExtras(bundle);
            this.mActivity.startActivity(intent);
        } else if (requestCode > 0) {
            startActivityForResult(new Intent(this.mActivity, activity), requestCode);
        } else {
            Intent intent = new Intent(this.mActivity, activity);
            this.mActivity.startActivity(intent);
        }
    }

    @OnClick({R.id.tv_title, R.id.rl_about, R.id.rl_call, R.id.rl_equipment, R.id.rl_log_out, R.id.rl_js_help
            , R.id.rl_remove_download, R.id.rl_remove_cache, R.id.rl_parent_assistant, R.id.iv_download_video
            , R.id.iv_watch_video, R.id.rl_scheme_help,R.id.ll_back, 2131363884})
    public void onViewClicked(View view) {

        // Ids in the annotation that have no case here fall through and do nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_title:
                continueClick();
                break;
            case R.id.rl_scheme_help:
                launchActivity(SchemeAdjustActivity.class,null,0);
                break;
            case R.id.iv_watch_video:
                watchVideo = !watchVideo;
                ivWatchVideo.setSelected(watchVideo);
                break;
            case R.id.iv_download_video:
                downloadVideo = !downloadVideo;
                ivDownloadVideo.setSelected(downloadVideo);
                break;
            case R.id.rl_about:
                start(AboutFragment.newInstance());
                break;
            case R.id.rl_equipment:
                start(EquipmentFragment.newInstance());
                break;
            case R.id.rl_log_out:
                showDialog("您确定要退出登录？");
                break;
            case R.id.rl_js_help:
                start(JsHelpFragment.newInstance());
                break;
            case R.id.rl_parent_assistant:
                // The page address is built from API_ACCOUNT, so it follows whichever environment
                // was last applied to ApiConfig.
                start(WebFragment.newInstance(0, ApiConfig.API_ACCOUNT + "parent/check"));
                break;
            case R.id.rl_call:
                showCallService();
                break;
            case R.id.rl_remove_cache:
                showRemoveCache();
                break;   case R.id.rl_remove_download:
                showRemoveDownload();
                break;

        }
    }

    /**
     * Builds the logout confirmation with a fixed title and buttons; msg becomes the body text.
     */
    public void showDialog(String msg) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(msg);
        dialogBean.setTitle("温馨提示");
        dialogBean.setCancel("取消");
        dialogBean.setConfrim("确定退出");
        SingOutDialog singOutDialog = new SingOutDialog(mActivity, dialogBean);
        singOutDialog.setOnConfrimLinstener(new SingOutDialog.onConfrimLinstener() {
            @Override
            public void onConfrim() {
                // On confirm, the Tencent session is logged out first, then the presenter gets the
                // stored token and user id. Dismissing the dialog does nothing, so nothing is
                // cleared when the user cancels.
                mTencent = Tencent.createInstance(Constance.QQ_APP_ID, mActivity);
                mTencent.logout(mActivity);
                Map<String, String> map = new HashMap<>();
                map.put("token", SPUtils.getInstance(mActivity).getAuth_token());
                map.put("userId", SPUtils.getInstance(mActivity).getUserId());
                mPresenter.backLoginOut(map);
            }

            @Override
            public void onDismiss() {

            }
        });
        singOutDialog.showPopupWindow();

    }

    @Override
    public void backSuccess() {
        // The in-memory login flag drops first, then the stored code, login flag, token, file key,
        // VIP and live keys are removed. Events go out on the greenrobot bus and, separately, on
        // the simple eventbus, so subscribers on either bus hear of the logout before pop() closes
        // this screen.
        WeApplication.isLogin = false;
        SPUtils.getInstance(mActivity).putCode("", "", "");
        SPUtils.getInstance(mActivity).remove("is_login");
        SPUtils.getInstance(mActivity).clearToken();
        SPUtils.getInstance(mActivity).remove("UserFileKey");
        SPUtils.getInstance(mActivity).remove("user_vip");
        SPUtils.getInstance(mActivity).remove("show_live");
        backWeb();
        EventBus.getDefault().post(new SendEvent(200));
        EventBus.getDefault().post(new SendEvent(162));
        org.simple.eventbus.EventBus.getDefault().post(new EventCenter("success", "refreshCourse"));
        pop();
    }
    /**
     * The sheet is anchored to the bound `view` field and slides in and out with the given
     * durations; tapping outside closes it.
     */
    public void showCallService() {
        View inflate = mActivity.getLayoutInflater().inflate(R.layout.layout_service_dialog, null);
        easyDialog = new EasyDialog(mActivity).setLayout(inflate)
                .setGravity(0)
                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                .setLocationByAttachedView(view)
                .setAnimationTranslationShow(1, 500, 1000, 0)
                .setAnimationTranslationDismiss(1, 500, 0, 1000)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(UiUtils.getColor(R.color.c_50)).show();
        inflate.findViewById(R.id.tv_1x).setOnClickListener(v -> {
            CallService();
            easyDialog.dismiss();
        });
        // Hidden under the same flag that hides rl_call in initData, so it is normally hidden only
        // when the sheet is reached some other way.
        if (ApiConfig.showOnlineCustomServer == 0) {
            inflate.findViewById(R.id.tv_1x).setVisibility(View.GONE);
        }
        inflate.findViewById(R.id.tv_2x).setOnClickListener(v -> {
            // Opens the dialer with the phone number from ApiConfig, then closes the sheet.
            DeviceUtils.openDial(mActivity, ApiConfig.TelCustomerService);
            easyDialog.dismiss();
        });
        inflate.findViewById(R.id.cancel).setOnClickListener(v -> {
            easyDialog.dismiss();
        });

    }

    public void CallService() {
        UdeskHelper.INSTANCE.callService(requireActivity());
    }

    /**
     * Asks before clearing. On confirm, the cache is cleared first, then the same dialog changes
     * into a result message. Its confirm listener is set to null, so a second tap cannot clear
     * again.
     */
    private void showRemoveCache() {
        new SweetAlertDialog(mActivity, 3)
                .setTitleText("清除")
                .setContentText("您确定要清除应用缓存吗?此操作无法被恢复!")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        UiUtils.clearAllCache(mActivity);
                        sweetAlertDialog.setTitleText("成功!")
                                .setContentText("应用缓存已被清除!")
                                .setConfirmText("好")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(2);
                        // Reads the size again after clearing so the label shows the new total;
                        // failures are caught the same way as in initData.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    tv_cache_size.setText(UiUtils.getTotalCacheSize(mActivity));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UiUtils.makeText("清理完成",Toast.LENGTH_SHORT);
                            }
                        });
                    }
                })
                .show();
    }  private void showRemoveDownload() {
        // On confirm, the dialog first changes into its result message, and the confirm listener
        // is set to null. Then the download folder on external storage is deleted, the in-memory
        // DownloadData is cleared, a "download" flag of 1 is passed on, and
        // DownloadController.init runs again. In that order, the controller starts again with no
        // files and no records.
        new SweetAlertDialog(mActivity, 3)
                .setTitleText("清除")
                .setContentText("您确定要清除下载的离线视频吗?此操作无法被恢复!")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.setTitleText("成功!")
                                .setContentText("离线视频已被删除!")
                                .setConfirmText("好")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(2);
                        DataHelper.DeleteDir(new File(com.jess.arms.utils.DeviceUtils.getSDCardPath() + "/GKHDDownload/"));
                        DownloadData.clear();
                        UiUtils.pass("download", 1);
                        DownloadController.init();
                    }
                })
                .show();
    }

    private void backWeb() {
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            if (url.indexOf("//") != -1) {
                area = url.substring(url.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    area = area.substring(0, area.indexOf("/"));
                }
                if (ApiConfig.webviewDomainWhiteList != null) {
                    for (String white : ApiConfig.webviewDomainWhiteList) {
                        if (area.contains(white)) {
                            isSurpport = true;
                            break;
                        }
                    }
                } else {
                    isSurpport = true;
                }
            }
            if (isSurpport) {
                webview.loadUrl(url);
                isSurpport = false;
            } else {
                UiUtils.makeText("跳转的目标网址不支持浏览(未授权)",Toast.LENGTH_SHORT);
                webview.stopLoading();
            }
            return true;
        }
    }

    /**
     * The loading and layout-state callbacks of the contract have no effect on this screen.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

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

    /**
     * Counts fast taps on the title. Example: taps at t, t+300, t+600, t+900 and t+1200 ms each
     * come within 1000 ms of the one before, so the fifth reaches CLICK_NUM. A tap after a longer
     * gap sets clickNum to 1 and clears lastClickTime, so the next tap is not timed and counts as
     * the second. uptimeMillis does not move when the wall clock changes.
     */
    private void continueClick() {
        long current = SystemClock.uptimeMillis();
        if (current - lastClickTime > CLICK_INTERVER_TIME
                && lastClickTime != 0) {
            clickNum = 1;
            lastClickTime = 0;
            return;
        }
        lastClickTime = current;
        clickNum += 1;
        // On the fifth tap the counter resets, the JS help row appears, the environment dialog
        // opens and "isOpenDebug" is saved as true.
        if (clickNum == CLICK_NUM) {
            clickNum = 0;
            lastClickTime = 0;
            rl_js_help.setVisibility(View.VISIBLE);
            showExitDialog(); //短时间内发生了5次点击
            UiUtils.makeText("切换测试环境开关已显示！",Toast.LENGTH_SHORT);
            SPUtils.getInstance(mActivity).put("isOpenDebug", true);
        }
    }

    //版本切换
    public void showExitDialog() {
        // Views are looked up in the fresh dialog layout each time; the radio and button fields
        // point at the latest dialog.
        View changeView = getLayoutInflater().inflate(R.layout.layout_change_dialog, null);
        EditText et = changeView.findViewById(R.id.edittext_ownername_dialog);
        tv_sure =  changeView.findViewById(R.id.tv_sure);
        tv_cancle = changeView.findViewById(R.id.tv_cancel);
        rb_release = changeView.findViewById(R.id.rb_release);
        rb_debug = changeView.findViewById(R.id.rb_debug);
        rb_preview = changeView.findViewById(R.id.rb_preview);
        rg_change = changeView.findViewById(R.id.rg_change);
        // A stored value replaces currentChange; a null value keeps the value from the last
        // dialog, or "release" if there was none.
        String string = SPUtils.getInstance(WeApplication.getContext()).getString("app_");
        if (string!= null){
            currentChange=string;
        }

        // "test" checks rb_debug, "preview" checks rb_preview, and anything else checks release.
        if (currentChange.equals("test")){
            rb_debug.setChecked(true);
        }else if (currentChange.equals("preview")){
            rb_preview.setChecked(true);
        }else {
            rb_release.setChecked(true);
        }
        // Only updates currentChange; nothing is saved until the code is accepted under tv_sure.
        rg_change.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb_debug:
                        currentChange = "test";
                        break;
                    case R.id.rb_release:
                        currentChange = "release";
                        break;
                    case R.id.rb_preview:
                        currentChange = "preview";
                        break;
                }
            }
        });
        // Not cancelable, with empty built-in button texts, so only the layout's own sure and
        // cancel views close it. It is built on the application's current activity.
        dialog = new AlertDialog.Builder(WeApplication.getActivity(), 3)
                .setTitle("")//设置对话框的标题
                .setIcon(null)//设置对话框的图标
                .setView(changeView)
                .setCancelable(false)
                //设置对话框的按钮
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
        // The size is set after show(), so it replaces the size the window took when shown.
        // Example: a 1920×1200 screen gives a 960×600 dialog.
        WindowManager.LayoutParams params =
                dialog.getWindow().
                        getAttributes();
        /**** 这两句设置了对话框的大小 *****/
        params.height = DeviceUtils.getScreenHeight(mActivity) / 2;
        params.width = DeviceUtils.getScreenWidth(mActivity) / 2;
        dialog.getWindow().setAttributes(params);
        tv_sure.setOnClickListener(view -> {
            // The typed text is checked against a fixed code, ignoring case. On a mismatch a toast
            // shows and the dialog stays open.
            if ("188166".equalsIgnoreCase(et.getText().toString())) {
                // The choice is stored under "app_" and mirrored to ApiConfig.mychange. Release
                // and preview also rewrite API_ACCOUNT; test changes only the title. Release puts
                // BASEURL back on the release host; initData sets it for preview the next time
                // this fragment builds.
                SPUtils.getInstance(WeApplication.getContext()).put("app_", currentChange);
                ApiConfig.mychange = currentChange;
                if ("release".equals(currentChange)) {//此时为退回到正式版本

                    tvTitle.setText("设置");
                    ApiConfig.BASEURL = "https://apiv3.app.example/";
                    ApiConfig.API_ACCOUNT = "https://pad.service.example/p-account/";
                } else if ("preview".equals(currentChange)) {

                    tvTitle.setText("预发布设置");
                    ApiConfig.API_ACCOUNT = "https://pad-preview.service.example/p-account/";

                } else if ("test".equals(currentChange)) {//此时为切换到测试版本

                    tvTitle.setText("设置测试环境");

                }
                // Dismissed only after the choice is saved and applied.
                dialog.dismiss();
            } else {
                CustomToast.makeText(WeApplication.getContext(), "密码错误", 0, 0, 0).show();
            }
        });
        // Cancel saves nothing. currentChange may still hold the radio choice until the next
        // dialog reads "app_" again.
        tv_cancle.setOnClickListener(view -> {
            dialog.dismiss();
        });

    }


}
