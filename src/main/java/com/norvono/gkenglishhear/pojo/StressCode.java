/*
 * Parcelable record of a text string, a ref int and a score int, reached through getters and
 * setters and rebuilt from a Parcel through CREATOR.
 */
package com.norvono.gkenglishhear.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class StressCode implements Parcelable {
    private String charText;
    private int ref;
    private int score;

    public String getCharText() {
        return charText;
    }

    public void setCharText(String charText) {
        this.charText = charText;
    }

    public int getRef() {
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.charText);
        dest.writeInt(this.ref);
        dest.writeInt(this.score);
    }

    public StressCode() {
    }

    /**
     * Reads charText, then ref, then score, in the same order writeToParcel writes them; swapping
     * the two int reads would silently exchange ref and score.
     */
    protected StressCode(Parcel in) {
        this.charText = in.readString();
        this.ref = in.readInt();
        this.score = in.readInt();
    }

    /**
     * CREATOR delegates to the protected constructor, so Parcel-based readers can rebuild a
     * StressCode; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<StressCode> CREATOR = new Parcelable.Creator<StressCode>() {
        @Override
        public StressCode createFromParcel(Parcel source) {
            return new StressCode(source);
        }

        @Override
        public StressCode[] newArray(int size) {
            return new StressCode[size];
        }
    };

    /**
     * Prints all three fields, unlike SentenceCode's toString, which omits its list.
     */
    @Override
    public String toString() {
        return "StressCode{" +
                "charText='" + charText + '\'' +
                ", ref=" + ref +
                ", score=" + score +
                '}';
    }
}
