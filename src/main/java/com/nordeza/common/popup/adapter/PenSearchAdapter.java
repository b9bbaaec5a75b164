/*
 * Adapter that lists Bluetooth pens found during a scan. Two lists, devices and addresses, share
 * indexes so that a MAC address can locate an already listed device and replace it in place
 * instead of adding a duplicate. addDevice(BleDevice) puts the pen whose MAC matches the saved
 * "pen_address" preference at the top, and binding marks that pen as the last one used. daojishi
 * turns the first row's connect label into a countdown clamped to the range 1 to 3. Tapping a row
 * passes the device and its position to the listener.
 */
package com.nordeza.common.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrilor.bpen.model.BleDevice;
import com.nordeza.common.R;
import com.nordeza.common.utils.AppUtil;
import com.cytaren.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PenSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<BleDevice> devices;
    /**
     * Each method here keeps this list index-aligned with devices, so addresses.indexOf(mac) gives
     * that device's index in devices.
     */
    private final ArrayList<String> addresses;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(BleDevice device, int pos);
    }

    public PenSearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        devices = new ArrayList<>();
        addresses = new ArrayList<>();
    }

    /**
     * Set by daojishi; once true, row 0 shows the countdown every time it is bound, using the last
     * value of num.
     */
    private boolean isDaojishi = false;

    private int num;

    /**
     * Rebinds only row 0. For example, daojishi(5) shows "连接(3)", daojishi(2) shows "连接(2)" and
     * daojishi(0) shows "连接(1)".
     */
    public void daojishi(int i) {
        isDaojishi = true;
        num = i;
        notifyItemChanged(0);
    }

    public ArrayList<BleDevice> getDevices() {
        return devices;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_pen_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder p, int pos) {
        ViewHolder holder = (ViewHolder) p;

        if (pos == 0 && isDaojishi) {
            // The clamp writes back into num, so the stored value stays within 1 to 3 after the
            // row is bound.
            if (num >= 3) {
                num = 3;
            }
            if (num <= 0) {
                num = 1;
            }
            holder.text_connect.setText("连接(" + num + ")");
        } else {
            // Restores the label text that was captured from the layout, so a recycled row does
            // not keep the countdown.
            holder.text_connect.setText(holder.connectDefault);
        }

        // A row is marked as last used only when a pen_address value has been saved and the
        // device's MAC equals it exactly, with letter case counting.
        if (SPUtils.getInstance(AppUtil.INSTANCE.getApplication()).contains("pen_address")) {
            if (devices.get(pos).getMac().equals(SPUtils.getInstance(AppUtil.INSTANCE.getApplication()).getString("pen_address", ""))) {
                holder.text_last.setVisibility(View.VISIBLE);
            } else {
                holder.text_last.setVisibility(View.GONE);
            }
        } else {
            holder.text_last.setVisibility(View.GONE);
        }

        holder.name.setText("设备名称：" + devices.get(pos).getName());
        holder.address.setText("设备地址：" + devices.get(pos).getMac());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }


    /**
     * Writes each byte as two uppercase hex digits; for example, bytes 0x0A and 0xFF become
     * "0AFF". Masking with 0xFF keeps a negative byte from expanding to eight digits.
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder str = new StringBuilder();
        String hv;
        for (byte tmp : src) {
            hv = Integer.toHexString(tmp & 0xFF);
            if (hv.length() < 2)
                str.append(0).append(hv);
            else str.append(hv);
        }
        return str.toString().toUpperCase();
    }

    /**
     * Searches the hex text of the data for a fixed pattern.
     */
    private boolean isToneSmartPen(byte[] data) {
        String s = bytesToHexString(data);
        return s.contains("FF31323334");
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, address, text_connect, text_last;
        private RelativeLayout relativeItem;
        private CharSequence connectDefault;

        private ViewHolder(View o) {
            super(o);
            name = (TextView) o.findViewById(R.id.name);
            address = (TextView) o.findViewById(R.id.address);
            text_connect = (TextView) o.findViewById(R.id.text_connect);
            // Read in the constructor, before any bind changes the label, so it holds the layout's
            // own text.
            connectDefault = text_connect.getText();
            text_last = (TextView) o.findViewById(R.id.text_last);
            relativeItem = (RelativeLayout) o.findViewById(R.id.relativeItem);
            relativeItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Skips taps that arrive while the row has no adapter position, for example during
            // removal.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(devices.get(position), position);
            }
        }
    }

    /**
     * 清除所有数据
     */
    public void clearDevice() {
        devices.clear();
        addresses.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据模型
     */
    public void addDevice(BleDevice device) {
        // For a MAC already listed, replaces the device at the same index and returns early
        // without calling notify.
        if (addresses.contains(device.getMac())) {
            devices.set(addresses.indexOf(device.getMac()), device);
            return;
        }
        if (SPUtils.getInstance(AppUtil.INSTANCE.getApplication()).contains("pen_address")) {
            if (device.getMac().equals(SPUtils.getInstance(AppUtil.INSTANCE.getApplication()).getString("pen_address", ""))) {
                // The saved pen goes to index 0 in both lists, which keeps them aligned; for
                // example, [A, B] plus the saved pen C becomes [C, A, B].
                devices.add(0,device);
                addresses.add(0, device.getMac());
            } else {
                devices.add(device);
                addresses.add(device.getMac());
            }
        } else {
            devices.add(device);
            addresses.add(device.getMac());
        }

        // notifyDataSetChanged is used because an insert at index 0 shifts every later row.
        notifyDataSetChanged();
    }

    /**
     * 添加数据模型
     */
    public void addAllDevice(List<BleDevice> devissspendemo) {
        devices.clear();
        addresses.clear();
        // Keeps the given order as it is; unlike addDevice, it does not merge duplicate MACs or
        // move the saved pen to the top.
        devices.addAll(devissspendemo);

        for (int i = 0; i < devissspendemo.size(); i++) {
            addresses.add(devissspendemo.get(i).getMac());
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据模型
     */
    public void addDevice(BleDevice device, String data) {
        // Uses the same in-place replacement as addDevice(BleDevice), but a new device is always
        // appended at the end, whatever the saved pen is.
        if (addresses.contains(device.getMac())) {
            devices.set(addresses.indexOf(device.getMac()), device);
            return;
        }
        devices.add(device);
        addresses.add(device.getMac());
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
