/*
 * Holds an int time and a String key and implements Parcelable so the pair can travel in Bundles
 * or Intents. The no-argument constructor leaves time at 0 and key null until the setters run.
 */
package com.nordeza.gkwxhd.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioInputBean implements Parcelable {
    private int time;
    private String key;

    public AudioInputBean() {
    }

    protected AudioInputBean(Parcel in) {
        // Reads in the order writeToParcel writes, int first and then string; swapping either side
        // would misread the bytes.
        time = in.readInt();
        key = in.readString();
    }

    public static final Creator<AudioInputBean> CREATOR = new Creator<AudioInputBean>() {
        @Override
        public AudioInputBean createFromParcel(Parcel in) {
            return new AudioInputBean(in);
        }

        @Override
        public AudioInputBean[] newArray(int size) {
            return new AudioInputBean[size];
        }
    };

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        // Parcel.writeString accepts null, and a null key comes back as null on the read side.
        dest.writeString(key);
    }
}
