/*
 * Holds found BluetoothDevice objects, with a parallel list of their addresses in the same order.
 * addDevice appends a new address or puts the newer object in the slot of a known one. clearDevice
 * empties both lists. Once daojishi is called, row 0's label shows a countdown. A row tap reports
 * the device at the holder's adapter position. getName needs the Bluetooth permission, which the
 * lint check is suppressed for, so callers must already hold it.
 */
package com.nordeza.common.popup.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.R;

import java.util.ArrayList;

/**
 * Pens found by the phone's own Bluetooth scan; row 0 shows the auto-connect countdown.
 */
@SuppressLint("MissingPermission")
public class SearchV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    /**
     * addresses.get(i) is the address of devices.get(i). Both lists change together, so an index
     * found in one is the slot in the other.
     */
    private final ArrayList<String> addresses = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean isDaojishi = false;
    /**
     * Read only while isDaojishi is true.
     */
    private int num;

    public interface OnItemClickListener {
        void onItemClick(BluetoothDevice device);
    }

    public SearchV2Adapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shows the countdown (1..3) on row 0's connect label.
     */
    public void daojishi(int i) {
        isDaojishi = true;
        // Clamps to 1..3: 0 becomes 1, 5 becomes 3, 2 stays 2.
        num = Math.max(1, Math.min(3, i));
        // Only row 0 shows the countdown, so only it is redrawn.
        notifyItemChanged(0);
    }

    public ArrayList<BluetoothDevice> getDevices() {
        return devices;
    }

    public void clearDevice() {
        devices.clear();
        addresses.clear();
        notifyDataSetChanged();
    }

    /**
     * A device already listed (same address) is replaced in place.
     */
    public void addDevice(BluetoothDevice device, byte[] scanRecord) {
        // Duplicates are matched by address string, so repeated scan results from one pen keep a
        // single row.
        if (addresses.contains(device.getAddress())) {
            devices.set(addresses.indexOf(device.getAddress()), device);
            return;
        }
        devices.add(device);
        addresses.add(device.getAddress());
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_pen_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder p, int pos) {
        ViewHolder holder = (ViewHolder) p;
        // Other rows, and row 0 before any countdown, get back the label captured from the layout,
        // so a recycled holder that showed a count is reset.
        if (pos == 0 && isDaojishi) {
            holder.text_connect.setText("连接(" + num + ")");
        } else {
            holder.text_connect.setText(holder.connectText);
        }
        holder.text_last.setVisibility(View.GONE);
        holder.name.setText("设备名称：" + devices.get(pos).getName());
        holder.address.setText("设备地址：" + devices.get(pos).getAddress());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView name, address, text_connect, text_last;
        private final CharSequence connectText;

        private ViewHolder(View o) {
            super(o);
            name = o.findViewById(R.id.name);
            address = o.findViewById(R.id.address);
            text_connect = o.findViewById(R.id.text_connect);
            // Captured before any bind changes it, so it is the layout's own label.
            connectText = text_connect.getText();
            text_last = o.findViewById(R.id.text_last);
            RelativeLayout relativeItem = o.findViewById(R.id.relativeItem);
            relativeItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // During layout changes the position can be NO_POSITION; such taps are ignored.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(devices.get(position));
            }
        }
    }
}
