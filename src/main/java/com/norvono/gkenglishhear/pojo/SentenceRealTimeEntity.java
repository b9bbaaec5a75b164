/*
 * Parcelable pair of a text string and an int, written and read in one fixed order: the string
 * first, then the int.
 */
package com.norvono.gkenglishhear.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class SentenceRealTimeEntity implements Parcelable {
    public String charStr;

    public int dp_type;

    public SentenceRealTimeEntity() {
    }

    /**
     * Must read charStr before dp_type to match writeToParcel; swapping the order on either side
     * misreads both fields.
     */
    protected SentenceRealTimeEntity(Parcel in) {
        this.charStr = in.readString();
        this.dp_type = in.readInt();
    }

    public static final Creator<SentenceRealTimeEntity> CREATOR = new Creator<SentenceRealTimeEntity>() {
        @Override
        public SentenceRealTimeEntity createFromParcel(Parcel source) {
            return new SentenceRealTimeEntity(source);
        }

        @Override
        public SentenceRealTimeEntity[] newArray(int size) {
            return new SentenceRealTimeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.charStr);
        dest.writeInt(this.dp_type);
    }
}
