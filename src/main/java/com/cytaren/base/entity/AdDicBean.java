/*
 * Carries six values: id, name, img, link and the int flags needLogin and forceView. They can be
 * set through setters and sent as a Parcelable. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them, and CREATOR rebuilds instances from a parcel, so these two
 * methods must always change together.
 */
package com.cytaren.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdDicBean implements Parcelable {

    private String id;
    private String name;
    private String img;
    private String link;
    private int needLogin;
    private int forceView;

    public AdDicBean() {
    }

    /**
     * Reads the four strings and then the two ints in the same order writeToParcel wrote them.
     * Reordering either side would put values into the wrong fields.
     */
    protected AdDicBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
        link = in.readString();
        needLogin = in.readInt();
        forceView = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(link);
        dest.writeInt(needLogin);
        dest.writeInt(forceView);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents are flagged.
        return 0;
    }

    public static final Creator<AdDicBean> CREATOR = new Creator<AdDicBean>() {
        @Override
        public AdDicBean createFromParcel(Parcel in) {
            return new AdDicBean(in);
        }

        @Override
        public AdDicBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which the Parcelable machinery
            // uses when rebuilding arrays.
            return new AdDicBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public int getForceView() {
        return forceView;
    }

    public void setForceView(int forceView) {
        this.forceView = forceView;
    }
}
