/*
 * Base activity that the app's screens extend. It makes the window full-screen and immersive,
 * keeps track of the dialogs it shows and of one shared loading dialog, and reacts on the main
 * thread to EventBus events about the smart pen and the user session. Pen pairing runs as a chain:
 * showStartPop → requestPenPermissions → showSearchPopup (location request 1001) →
 * onRequestPermissionsResult → searchPopup. searchPopup either turns Bluetooth on and waits for
 * the receiver, or opens the device search popup. A picked device then goes through checkMac,
 * doConnectPen and callback, which asks BBBPenHelper to connect. State shared along this path
 * includes lastClickTime, the static Api.isCheckMac flag and the popup fields that onDestroy
 * dismisses.
 */
package com.nordeza.aishufa.word;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.nordeza.aishufa.R;
import com.nordeza.aishufa.pojo.SendSmsCodeBean;
import com.nordeza.aishufa.requestNet.Api;
import com.nordeza.aishufa.requestNet.DesCallBack;
import com.nordeza.aishufa.requestNet.MainVM;
import com.nordeza.aishufa.utils.Events;
import com.nordeza.aishufa.utils.LogUtil;
import com.nordeza.aishufa.utils.SPUtils;
import com.nordeza.aishufa.utils.StatusBarUtil;
import com.nordeza.aishufa.v2.MainV2Activity;
import com.nordeza.aishufa.v2.bean.WhiteMacBean;
import com.nordeza.aishufa.v2.popup.PenConnectedPopup;
import com.nordeza.aishufa.v2.popup.PenDianliangPopup;
import com.nordeza.aishufa.view.LoadingDialog;
import com.nordeza.bbb.callback.ConnectionInterface;
import com.nordeza.common.base.BaseApp;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.bbb.manager.ModuleType;
import com.nordeza.common.popup.NativePenSearchPopup;
import com.nordeza.common.popup.PenConnectPopup;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.AudioUtils;
import com.nordeza.common.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.cytaren.base.mvp.base.HomeButton;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Once dialog_logout or dialog_disconnect is non-null, getEvent(ReceiveError) shows no error
     * dialog. dialog_logout is not set back to null here, so after the first logout dialog this
     * activity opens no further logout or error dialogs.
     */
    private AlertDialog dialog_logout;
    private AlertDialog dialog_disconnect;
    private AlertDialog dialog_error;
    private AlertDialog dialog_battery;
    /**
     * Holds the dialogs shown through dialogShow so that dialogClear can cancel them together.
     * Copy-on-write iteration works on a snapshot, so dialogClear can remove entries inside its
     * own loop without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<DialogInterface> dialogs = new CopyOnWriteArrayList<>();
    /**
     * Time in milliseconds of the last click that was let through. Both isFastClick overloads read
     * and write it, including the 800 ms check on device picks in searchPopup.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        IntentUtils.saveIntentData(this, getIntent());
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        App.activityCreate(this);
        // Paired with the unregister call in onDestroy. Every @Subscribe handler below runs only
        // between these two calls, so each live instance of a subclass reacts to the same event.
        EventBus.getDefault().register(this);
        hideStable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These pen helper settings are reset on every resume. A subclass that needs other values
        // has to set them after calling super.onResume.
        BBBPenHelper.INSTANCE.setBookType(0);
        BBBPenHelper.INSTANCE.setModuleType(ModuleType.NULL);
        // The pen service is bound here only on "nordezaAiPad" channels and only when not already
        // bound.
        if(!BBBPenHelper.INSTANCE.isBound() && DeviceUtils.getChannel(BaseApp.application).startsWith("nordezaAiPad")){
            BBBPenHelper.INSTANCE.bind3Bang();
        }
        if (null != BBBPenHelper.INSTANCE.getMyBinder()) {
            try {
                // Passes this activity's local class name to the pen service binder as the current
                // page. A RemoteException from this cross-process call is only printed, and
                // resuming continues.
                BBBPenHelper.INSTANCE.getMyBinder().setNowPage(getLocalClassName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        App.activityResume(this);
    }

    @Override
    protected void onDestroy() {
        // The popups are created lazily, so each one is null-checked before it is dismissed while
        // the window still exists.
        if(penSearchPopup!=null&& penSearchPopup.isShowing()){
            penSearchPopup.dismiss();
        }
        if(penConnectedPopup!=null&& penConnectedPopup.isShowing()){
            penConnectedPopup.dismiss();
        }
        if(penDianliangPopup!=null&& penDianliangPopup.isShowing()){
            penDianliangPopup.dismiss();
        }
        if(penStartPopup!=null&& penStartPopup.isShowing()){
            penStartPopup.dismiss();
        }
        dismissLoading();
        dialogClear();
        App.activityDestroy(this);
        // Unregistering happens before super.onDestroy, so no event handler touches views of a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(View view) {
        // All three setContentView overloads call initTitle after the layout is attached, so the
        // title offset is applied whichever overload a subclass uses.
        super.setContentView(view);
        initTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitle();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTitle();
    }

    private void initTitle() {
        // findViewById returns null when the layout has no view with this id, and such layouts are
        // left unchanged.
        View title_content = findViewById(R.id.title_content);
        if (title_content != null) {
            StatusBarUtil.addViewOffset(title_content);
        }
    }

    public void dialogShow(Dialog dialog) {
        // The dialog is tracked only after show(). Dialogs shown any other way are not reached by
        // dialogClear.
        dialog.show();
        dialogs.add(dialog);
    }

    public void dialogCancel(DialogInterface dialog) {
        dialog.dismiss();
        dialog.cancel();
        // If the dialog is not in the list, remove does nothing, so dialogs that were never
        // tracked can be passed in without harm.
        dialogs.remove(dialog);
    }

    public void dialogClear() {
        // Every dialog present when the loop starts is cancelled once and dropped, including ones
        // shown by getEvent(ReceiveError) and getEvent(UserLogout).
        for (DialogInterface dialog : dialogs) {
            dialog.cancel();
            dialogs.remove(dialog);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // If Bluetooth is refused, the adapter state receiver is unregistered and a dialog that
        // cannot be cancelled explains why. Results for REQUEST_SEARCH_DEVICE are swallowed, and
        // only other request codes reach super.
        if (requestCode == REQUEST_BLUETOOTH_ENABLE) {
            if (resultCode == RESULT_OK) return;
            // The user declined to turn on Bluetooth
            unregisterReceiver(receiver);
            dialogShow(new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
                    .setTitle(R.string.permission_title)
                    .setMessage(R.string.permission_bluetooth_message)
                    .setPositiveButton(R.string.permission_button, (DialogInterface dialog, int which) -> dialogCancel(dialog))
                    .setCancelable(false)
                    .create());
        } else if (requestCode != REQUEST_SEARCH_DEVICE) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * One loading dialog is created on first use and reused afterwards. Each showLoading overload
     * only swaps its text.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Timer used only by showLoading(long) to hide the loading dialog after a set time.
     */
    private CountDownTimer count3DownTimer;

    protected void showLoading() {
        // Nothing is shown while App.activityNotTop reports true for this activity, and in that
        // case showLoading(long) does not start a timer either.
        if (App.activityNotTop(this)) return;
        if (loadingDialog == null) {
            loadingDialog=new LoadingDialog(this, "加载中...");
        } else {
            loadingDialog.setContent("加载中...");
        }
        LogUtil.i("showLoading--->" + this.getClass().getSimpleName());
        loadingDialog.show();
    }

    protected void showLoading(String msg) {
        if (App.activityNotTop(this)) return;
        if (loadingDialog == null) {
            loadingDialog=new LoadingDialog(this, msg);
        } else {
            loadingDialog.setContent(msg);
        }
        LogUtil.i("showLoading--->" + this.getClass().getSimpleName());
        loadingDialog.show();
    }

    protected void showLoading(long time) {
        if (App.activityNotTop(this)) return;
        if (loadingDialog == null) {
            loadingDialog=new LoadingDialog(this, "加载中...");
        } else {
            loadingDialog.setContent("加载中...");
        }
        LogUtil.i("showLoading--->" + this.getClass().getSimpleName());
        loadingDialog.show();
        if (count3DownTimer != null) count3DownTimer.cancel();
        // The tick interval equals the total time, so onTick does nothing useful and onFinish
        // closes the dialog once the time is up. For example, checkMac passes 10000, so the
        // loading dialog closes after 10 s unless dismissLoading runs sooner. Any earlier timer
        // was cancelled just above, so only the newest deadline applies.
        count3DownTimer = new CountDownTimer(time, time) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }.start();
    }

    public void dismissLoading() {
        if (loadingDialog != null&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cancelling the timer as well keeps a stale onFinish from closing a loading dialog that a
        // later showLoading(String) call opened.
        if (count3DownTimer != null) count3DownTimer.cancel();
    }

    protected void showStart() {
        showStartPop();
    }


    /**
     * Built on the first disconnect shown in this activity and reused after that. Its button leads
     * back to showSearchPopup.
     */
    PenConnectedPopup penConnectedPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.DeviceConnecting event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.FirstConnect event) {
    }

    protected void showBijiPopup() {
        if (App.activityNotTop(this)) return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event.DidConnect event) {
        // Clearing the flag ends the state that checkMac set. Every registered activity does this
        // and writes the same last-device keys, so the stored values match the latest connection.
        Api.isCheckMac=false;
        if(penSearchPopup!=null && penSearchPopup.isShowing()){
            penSearchPopup.dismiss();
        }
        SPUtils.getInstance(App.getContext()).put("last_connect_mac", event.getDevice().getMac());
        SPUtils.getInstance(App.getContext()).put("last_connect_name",event.getDevice().getName());
        // This closes the loading dialog that checkMac(BluetoothDevice) opened when the connection
        // succeeds.
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event.DidDisconnect event) {
        // The flag reset, the hidden loading dialog and the toast happen in every registered
        // activity. Only the top activity, and only if it is not MainV2Activity, shows the
        // reconnect popup.
        Api.isCheckMac=false;
        dismissLoading();
        ToastUtil.INSTANCE.show("智能笔已断开");
        if (App.activityNotTop(this)) return;
        if (this instanceof MainV2Activity) {
            return;
        }
        // An already visible popup is left alone, so repeated disconnect events do not stack
        // popups.
        if (penConnectedPopup != null && penConnectedPopup.isShowing()) return;
        if (penConnectedPopup == null) {
            penConnectedPopup = new PenConnectedPopup(this).setBtnClick(new PenConnectedPopup.BtnClick() {
                @Override
                public void click() {
                    showSearchPopup();
                }
            });
        }
        penConnectedPopup.showPopupWindow();
    }

    private PenDianliangPopup penDianliangPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.ReceiveDeviceBattery event) {
        if (App.activityNotTop(this)) return;
        // A new popup is built with each reported battery value unless one is already on screen.
        // While one is showing, newer values are dropped.
        if (penDianliangPopup != null && penDianliangPopup.isShowing()) return;
        penDianliangPopup = new PenDianliangPopup(this, event.battery);
        penDianliangPopup.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.ReceiveError event) {
        // An empty or null message closes a visible error dialog instead of opening one.
        if (TextUtils.isEmpty(event.message)) {
            if (dialog_error != null && dialog_error.isShowing()) {
                dialogCancel(dialog_error);
            }
            return;
        }
        if (App.activityNotTop(this)) return;
        if (dialog_logout != null) return;
        if (dialog_disconnect != null) return;
        // A visible error dialog gets its message updated in place, so several errors never stack
        // dialogs.
        if (dialog_error != null && dialog_error.isShowing()) {
            dialog_error.setMessage(event.message);
        } else {
            dialog_error = new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
                    .setTitle(R.string.form_error_title)
                    .setMessage(event.message)
                    .setPositiveButton(R.string.form_error_button, (DialogInterface dialog, int which) -> dialogCancel(dialog))
                    .setCancelable(false)
                    .create();
            dialogShow(dialog_error);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.UserLogout event) {
        // The user is cleared in every registered activity, but only the top activity shows the
        // dialog.
        App.setUser(null);
        if (App.activityNotTop(this)) return;
        if (dialog_logout != null) return;
        // Other tracked dialogs are cancelled first, so the logout dialog is the only one left on
        // screen.
        dialogClear();
        dialog_logout = new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
                .setTitle(R.string.logout_title)
                .setMessage(R.string.logout_message)
                .setPositiveButton(R.string.logout_button1, (DialogInterface dialog, int which) -> {
                    // Both buttons close the dialog and call App.activityClear. Only this positive
                    // button clears the user a second time.
                    dialogCancel(dialog);
                    App.setUser(null);
                    App.activityClear();
                })
                .setNegativeButton(R.string.logout_button2, (DialogInterface dialog, int which) -> {
                    dialogCancel(dialog);
                    App.activityClear();
                })
                .setCancelable(false)
                .create();
        dialogShow(dialog_logout);
    }

    /**
     * Returns true for a click within 800 ms of the last accepted one. Rejected clicks do not move
     * lastClickTime, so clicks at 0, 500 and 900 ms give false, true, false.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same check with a caller-supplied window. It shares lastClickTime with the 800 ms overload,
     * so a click accepted by one narrows the window of the other.
     */
    public boolean isFastClick(long blankTime) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < blankTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.JumpDeviceList event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.StudyOverweight event) {
    }

    protected void hideStable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the layout extends behind the status and navigation bars, and
            // the status bar becomes transparent so content shows through.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // These flags are applied again every time the window regains focus, for example after a
        // dialog closes, and they add hidden navigation with sticky immersive mode.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    protected void jumpActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        // NEW_TASK together with SINGLE_TOP and BROUGHT_TO_FRONT is added here only. The Bundle
        // overload starts the activity with no extra flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void jumpActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(HomeButton refreshBean) {
        // A HomeButton event closes the search and start popups if either is showing.
        if (penSearchPopup != null && penSearchPopup.isShowing()) penSearchPopup.dismiss();
        if (penStartPopup != null && penStartPopup.isShowing()) penStartPopup.dismiss();
    }

    /**
     * 发送短信验证码
     */
    protected void sendYzmCode(String phone) {
        // A successful result is ignored. Only a failure is shown to the user, as a toast of the
        // throwable's message.
        MainVM.INSTANCE.sendRegCode(phone, new DesCallBack<SendSmsCodeBean>() {
            @Override
            public void success(@Nullable SendSmsCodeBean send_sms_code_bean) {

            }

            @Override
            public void failed(Throwable throwable) {
                App.showToast(throwable.getMessage());
            }
        });
    }

    private final static int PERMISSION_REQUEST1 = 10;
    private final static int PERMISSION_REQUEST2 = 20;
    /**
     * onActivityResult handles these two codes itself. The location request in showSearchPopup
     * uses the literal 1001 instead.
     */
    private final static int REQUEST_BLUETOOTH_ENABLE = 30;
    private final static int REQUEST_SEARCH_DEVICE = 40;
    protected NativePenSearchPopup penSearchPopup;
    /**
     * Listens only for Bluetooth adapter state changes. searchPopup registers it just before
     * asking the adapter to turn on.
     */
    private IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    private String deviceName;
    private String deviceAddress;


    private PenConnectPopup penStartPopup;

    private void showStartPop() {
        // A new start popup is built on each call. Its button begins the permission step of the
        // pairing chain.
        penStartPopup = new PenConnectPopup(this).setBtnClick(new PenConnectPopup.BtnClick() {
            @Override
            public void click() {
                requestPenPermissions();
            }
        });
        penStartPopup.showPopupWindow();
    }


    protected void showSearchPopup() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // The answer arrives in onRequestPermissionsResult under code 1001. searchPopup runs only
        // if both location permissions are granted.
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1001);
    }


    /**
     * With Bluetooth on and location services off, it opens location settings and stops. With both
     * on, it plays a prompt and shows a search popup that outside taps and the back key cannot
     * close. With Bluetooth off, it waits for the receiver, and with no adapter it does nothing.
     */
    private void searchPopup() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (!isGpsEnable()) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            }
            AudioUtils.INSTANCE.openAssetMusics(this, "audio_3_xuanzebi.mp3");
            // The popup is built with the context from App.getContext, not this activity.
            penSearchPopup = new NativePenSearchPopup(App.getContext());
            penSearchPopup.setBtnClick(new NativePenSearchPopup.BtnClick() {
                @Override
                public void click(BluetoothDevice device) {
                    // Picks within 800 ms of the last accepted click are ignored, so a double tap
                    // starts only one whitelist lookup.
                    if (isFastClick(800)) return;
                    checkMac(device);
                }
            });
            penSearchPopup.setOutSideDismiss(false);
            penSearchPopup.setBackPressEnable(false);
            penSearchPopup.showPopupWindow();
        } else if (bluetoothAdapter != null) {
            // The receiver is registered before enable(), so the STATE_ON broadcast is caught and
            // the permission chain starts again.
            registerReceiver(receiver, filter);
            bluetoothAdapter.enable();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        // Only request code 1001 is inspected; other codes and unanswered requests are ignored.
        if (1001 != requestCode || grantResults.length == 0) return;
        if (1001 == requestCode) {
            // A single denied entry is enough to treat the whole request as refused.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
        }

        //如果拒绝了蓝牙权限
        if (denied) {
            ToastUtil.INSTANCE.show("您禁止了蓝牙权限，无法使用智能笔哦");
        } else {
            searchPopup();
        }
    }

    protected void doConnectPen(String btName, String address) {
        // MainV2Activity keeps its search popup open. Every other activity closes it here.
        if (!(this instanceof MainV2Activity))
            penSearchPopup.dismiss();
        LogUtil.i("name:" + btName);
        LogUtil.i("address:" + address);
        // Only names starting with "B" are passed to callback. Any other name ends after logging.
        if (btName.startsWith("B")) {
            callback.callback(btName, address);
        }
    }

    protected void doConnectPen(BluetoothDevice device) {
        String address = device.getAddress();
        String btName = device.getName();
        if (!(this instanceof MainV2Activity))
            penSearchPopup.dismiss();
        // A null name, or one that does not start with "B", only closes the loading dialog, so the
        // connection attempt ends quietly.
        if (btName != null && btName.startsWith("B")) {
            callback.callback(btName, address);
        } else {
            dismissLoading();
        }
    }

    protected void showConnectedPopup() {
        dismissLoading();
    }

    /**
     * The default callback connects BBBPenHelper to the address and ignores the name. It is a
     * protected field, so a subclass can replace it.
     */
    protected ConnectionInterface callback = new ConnectionInterface() {
        @Override
        public void callback(String btName, String address) {
            BBBPenHelper.INSTANCE.connect(App.getContext(), address);
        }
    };

    protected Boolean isGpsEnable() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider counts as enabled. Only when both GPS and network location are off does
        // searchPopup send the user to location settings.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 检测mac是否是白名单
     *
     * @param device
     */
    protected void checkMac(BluetoothDevice device) {
        // A null address does nothing. Otherwise a loading dialog that closes itself after 10 s is
        // shown, and Api.isCheckMac stays set until a failure here or a DidConnect or
        // DidDisconnect event clears it.
        if (device.getAddress() == null) return;
        showLoading(10000);
        Api.isCheckMac = true;
        String address = device.getAddress();
        MainVM.INSTANCE.pencilConnect(address, new DesCallBack<WhiteMacBean>() {
            @Override
            public void success(@Nullable WhiteMacBean whiteMacBean) {
                // A true flag continues to doConnectPen. A false flag only closes the loading
                // dialog, with no message to the user.
                if (whiteMacBean.isFlag()) {
                    doConnectPen(device);
                    return;
                }
                dismissLoading();
            }

            @Override
            public void failed(Throwable throwable) {
                Api.isCheckMac = false;
                App.showToast(throwable.getMessage());
                dismissLoading();
            }
        });
    }

    /**
     * 检测mac是否是白名单
     *
     * @param address
     * @param btName
     */
    protected void checkMac(String address, String btName) {
        // This variant shows no loading dialog, and a false flag does nothing at all, leaving
        // Api.isCheckMac set until a connect or disconnect event.
        if (address == null) return;
        Api.isCheckMac = true;
        MainVM.INSTANCE.pencilConnect(address, new DesCallBack<WhiteMacBean>() {
            @Override
            public void success(@Nullable WhiteMacBean whiteMacBean) {
                if (whiteMacBean.isFlag()) {
                    doConnectPen(btName, address);
                    return;
                }
            }

            @Override
            public void failed(Throwable throwable) {
                Api.isCheckMac = false;
                dismissLoading();
                App.showToast(throwable.getMessage());
            }
        });
    }


    // 注册一个广播接收者监听蓝牙被打开与关闭
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives ERROR, which matches no case, so nothing happens.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    ToastUtil.INSTANCE.show("需要打开蓝牙才能连接智能笔哦~");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    break;
                case BluetoothAdapter.STATE_ON:
                    LogUtil.i("onReceive 蓝牙打开");
                    // 搜索配对等操作
                    requestPenPermissions();
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
            }
            int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Bluetooth is on: stop listening and reset the remembered device
            if (BluetoothAdapter.STATE_ON == bluetoothState) {
                // Unregistering on STATE_ON means the receiver handles one successful enable per
                // registration. It also records App.isBluetoothEnable as true.
                unregisterReceiver(receiver);
                App.isBluetoothEnable = true;
                deviceName = null;
                deviceAddress = null;
            }
        }
    };


    protected void requestPenPermissions() {
        // Storage and location permissions are requested together. Only a full grant continues to
        // showSearchPopup, which asks for location again under code 1001, and a partial grant does
        // nothing in onGranted.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            showSearchPopup();

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Opens XXPermissions' permission settings screen for the denied
                        // permissions, so the user can grant them by hand.
                        XXPermissions.startPermissionActivity(BaseActivity.this, permissions);
                    }
                });
    }
}
