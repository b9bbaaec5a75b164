/*
 * Holds FM playback state and implements Parcelable so it can be sent in Android Parcels. The
 * state is the list position, speed, current position, duration, play id, the section list and two
 * flags. writeToParcel and the Parcel constructor must use the same fields in the same order: int,
 * float, string, typed list, then two bytes. CurrentPosition and Duration are never written, so an
 * object rebuilt from a Parcel has both back at 0L.
 */
package com.cytaren.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FMPlayBean implements Parcelable {
    /**
     * Starts at position 0 with speed 1f; both are written to and restored from the Parcel.
     */
    private int nowPlayPosition = 0;
    private float speed = 1f;
    /**
     * Boxed Long, so a setter may store null. A caller that then unboxes the getter's result gets
     * a NullPointerException.
     */
    private Long CurrentPosition = 0L;
    private Long Duration = 0L;
    private String FmPlayId;
    private List<GrowCourseBean.DataBean.FmSectionsBean> fmSectionList;
    private boolean isFm;
    private boolean isNotify;

    public FMPlayBean() {

    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; moving one read or write shifts
     * every value after it.
     */
    protected FMPlayBean(Parcel in) {
        nowPlayPosition = in.readInt();
        speed = in.readFloat();
        FmPlayId = in.readString();
        // Rebuilds each section through FmSectionsBean.CREATOR, so that element type must stay
        // Parcelable with a matching CREATOR.
        fmSectionList = in.createTypedArrayList(GrowCourseBean.DataBean.FmSectionsBean.CREATOR);
        // Booleans travel as single bytes: any nonzero byte reads back true, which matches the 1/0
        // written in writeToParcel.
        isFm = in.readByte() != 0;
        isNotify = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR. newArray returns an array whose slots are all null.
     */
    public static final Creator<FMPlayBean> CREATOR = new Creator<FMPlayBean>() {
        @Override
        public FMPlayBean createFromParcel(Parcel in) {
            return new FMPlayBean(in);
        }

        @Override
        public FMPlayBean[] newArray(int size) {
            return new FMPlayBean[size];
        }
    };

    public int getNowPlayPosition() {
        return nowPlayPosition;
    }

    public void setNowPlayPosition(int nowPlayPosition) {
        this.nowPlayPosition = nowPlayPosition;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public Long getCurrentPosition() {
        return CurrentPosition;
    }

    public void setCurrentPosition(Long currentPosition) {
        CurrentPosition = currentPosition;
    }

    public Long getDuration() {
        return Duration;
    }

    public void setDuration(Long duration) {
        Duration = duration;
    }

    public String getFmPlayId() {
        return FmPlayId;
    }

    public void setFmPlayId(String fmPlayId) {
        FmPlayId = fmPlayId;
    }

    public List<GrowCourseBean.DataBean.FmSectionsBean> getFmSectionList() {
        return fmSectionList;
    }

    public void setFmSectionList(List<GrowCourseBean.DataBean.FmSectionsBean> fmSectionList) {
        this.fmSectionList = fmSectionList;
    }

    public boolean isFm() {
        return isFm;
    }

    public void setFm(boolean fm) {
        isFm = fm;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning no special objects such as file descriptors are in the parceled
        // content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nowPlayPosition);
        dest.writeFloat(speed);
        dest.writeString(FmPlayId);
        dest.writeTypedList(fmSectionList);
        dest.writeByte((byte) (isFm ? 1 : 0));
        dest.writeByte((byte) (isNotify ? 1 : 0));
    }
}
