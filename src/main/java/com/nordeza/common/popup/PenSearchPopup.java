/*
 * Lets the user pick a pen found by the scan in BBBPenHelper's bound service, instead of a local
 * Bluetooth scan. The constructor registers on EventBus, wires the views, starts a 60-second
 * countdown and asks the service to scan. Each found device arrives as an Event.SendDevices on the
 * main thread and is added to the list. Tapping a device stops the scan, hands the device to the
 * BtnClick callback and closes the popup. If the countdown runs out first, the scan stops and a
 * failure panel with a retry button is shown.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalrilor.bpen.model.BleDevice;
import com.bumptech.glide.Glide;
import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.popup.adapter.PenSearchAdapter;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PenSearchPopup extends BaseGKPopupWindow {

    private final LinearLayout linear_search;
    private final RecyclerView recycler_devices;
    private final LinearLayout linear_empty;
    private final TextView text_daojishi;

    private BtnClick btnClick;
    private final TextView text_title;

    private PenSearchAdapter searchV2Adapter;

    /**
     * Time of the last accepted tap, shared by both isFastClick overloads.
     */
    private long lastClickTime;

    public PenSearchPopup(Context context) {
        super(context);
        EventBusUtils.INSTANCE.register(this);
        setContentView(onCreateContentView());
        FrameLayout iv_popup_deleted = findViewById(R.id.iv_popup_deleted);
        recycler_devices = findViewById(R.id.recycler_devices);
        ((SimpleItemAnimator) recycler_devices.getItemAnimator()).setSupportsChangeAnimations(false);
        linear_search = findViewById(R.id.linear_search);
        linear_empty = findViewById(R.id.linear_empty);

        AppCompatImageView search_gif = findViewById(R.id.search_gif);
        text_daojishi = findViewById(R.id.text_daojishi);

        final TextView text_back = findViewById(R.id.text_back);
        final TextView text_cancel = findViewById(R.id.text_connect);
        text_title = findViewById(R.id.text_title);

        // If the host activity is already destroyed, the constructor stops here. Glide rejects
        // destroyed activities, and no listener, adapter, countdown or scan is set up.
        if (getContext().isDestroyed()) {
            return;
        }
        Glide.with(getContext()).load(R.mipmap.icon_popup_sacan).into(search_gif);
        // Close and back behave the same way: they cancel the countdown, stop the service scan and
        // dismiss.
        iv_popup_deleted.setOnClickListener(view -> {
            countDownTimer.cancel();
            try {
                BBBPenHelper.INSTANCE.getMyBinder().stopscan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            dismiss();
        });

        text_back.setOnClickListener(view -> {
            countDownTimer.cancel();
            try {
                BBBPenHelper.INSTANCE.getMyBinder().stopscan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            dismiss();
        });

        // Retry clears the failure title, asks the service to scan again, shows the searching
        // panel and restarts the countdown at 60 s.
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
        // The countdown starts before the scan request. If the binder throws a RemoteException,
        // the countdown keeps running and still shows the failure panel after 60 s.
        countDownTimer.start();
        try {
            BBBPenHelper.INSTANCE.getMyBinder().startScanWithQueue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Search timeout of 60 s with 1 s ticks; e.g. 7,900 ms left shows (7). Unlike a tap, expiry
     * does not dismiss the popup and leaves the retry button as the way forward.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            text_daojishi.setText("正在搜索智能笔(" + millisUntilFinished / 1000 + ")...");
        }

        @Override
        public void onFinish() {
            try {
                BBBPenHelper.INSTANCE.getMyBinder().stopscan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            text_title.setText("搜索失败");
            linear_search.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);

        }
    };

    private void initAdapter() {
        recycler_devices.setLayoutManager(new LinearLayoutManager(getContext()));
        searchV2Adapter = new PenSearchAdapter(getContext());
        recycler_devices.setAdapter(searchV2Adapter);
        searchV2Adapter.setOnItemClickListener(new PenSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BleDevice device, int pos) {
                // Taps within 800 ms of the last accepted tap are dropped, so a double tap hands
                // the device over only once.
                if (isFastClick()) {
                    return;
                }
                // Without a callback the tap is ignored and the service scan keeps running.
                if (btnClick != null) {
                    try {
                        BBBPenHelper.INSTANCE.getMyBinder().stopscan();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    btnClick.click(device);
                    dismiss();
                }

            }
        });

    }


    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pen_search_app);
    }

    public PenSearchPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }


    /**
     * The first device hides the searching panel and cancels the countdown, so the failure panel
     * can no longer appear. Each event's device is passed to addDevice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event.SendDevices sendDevices) {
        if (linear_search.getVisibility() == View.VISIBLE) {
            linear_search.setVisibility(View.GONE);
            recycler_devices.setVisibility(View.VISIBLE);
            countDownTimer.cancel();

        }
        searchV2Adapter.addDevice(sendDevices.getDevice());
    }

    @Override
    public void onDestroy() {
        // Undoes the constructor's setup: the countdown, the EventBus registration and the service
        // scan.
        countDownTimer.cancel();
        EventBusUtils.INSTANCE.unRegister(this);
        try {
            BBBPenHelper.INSTANCE.getMyBinder().stopscan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public interface BtnClick {

        void click(BleDevice position);

    }


    /**
     * Returns true, without updating lastClickTime, when under 800 ms have passed since the last
     * accepted tap. Example: a tap accepted at 1000 ms, then a tap at 1500 gives 500 < 800, which
     * is true. A tap at 1900 gives 900, which is false, and 1900 becomes the new reference.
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
     * Same check with a threshold in ms from the caller. It shares lastClickTime with the 800 ms
     * version.
     */
    public boolean isFastClick(long time1) {

        long time = System.currentTimeMillis();
        if (time - lastClickTime < time1) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
