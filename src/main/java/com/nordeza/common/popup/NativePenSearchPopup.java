/*
 * Lets the user pick a BBB smart pen from a Bluetooth LE scan that runs on the device's default
 * adapter. The constructor wires the views, then either turns Bluetooth on or starts the scan,
 * registers a Bluetooth state receiver and starts a 60-second search countdown. Scan results whose
 * name contains "BBB" are posted to the UI thread and added to the list. The first such result
 * starts a short auto-select countdown. A tap on a device, or the end of that countdown, hands the
 * device to the BtnClick callback, saves its address and name through SPUtils and dismisses the
 * popup; isConnect keeps both paths from firing.
 */
package com.nordeza.common.popup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseApp;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.popup.adapter.SearchV2Adapter;
import com.cytaren.base.utils.SPUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import razerdp.basepopup.BasePopupWindow;

public class NativePenSearchPopup extends BasePopupWindow {

    private final LinearLayout linear_search;
    private final RecyclerView recycler_devices;

    GifDrawable drawable = null;
    private GifImageView search_gif;
    private final LinearLayout linear_empty;
    private final TextView text_daojishi;
    private final TextView text_title;

    private BtnClick btnClick;
    /**
     * Set when a tap has handed a device over, and again in onDestroy, so that the auto-select
     * onFinish no longer picks the first device.
     */
    private boolean isConnect = false;

    private SearchV2Adapter searchV2Adapter;


