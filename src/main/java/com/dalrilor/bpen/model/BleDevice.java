/*
 * Parcelable pair of name and MAC strings, so a device can be written into a Parcel. writeToParcel
 * writes name then mac, and readFromParcel reads them back in the same order. The Parcel
 * constructor and CREATOR rebuild an instance from that data.
 */
package com.dalrilor.bpen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pen found or connected over Bluetooth: its name and MAC address.
 */
public class BleDevice implements Parcelable {
    private String name;
    private String mac;

    public BleDevice() {
    }

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    protected BleDevice(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
    }

    /**
     * Public so an existing object can be refilled from a parcel. Its read order must stay in step
     * with writeToParcel, or name and mac swap.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        mac = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
