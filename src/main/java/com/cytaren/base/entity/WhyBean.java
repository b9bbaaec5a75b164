/*
 * Item carrying an id and name with optional details, picture, VIP-grade flag, course type tags,
 * and from and to positions. Each constructor fills a different subset and leaves the other fields
 * null, zero or false. The class implements both Serializable and Parcelable. writeToParcel and
 * the Parcel constructor handle all eight fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.cytaren.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 为什么
 */

public class WhyBean implements Serializable, Parcelable {
    private int id;
    private String name;
    private int fromPosition;
    private int toPosition;
    private String details;
    private String title_pic;
    private boolean isVipGrade;
    private List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeTags;

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public WhyBean(int id, String name, String details) {
        this.id = id;
        this.name = name;
        this.details = details;
    }

    public WhyBean(int id, String name, boolean vipGrade) {
        this.id = id;
        this.name = name;
        this.isVipGrade = vipGrade;
    }

    public WhyBean(int id, String name, List<HomePageBean.SubjectBean.CourseTypeTagsBean> beanList) {
        this.id = id;
        this.name = name;
        this.courseTypeTags = beanList;
    }


    public WhyBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Sets only fromPosition and toPosition; id stays 0 and name stays null.
     */
    public WhyBean(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Leaves every field at its default, so values must come from the setters.
     */
    public WhyBean() {
    }

    public List<HomePageBean.SubjectBean.CourseTypeTagsBean> getCourseTypeTags() {
        return courseTypeTags;
    }

    public void setCourseTypeTags(List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeTags) {
        this.courseTypeTags = courseTypeTags;
    }

    public boolean isVipGrade() {
        return isVipGrade;
    }

    public void setVipGrade(boolean vipGrade) {
        isVipGrade = vipGrade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFromPosition() {
        return fromPosition;
    }

    public void setFromPosition(int fromPosition) {
        this.fromPosition = fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }

    public void setToPosition(int toPosition) {
        this.toPosition = toPosition;
    }

    /**
     * Matches writeToParcel field for field: three ints, three strings, one byte for the flag,
     * then the typed list. Changing one side without the other misreads every field after the
     * change.
     */
    protected WhyBean(Parcel in) {
        id = in.readInt();
        fromPosition = in.readInt();
        toPosition = in.readInt();
        name = in.readString();
        details = in.readString();
        title_pic = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isVipGrade = in.readByte() != 0;
        // If a null list was written, createTypedArrayList returns null rather than an empty list.
        // Each element is rebuilt through the tag class's own CREATOR, so that class must be
        // Parcelable too.
        courseTypeTags = in.createTypedArrayList(HomePageBean.SubjectBean.CourseTypeTagsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(fromPosition);
        dest.writeInt(toPosition);
        dest.writeString(name);
        dest.writeString(details);
        dest.writeString(title_pic);
        dest.writeByte((byte) (isVipGrade ? 1 : 0));
        dest.writeTypedList(courseTypeTags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WhyBean> CREATOR = new Creator<WhyBean>() {
        @Override
        public WhyBean createFromParcel(Parcel in) {
            return new WhyBean(in);
        }

        @Override
        public WhyBean[] newArray(int size) {
            return new WhyBean[size];
        }
    };
}
