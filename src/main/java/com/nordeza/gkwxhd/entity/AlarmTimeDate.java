/*
 * Pairs a day label with a selected flag and makes the pair Parcelable so it can move between
 * Android components. writeToParcel and the Parcel constructor must stay in step: the string goes
 * first and the flag second, and reads follow the same order.
 */
package com.nordeza.gkwxhd.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmTimeDate implements Parcelable {

    private String day;
    private boolean isSelect;

    public AlarmTimeDate(String day, boolean isSelect) {
        this.day = day;
        this.isSelect = isSelect;
    }

    protected AlarmTimeDate(Parcel in) {
        day = in.readString();
        // The flag travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<AlarmTimeDate> CREATOR = new Creator<AlarmTimeDate>() {
        @Override
        public AlarmTimeDate createFromParcel(Parcel in) {
            return new AlarmTimeDate(in);
        }

        @Override
        public AlarmTimeDate[] newArray(int size) {
            return new AlarmTimeDate[size];
        }
    };

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
