/*
 * Carries a url, description and image string between Android components as a Parcelable. The only
 * constructor takes a Parcel, so instances come from CREATOR or that constructor; writeToParcel
 * writes the three strings and the constructor reads them back in the same order.
 */
package com.cytaren.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareData implements Parcelable {

    private String url;
    private String desc;
    private String img;

    /**
     * Read order must match writeToParcel exactly: swapping two reads would hand url's value to
     * desc. A null string is written and read back as null.
     */
    protected ShareData(Parcel in) {
        url = in.readString();
        desc = in.readString();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(desc);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no file descriptors among the contents, which matches since only
        // strings are written.
        return 0;
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }
}