    public NativePenSearchPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(BluetoothDevice position);
    }



    public NativePenSearchPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());


        linear_empty = findViewById(R.id.linear_empty);
        text_title = findViewById(R.id.text_title);
        FrameLayout iv_popup_deleted = findViewById(R.id.iv_popup_deleted);
        recycler_devices = findViewById(R.id.recycler_devices);
        ((SimpleItemAnimator) recycler_devices.getItemAnimator()).setSupportsChangeAnimations(false);
        linear_search = findViewById(R.id.linear_search);
        search_gif = findViewById(R.id.search_gif);
        text_daojishi = findViewById(R.id.text_daojishi);
        try {
            drawable = new GifDrawable(getContext().getResources(), R.mipmap.icon_popup_sacan);
            search_gif.setBackground(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }




        final TextView text_cancel = findViewById(R.id.text_connect);

        // Close cancels the search countdown and the local LE scan before dismissing; onDismiss
        // cancels the auto-select countdown.
        iv_popup_deleted.setOnClickListener(view -> {
            countDownTimer.cancel();
            stopScan();
            dismiss();
        });



        // Retry asks the BBBPenHelper binder to scan, not the local LE scan from requestBluetooth,
        // then shows the searching panel again and restarts the countdown at 60 s.
        text_cancel.setOnClickListener(view -> {
            text_title.setText("");
            try {
                BBBPenHelper.INSTANCE.getMyBinder().startScanWithQueue();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            linear_search.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            countDownTimer.start();
        });


        initAdapter();


        requestBluetooth();

        // STATE_OFF stops the scan. STATE_ON starts the scan once the adapter is enabled.
        getContext().registerReceiver(receiver,filter);

        countDownTimer.start();

    }

    /**
     * Field initializers run right after super(context) and before the constructor body, so this
     * timer already exists when the constructor's listeners and start() call use it. onTick shows
     * whole seconds left, e.g. 42,500 ms shows (42). On expiry the scan stops, the failure panel
     * is shown and the popup dismisses itself.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            text_daojishi.setText("正在搜索智能笔("+millisUntilFinished/1000+")...");
        }

        @Override
        public void onFinish() {
            stopScan();
            text_title.setText("搜索失败");
            linear_search.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);

            dismiss();

        }
    };
    private void initAdapter() {
        recycler_devices.setLayoutManager(new LinearLayoutManager(getContext()));
        searchV2Adapter = new SearchV2Adapter(getContext());
        recycler_devices.setAdapter(searchV2Adapter);
        searchV2Adapter.setOnItemClickListener(new SearchV2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(BluetoothDevice device) {

                // A tap does nothing until a callback is set. isConnect is set before the callback
                // runs, so the auto-select timer cannot choose a device after this one.
                if (btnClick != null){
                    isConnect = true;
                    btnClick.click(device);

                    SPUtils.getInstance(BaseApp.application).putBluetoothPen(device.getAddress(),device.getName());
                    dismiss();
                }
            }
        });

    }



    /**
     * Called from the constructor and from every STATE_ON broadcast. These flags allow at most one
     * pending enable request and one running scan, and stopScan clears isScanning.
     */
    private boolean isScanning;
    private boolean isRequesting;
    /**
     * On a device with no adapter, isRequesting becomes true and nothing else happens, so no scan
     * starts.
     */
    private void requestBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            // 如果为  true  只打开不走扫描逻辑，防止多次请求
            if (isRequesting) {
                return;
            }
            isRequesting = true;
            if (bluetoothAdapter != null) {
                bluetoothAdapter.enable();
            }
        } else {
            isRequesting = false;
            // 如果为 true 不走扫描逻辑，防止多次扫描
            if (isScanning) {
                return;
            }
            isScanning = true;
            bluetoothAdapter.startLeScan(scanCallback);
        }
    }


    private int REQUEST_BLUETOOTH_ENABLE = 300;

    private IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int extra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (extra == BluetoothAdapter.STATE_OFF) {
                stopScan();
            } else if (extra == BluetoothAdapter.STATE_ON) {
                requestBluetooth();
            }
        }
    };


    /**
     * Returns at once unless a local scan is running. It also empties the device list, so a
     * timeout or Bluetooth turning off clears the shown devices.
     */
    public void stopScan() {
        if (!isScanning) {
            return;
        }
        isScanning = false;
        searchV2Adapter.clearDevice();

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }


    /**
     * Drops unnamed devices and names without "BBB". The list update is posted through the
     * Activity's runOnUiThread because views may only be changed on the main thread.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

            if (device == null || device.getName() == null) {
                return;
            }
            if (!device.getName().contains("BBB")) {
                return;
            }
            if(getContext()==null){
                return;
            }
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first accepted device swaps the searching view for the list, cancels
                    // the search countdown and starts the auto-select countdown.
                    if(linear_search.getVisibility()==View.VISIBLE){
                        linear_search.setVisibility(View.GONE);
                        recycler_devices.setVisibility(View.VISIBLE);
                        countDownTimer.cancel();
                        count3DownTimer.start();
                    }
                    searchV2Adapter.addDevice(device, scanRecord);
                }
            });

        }
    };

    /**
     * Auto-select countdown of 3200 ms with 1 s ticks. The first tick fires at once, so the
     * adapter receives 3 (3200), then 2 (about 2200), then 1 (about 1200); the last 200 ms pass
     * without a tick before onFinish.
     */
    private CountDownTimer count3DownTimer = new CountDownTimer(3200,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            searchV2Adapter.daojishi((int) (millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            // Picks the first listed device only when a callback is set, the list is non-empty and
            // no tap has chosen a device yet. The pick is saved and dismissed exactly like a tap.
            if (btnClick!=null){
                if (searchV2Adapter.getDevices().size()==0){
                    return;
                }
                if (!isConnect){
                    btnClick.click(searchV2Adapter.getDevices().get(0));

                    SPUtils.getInstance(BaseApp.application).putBluetoothPen(searchV2Adapter.getDevices().get(0).getAddress(),searchV2Adapter.getDevices().get(0).getName());
                    dismiss();
                }

            }

        }
    };

    /**
     * Cancelling here means that a dismiss by tap, by timeout or by close cannot be followed by an
     * automatic pick.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        count3DownTimer.cancel();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pen_search_app);
    }



    /**
     * Stops the local scan and unregisters the receiver from the constructor. isConnect is forced
     * true so that a late auto-select finish does nothing. Then both timers are cancelled and the
     * GIF's buffer is freed.
     */
    @Override
    public void onDestroy() {
        stopScan();
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
        isConnect = true;
        countDownTimer.cancel();
        count3DownTimer.cancel();
        drawable.recycle();
    }
}
