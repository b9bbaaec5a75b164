/*
 * Parcelable subject version with id, name, isSelected and inCollection strings. The public
 * constructor sets the first three; inCollection is filled later through its setter or restored
 * from a Parcel, where writeToParcel and the Parcel constructor move all four strings in one fixed
 * order.
 */
package com.cytaren.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectVersionBean implements Parcelable {

    private String id;
    private String name;
    private String isSelected;
    private String inCollection;

    /**
     * inCollection stays null after this constructor until setInCollection runs, and a null is
     * written and read back as null.
     */
    public SubjectVersionBean(String id, String name, String isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    /**
     * Reads id, name, isSelected, inCollection in the order writeToParcel writes them; a new field
     * has to be added at the same position on both sides or every later field shifts.
     */
    protected SubjectVersionBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isSelected = in.readString();
        inCollection = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(isSelected);
        dest.writeString(inCollection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubjectVersionBean> CREATOR = new Creator<SubjectVersionBean>() {
        @Override
        public SubjectVersionBean createFromParcel(Parcel in) {
            return new SubjectVersionBean(in);
        }

        @Override
        public SubjectVersionBean[] newArray(int size) {
            return new SubjectVersionBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getInCollection() {
        return inCollection;
    }

    /**
     * Only mutable field; the other three are fixed once constructed.
     */
    public void setInCollection(String inCollection) {
        this.inCollection = inCollection;
    }
}
