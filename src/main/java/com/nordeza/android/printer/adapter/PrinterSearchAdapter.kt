/*
 * Lists discovered Bluetooth devices and keeps a parallel list of their addresses, so a repeated
 * discovery result replaces an existing row instead of adding a duplicate. Each row shows the
 * device's name and address and pre-checks its auto-connect box when the address matches the one
 * saved under the printer device preference key. The connect button reports the device, its
 * position and the box state to an OnItemClickListener.
 */
package com.nordeza.android.printer.adapter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.android.printer.R
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.utils.SpUtils

class PrinterSearchAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemClickListener? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val devices = ArrayList<BluetoothDevice>()
    /**
     * Each method in this class keeps this list index-aligned with devices, so addresses[i] is
     * devices[i].address; addDevice relies on that alignment to find the slot to replace.
     */
    private val addresses = ArrayList<String>()
    private var lastConnectedDevice = ""

    init {
        // The saved address is read only once, at construction, so a later change to it has no
        // effect until a new adapter is built.
        lastConnectedDevice =
            SpUtils.getString("printer_device_mac", "")
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_printer_search, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        holder.tvName.text = devices[position].name
        holder.tvMacAddress.text = devices[position].address
        // Comparing by address means only the row whose address equals the saved one starts
        // checked; with an empty saved value, no real device matches.
        holder.cbAutoConnect.isChecked = lastConnectedDevice == devices[position].address
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    fun clearDevice() {
        devices.clear()
        addresses.clear()
        notifyDataSetChanged()
    }

    fun addAllDevice(deviceList: List<BluetoothDevice>) {
        devices.clear()
        addresses.clear()
        devices.addAll(deviceList)
        for (i in deviceList.indices) {
            addresses.add(deviceList[i].address)
        }
        notifyDataSetChanged()
    }

    fun addDevice(device: BluetoothDevice) {
        // For a known address the device is replaced in place without a notify call, so the
        // visible row changes only on a later rebind. For example, a second result for the address
        // at index 2 overwrites devices[2].
        if (addresses.contains(device.address)) {
            val position = addresses.indexOf(device.address)
            devices[position] = device
        } else {
            devices.add(device)
            addresses.add(device.address)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        devices.clear()
        addresses.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvMacAddress: TextView = itemView.findViewById(R.id.tvMacAddress)
        private val tvConnect: TextView = itemView.findViewById(R.id.tvConnect)
        val cbAutoConnect: CheckBox = itemView.findViewById(R.id.cbAutoConnect)
        /**
         * Set by the checkbox listener, which also fires when onBindViewHolder changes isChecked,
         * so it follows the preset state of the bound row.
         */
        private var isAutoConnect = false

        init {

            cbAutoConnect.setOnCheckedChangeListener { buttonView, isChecked ->
                isAutoConnect = isChecked
            }

            // absoluteAdapterPosition is read at click time, so the device reported is the one
            // currently at this row's place in devices.
            tvConnect.onThrottledClick {
                listener?.onItemClick(
                    devices[absoluteAdapterPosition], absoluteAdapterPosition, isAutoConnect
                )
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(device: BluetoothDevice, pos: Int, isAutoConnect: Boolean)
    }
}
