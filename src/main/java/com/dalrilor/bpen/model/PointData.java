/*
 * Parcelable value for one point, written to a Parcel as seven fields in a fixed order: x and y as
 * floats, page_id as a long, paper_type as an int, the two stroke flags as bytes, and linewidth as
 * a float. writeToParcel and readFromParcel must keep that order in step, because the parcel
 * carries no field names and a mismatch shifts every later value. The no-arg constructor leaves
 * every field at zero or false until the setters fill it.
 */
package com.dalrilor.bpen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pen point as the pen service reports it: page coordinates, the page it lies on and the
 * paper size type, the stroke start/end flags and the line width.
 */
public class PointData implements Parcelable {
    private float _x;
    private float _y;
    private long page_id;
    private int paper_type;
    private boolean stroke_start;
    private boolean stroke_end;
    private float linewidth;

    public PointData() {
    }

    protected PointData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The Parcelable machinery uses CREATOR to rebuild a PointData, through the Parcel
     * constructor, from the data that writeToParcel produced.
     */
    public static final Creator<PointData> CREATOR = new Creator<PointData>() {
        @Override
        public PointData createFromParcel(Parcel in) {
            return new PointData(in);
        }

        @Override
        public PointData[] newArray(int size) {
            return new PointData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(_x);
        dest.writeFloat(_y);
        dest.writeLong(page_id);
        dest.writeInt(paper_type);
        // Booleans go as one byte each: true writes 1 and false writes 0.
        dest.writeByte((byte) (stroke_start ? 1 : 0));
        dest.writeByte((byte) (stroke_end ? 1 : 0));
        dest.writeFloat(linewidth);
    }

    public void readFromParcel(Parcel in) {
        _x = in.readFloat();
        _y = in.readFloat();
        page_id = in.readLong();
        paper_type = in.readInt();
        // Any nonzero byte reads back as true, so 1 gives true and 0 gives false.
        stroke_start = in.readByte() != 0;
        stroke_end = in.readByte() != 0;
        linewidth = in.readFloat();
    }

    public float get_x() {
        return _x;
    }

    public void set_x(float _x) {
        this._x = _x;
    }

    public float get_y() {
        return _y;
    }

    public void set_y(float _y) {
        this._y = _y;
    }

    public long getPage_id() {
        return page_id;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public boolean isStroke_start() {
        return stroke_start;
    }

    public void setStroke_start(boolean stroke_start) {
        this.stroke_start = stroke_start;
    }

    public boolean isStroke_end() {
        return stroke_end;
    }

    public void setStroke_end(boolean stroke_end) {
        this.stroke_end = stroke_end;
    }

    public float getlinewidth() {
        return linewidth;
    }

    public void setlinewidth(float linewidth) {
        this.linewidth = linewidth;
    }
}
