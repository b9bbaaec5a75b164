/*
 * Holds the Bluetooth printers found so far and shows each as a RecyclerView row with its model
 * and MAC address. Discovery results arrive through onPrinterFound, which skips any address
 * already listed, appends new ones to mDevices and announces the single insert. clear empties the
 * list and redraws every row. Tapping a row passes that device's address to the subclass's
 * onItemClick.
 */
package com.nordeza.android.printer.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.android.printer.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PrinterAdapter extends RecyclerView.Adapter<PrinterAdapter.PrinterHolder> {
    /**
     * Rows are shown in discovery order; a row's adapter position is its index in this list.
     */
    private List<PrinterInfo> mDevices = new ArrayList<>();

    /**
     * The linear scan compares addresses only, so a device reported again, even with a different
     * model string, keeps its first entry and model.
     */
    public void onPrinterFound(String model, BluetoothDevice bluetoothDevice) {
        PrinterInfo printerInfo = new PrinterInfo(model, bluetoothDevice);
        for (PrinterInfo info : mDevices) {
            if (printerInfo.equal(info)) {
                return;
            }
        }

        mDevices.add(printerInfo);
        // New entries always go at the end, so the inserted position is size - 1; for example, the
        // third printer found lands at position 2.
        notifyItemInserted(mDevices.size() - 1);
    }

    abstract public void onItemClick(String mac);

    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrinterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.printer_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull PrinterHolder holder, int position) {
        holder.tvModel.setText(mDevices.get(position).model);
        holder.tvMac.setText(mDevices.get(position).bluetoothDevice.getAddress());
        holder.itemView.setOnClickListener(v -> onItemClick(mDevices.get(position).bluetoothDevice.getAddress()));
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    public void clear() {
        mDevices.clear();
        // Every row is removed at once, so the whole data set is announced as changed rather than
        // per-item removals.
        notifyDataSetChanged();
    }

    public class PrinterInfo {
        private String model;
        private BluetoothDevice bluetoothDevice;

        public PrinterInfo(String model, BluetoothDevice bluetoothDevice) {
            this.model = model;
            this.bluetoothDevice = bluetoothDevice;
        }

        /**
         * Two entries match when their Bluetooth addresses are equal; the model is not compared.
         */
        public boolean equal(PrinterInfo printerInfo) {
            return bluetoothDevice.getAddress().equals(printerInfo.bluetoothDevice.getAddress());
        }
    }

    static class PrinterHolder extends RecyclerView.ViewHolder {
        private TextView tvModel, tvMac;

        public PrinterHolder(@NonNull View itemView) {
            super(itemView);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvMac = itemView.findViewById(R.id.tv_mac);
        }
    }
}
