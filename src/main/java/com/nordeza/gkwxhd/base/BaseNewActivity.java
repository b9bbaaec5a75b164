/*
 * Serves as the base for screens that take login and settings from a launch URI and connect a
 * smart pen over Bluetooth. onCreate copies query parameters of the launching intent's data URI
 * into preferences and static config. onResume binds the pen service through BBBPenHelper on
 * matching channels and reports the current page. Connecting a pen runs requestPenPermissions,
 * then showSearchPopup (which may first turn Bluetooth on and wait for the receiver), then
 * checkMac asks the server whether the address may connect, and only then doConnectPen calls the
 * binder. Two loading dialogs coexist: a per-activity one with a 30-second timeout through the
 * handler, and a static pen dialog shared across activities and auto-closed after 5 seconds.
 */
package com.nordeza.gkwxhd.base;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.common.popup.NativePenSearchPopup;
import com.nordeza.common.popup.PenConnectPopup;
import com.nordeza.common.popup.PenInfoPopup;
import com.nordeza.common.support.Constants;
import com.nordeza.common.support.LaunchTools;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.bbbpen.other.bean.WhiteMacBean;
import com.nordeza.gkwxhd.requestNet.MainVM;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.LogUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.http.GlobalEvent;
import com.cytaren.base.loading.LoadingSfDialog;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.HomeButton;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNewActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Replaced by a new dialog on every showLoading call; hideLoading dismisses only the latest
     * one.
     */
    private LoadingSfDialog loadingDialog;

    /**
     * Static, so one pen loading dialog is shared by all activities; penDialog records which one
     * this activity created so onDestroy clears only its own.
     */
    public static Dialog progressPenDialog;
    private Dialog penDialog;

    /**
     * Set only by setDisEnableHome; when true, onResume disables the home key through HdConfig and
     * onPause enables it again, so the two calls stay paired.
     */
    private boolean disEnableHome = false;
    protected NativePenSearchPopup penSearchPopup;
    private PenInfoPopup penInfoPopup;
    private PenConnectPopup penStartPopup;


    public void showPenInfo() {

        // Shows nothing unless this activity's TAG matches the simple class name of the activity
        // WeApplication.getActivity() returns, so activities in the background do not open the
        // popup.
        if (!TAG.equals(WeApplication.getActivity().getClass().getSimpleName()))
            return;
        penInfoPopup = new PenInfoPopup(this);
        penInfoPopup.setBtnClick(new PenInfoPopup.BtnClick() {

            @Override
            public void click() {
                // Disconnects only while a pen is connected; the binder call can throw
                // RemoteException across the service boundary, which is printed and dropped.
                if ( BBBPenHelper.INSTANCE.getMDeviceConnected()) {
                try {
                    BBBPenHelper.INSTANCE.getMyBinder().disconnect();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            }
        });
        penInfoPopup.showPopupWindow();
    }

    public void showStartPop() {
        // Same foreground check as showPenInfo; the popup's button starts the permission and
        // Bluetooth flow.
        if (!TAG.equals(WeApplication.getActivity().getClass().getSimpleName()))
            return;
        penStartPopup = new PenConnectPopup(this);
        penStartPopup.setBtnClick(new PenConnectPopup.BtnClick() {
            @Override
            public void click() {
                requestPenPermissions();
            }
        });

        penStartPopup.showPopupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the pen service only when it is not already bound and the channel starts with
        // nordezaAiPad, so resuming repeatedly does not bind twice.
        if (!BBBPenHelper.INSTANCE.isBound()&&DeviceUtils.getChannel(getApplicationContext()).startsWith("nordezaAiPad")) {
            BBBPenHelper.INSTANCE.bind3Bang();
        }

        // On each resume with a binder present, tells the pen service which page is showing, using
        // the local class name.
        if (BBBPenHelper.INSTANCE.getMyBinder() != null) {
            try {
                BBBPenHelper.INSTANCE.getMyBinder().setNowPage(getLocalClassName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (DeviceUtils.getChannel(getApplicationContext()).startsWith("nordezaAiPad")) {
            BBBPenHelper.INSTANCE.getBbbPageSizeBeanList().size();
        }


        if (disEnableHome)
            HdConfig.disEnableHome(this);
    }


    /**
     * Cookie taken from the launch URI: tokenuserCookie is preferred, then userCookie, else the
     * empty string.
     */
    private String cookie;
    /**
     * device_sn and gradeId stay null unless the launch URI carries device_id or gradeId.
     */
    protected String device_sn;
    protected String gradeId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("Application BaseActivity--->onCreate");

        ImmersionBar.with(this)
                .init();


        // Only launches with a data URI carry settings; each known query parameter is read on its
        // own, so any subset may be present.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            Log.w("PenInfoActivity", "" + getIntent().getData().toString());

            Log.w("PenInfoActivity", "uid:" + data.getQueryParameter("userId"));

            // Credentials are saved only when userId, userToken and userCode are all present; if
            // any one is missing, the login state and cookie are skipped entirely.
            if (data.getQueryParameter("userId") != null && data.getQueryParameter("userToken") != null && data.getQueryParameter("userCode") != null) {

                if (data.getQueryParameter("userId") != null) {
                    // Writes the same credentials to both preference stores, SPUtils and SpUtils,
                    // so code reading either one sees them.
                    SPUtils.getInstance(this).putCode(data.getQueryParameter("userToken"), data.getQueryParameter("userId"), data.getQueryParameter("userCode"));
                    SpUtils.INSTANCE.put("user_id", data.getQueryParameter("userId"));
                    SpUtils.INSTANCE.put("auth_token", data.getQueryParameter("userToken"));
                    SpUtils.INSTANCE.put("code", data.getQueryParameter("userCode"));
                }
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
                if (data.getQueryParameter("userName") != null)
                    SPUtils.getInstance(this).put("USER_NAME", data.getQueryParameter("userName"));
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;

                // Example: tokenuserCookie absent or empty and userCookie=abc gives cookie abc;
                // both absent gives an empty cookie, which is still stored.
                cookie = data.getQueryParameter("tokenuserCookie") != null ? data.getQueryParameter("tokenuserCookie") : "";
                if (StringUtils.isEmpty(cookie)) {
                    cookie = data.getQueryParameter("userCookie") != null ? data.getQueryParameter("userCookie") : "";
                }
                SPUtils.getInstance(this).put("cookie", cookie);
            }
            if (data.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(this).put("gradeId", data.getQueryParameter("gradeId"));

                gradeId = data.getQueryParameter("gradeId");
                SpUtils.INSTANCE.put("user_grade", gradeId);
                // A non-numeric grade is still stored as text in both stores, but LaunchTools
                // keeps its previous grade because the parse failure is ignored.
                if (!gradeId.isEmpty()) {
                    try { LaunchTools.Companion.setGrade(Integer.parseInt(gradeId)); } catch (NumberFormatException ignored) { }
                }
            }
            if (data.getQueryParameter("device_id") != null) {
                device_sn = data.getQueryParameter("device_id");
                SPUtils.getInstance(this).put("device_id", data.getQueryParameter("device_id"));
                SPUtils.getInstance(this).put("device_sn", data.getQueryParameter("device_id"));
            }
            if (data.getQueryParameter("shufaID") != null) {
                String shufaId = data.getQueryParameter("shufaID");
                if (!"".equals(shufaId)) {
                    // SP_SHUFA_ID is stored as an int; an empty or non-numeric shufaID stores
                    // nothing.
                    try { SpUtils.INSTANCE.put("SP_SHUFA_ID", Integer.parseInt(shufaId)); } catch (NumberFormatException ignored) { }
                }
            }
            if (data.getQueryParameter("shufaToken") != null) {

                SpUtils.INSTANCE.put("SP_SHUFA_TOKEN", data.getQueryParameter("shufaToken"));

            }
            if (data.getQueryParameter("isUploadLog") != null) {
                String isUploadLog = data.getQueryParameter("isUploadLog");
                // Upload logging turns on only for the value 1; for example 0 or 2 turns it off,
                // and a non-numeric value leaves the flag unchanged.
                try { Constants.Companion.setIS_ENABLE_UPLOAD_LOG(Integer.parseInt(isUploadLog) == 1); } catch (NumberFormatException ignored) { }
            }
            if (data.getQueryParameter("showPLB") != null) {
                // These static ApiConfig fields apply app-wide from here on; a value that does not
                // parse as an int leaves the field as it was.
                try { ApiConfig.showPLB = Integer.parseInt(data.getQueryParameter("showPLB")); } catch (NumberFormatException ignored) { }
            }
            if (data.getQueryParameter("isGrayUser") != null) {
                try { ApiConfig.isGrayUser = Integer.parseInt(data.getQueryParameter("isGrayUser")); } catch (NumberFormatException ignored) { }
            }
            if (data.getQueryParameter("showPLBUploadPic") != null) {
                try { ApiConfig.showPLBUploadPic = Integer.parseInt(data.getQueryParameter("showPLBUploadPic")); } catch (NumberFormatException ignored) { }
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Posts a CloseCheckPLB event through EventBusUtils on every pause, before the home key is
        // re-enabled.
        EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CloseCheckPLB());
        if (disEnableHome)
            HdConfig.enableHome(this);

    }

    protected void requestPenPermissions() {
        // The search popup opens only when all four permissions are granted; a denial sends the
        // user to the permission settings page through the activity that
        // WeApplication.getActivity() returns.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            showSearchPopup();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        XXPermissions.startPermissionActivity(WeApplication.getActivity(), permissions);
                    }
                });
    }


    private IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    /**
     * Registered by showSearchPopup just before it turns Bluetooth on; once the adapter reports
     * STATE_ON it opens the search popup and then unregisters itself.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state extra defaults to STATE_TURNING_ON here, which does nothing.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON)) {
                case BluetoothAdapter.STATE_TURNING_ON://正在打开
                    break;
                case BluetoothAdapter.STATE_ON://已打开
                    LogUtil.i("onReceive 蓝牙打开");
                    showSearchPopup();
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF://正在关闭
                    break;
                case BluetoothAdapter.STATE_OFF://已关闭
                    ToastUtils.showShort("需要打开蓝牙才能连接智能笔哦~");
                    break;
            }

            // This second switch unregisters on STATE_ON only after showSearchPopup has run above;
            // its ERROR default means a missing extra never unregisters.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
                case BluetoothAdapter.STATE_ON:
                    unregisterReceiver(receiver);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    break;
                case BluetoothAdapter.STATE_OFF:
                    break;

            }
        }
    };


    protected void showSearchPopup() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        if (bluetoothAdapter == null) return;
        // With Bluetooth off, this call only enables the adapter; the receiver calls back into
        // this method once the adapter is on, which then reaches the branch below.
        if (!bluetoothAdapter.isEnabled()) {
            registerReceiver(receiver, filter);
            bluetoothAdapter.enable();
        } else {
            // Scanning also needs location: if neither GPS nor network location is on, the
            // location settings screen opens and no popup is shown, so the user must start again.
            if (!isGpsEnable()) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                return;
            }


            // Stops a popup from being built on a destroyed activity, for example when the
            // receiver fires after the screen has closed.
            if (isDestroyed()) return;
            penSearchPopup = new NativePenSearchPopup(this);
            penSearchPopup.setBtnClick(new NativePenSearchPopup.BtnClick() {
                @Override
                public void click(BluetoothDevice device) {
                    // A selected device goes on to checkMac only when isFast2Click(2000L) returns
                    // false.
                    if (!isFast2Click(2000L)) {
                        checkMac(device);
                    }
                }
            });
            // Tapping outside or pressing back cannot close the popup; doConnectPen or a
            // HomeButton event dismisses it.
            penSearchPopup.setOutSideDismiss(false);
            penSearchPopup.setBackPressEnable(false);
            penSearchPopup.showPopupWindow();
        }

    }


    protected void checkMac(BluetoothDevice device) {
        // A device without an address is ignored before any loading dialog appears.
        if (device.getAddress() == null) return;
        showPenLoading("正在连接智能笔");
        checkMac(device.getAddress(), device.getName(), false);
    }

    protected void checkMac(String address, String name, boolean isFastConnect) {

        // Asks the server whether this address may connect. On a true flag the pen dialog stays up
        // while doConnectPen runs, so the 5-second timer in showPenLoading closes it if nothing
        // else does.
        MainVM.INSTANCE.pencilConnect(address, new DesCallBack<WhiteMacBean>() {
            @Override
            public void success(WhiteMacBean any) {

                if (any.isFlag()) {
                    doConnectPen(address, name);
                } else {
                    // A false flag and a failed request both close the pen dialog before the
                    // toast, so neither case waits for the 5-second timer.
                    hidePenLoading();
                    ToastUtils.showShort("该智能笔暂不支持连接");
                }
            }

            @Override
            public void failed(Throwable e) {
                hidePenLoading();
                ToastUtils.showShort(e.getMessage());

            }
        });

    }

    /**
     * Loading状态
     *
     * @param msg
     */
    @Override
    public void showLoading(String msg) {
        // Each call builds a new dialog and schedules the 30-second timeout; runnable then sends
        // message 99, which BaseHandler turns into hideLoading.
        if (!isFinishing()) {
           loadingDialog = new LoadingSfDialog(this, msg);
            loadingDialog.setContent(msg);
            LogUtil.i("showLoading--->" + getClass().getSimpleName());
            loadingDialog.show();
            handler.postDelayed(runnable, 30000L);
        }
    }

    public void showPenLoading(final String msg) {
        // Overwrites the shared static dialog, so a later call from any activity replaces the
        // dialog that the 5-second timer and hidePenLoading act on.
        progressPenDialog = LoadingDialog.getInstance().init(this, msg, false);
        penDialog = progressPenDialog;
        progressPenDialog.show();
        // Fullscreen window flags plus the same immersive bits as hideNavBarFlag keep the system
        // bars hidden while the dialog has focus.
        progressPenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        progressPenDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // Dismisses after 5000 ms, checking the static field at that moment rather than the dialog
        // created here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressPenDialog != null && progressPenDialog.isShowing()) {
                    progressPenDialog.dismiss();
                }
            }
        }, 5000L);
    }

    public void hidePenLoading() {
        if (progressPenDialog != null && progressPenDialog.isShowing()) {
            progressPenDialog.dismiss();
        }
        // Destroys the LoadingDialog instance even when no dialog was showing.
        LoadingDialog.destroyLoadingInstance();
    }

    /**
     * 连接蓝牙笔
     */
    private void doConnectPen(String address, String name) {
        // The search popup closes first; the binder's connect call gives no result here, and a
        // RemoteException is only printed.
        if (penSearchPopup != null && penSearchPopup.isShowing()) {
            penSearchPopup.dismiss();
        }
        try {
            Log.w("blueDelegate", "callback myBinder.connect");
            BBBPenHelper.INSTANCE.getMyBinder().connect(address);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * True when either GPS or network location is on; for example GPS off and network on gives
     * true, while both off gives false.
     */
    protected Boolean isGpsEnable() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        Boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void hideLoading() {
        // Removes both the pending runnable and any message 99 it already sent, so an old timeout
        // cannot close a dialog shown after this call.
        handler.removeCallbacks(runnable);
        handler.removeMessages(99);
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * The presenter and view callbacks below do nothing here; a subclass overrides the ones it
     * needs.
     */
    @Override
    public P initPresenter() {
        return null;
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showMessage(String message) {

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
    protected void removeAll() {
        super.removeAll();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Drops the loading timeout and any pending message 99 so neither runs after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        // Clears the static pen dialog only if this activity created it, leaving one owned by
        // another activity alone.
        if (progressPenDialog != null && progressPenDialog == penDialog) {
            hidePenLoading();
            progressPenDialog = null;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies hideNavBarFlag each time the window regains focus, except for activities whose
        // TAG contains Web.
        if (hasFocus && !TAG.contains("Web")) {
            getWindow().getDecorView().setSystemUiVisibility(hideNavBarFlag);
        }
    }

    /**
     * Same bits as uiOptions in showPenLoading: hides the status and navigation bars, and bars
     * swiped into view hide again on their own.
     */
    int hideNavBarFlag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar


    /**
     * Runs 30 seconds after showLoading and sends message 99 only if the activity is not
     * finishing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //超时
            if (!isFinishing()) {
                handler.sendEmptyMessage(99);
            }
        }
    };

    private BaseHandler handler = new BaseHandler();

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * activity; message 99 is the loading timeout.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 99) {
                hideLoading();
            }
        }
    }

    /**
     * When a HomeButton event arrives on the main thread, closes whichever of the three pen popups
     * is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(HomeButton refreshBean) {
        if (penStartPopup != null && penStartPopup.isShowing()) {
            penStartPopup.dismiss();
        }
        if (penSearchPopup != null && penSearchPopup.isShowing()) {
            penSearchPopup.dismiss();
        }
        if (penInfoPopup != null && penInfoPopup.isShowing()) {
            penInfoPopup.dismiss();
        }
    }

    public void setDisEnableHome() {
        disEnableHome = true;
    }

    protected int nowBID = -1;
}
