/*
 * Holds a user id together with grade, subject and course ids for offline sync storage, and can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the four strings in the same order: userId, gradeId, subjectId, courseId. CREATOR calls
 * that constructor to rebuild an instance.
 */
package com.cytaren.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

//同步离线的存储
public class SyncLocalBean implements Parcelable {

    //userId标识用户，分为登陆和非登陆
    private String userId;
    private String gradeId;
    private String subjectId;
    private String courseId;

    public SyncLocalBean(String userId, String gradeId, String subjectId, String courseId) {
        this.userId = userId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.courseId = courseId;
    }

    /**
     * Leaves userId null. Parcel.writeString accepts null and readString returns it as null again,
     * so such a bean survives a parcel round trip unchanged.
     */
    public SyncLocalBean(String gradeId, String subjectId, String courseId) {
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.courseId = courseId;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position on both sides, or every later string is read into the wrong field.
     */
    protected SyncLocalBean(Parcel in) {
        userId = in.readString();
        gradeId = in.readString();
        subjectId = in.readString();
        courseId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(gradeId);
        dest.writeString(subjectId);
        dest.writeString(courseId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    public static final Creator<SyncLocalBean> CREATOR = new Creator<SyncLocalBean>() {
        @Override
        public SyncLocalBean createFromParcel(Parcel in) {
            return new SyncLocalBean(in);
        }

        @Override
        public SyncLocalBean[] newArray(int size) {
            return new SyncLocalBean[size];
        }
    };
}
