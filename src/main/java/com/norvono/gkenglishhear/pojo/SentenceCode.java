/*
 * Holds one scored item: a text string, an overall score, start, end and dur ints, a fluency
 * double, and ref/score pairs for stress, tone, sense and liaison. It also carries two more int
 * fields and a list of WordCode. As a Parcelable, writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and Android rebuilds instances through CREATOR.
 */
package com.norvono.gkenglishhear.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SentenceCode implements Parcelable {
    public String charStr;
    public int score;
    public int fakePron;
    public int start;
    public int end;
    public int dur;
    public double fluency;
    public int stressref;
    public int stressscore;
    public int toneref;
    public int tonescore;
    public int senseref;
    public int sensescore;
    public int liaisonref;
    public int liaisonscore;
    public int dpType;
    public int isPause;

    public List<WordCode> wordCodes;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.charStr);
        dest.writeInt(this.score);
        dest.writeInt(this.fakePron);
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeInt(this.dur);
        dest.writeDouble(this.fluency);
        dest.writeInt(this.stressref);
        dest.writeInt(this.stressscore);
        dest.writeInt(this.toneref);
        dest.writeInt(this.tonescore);
        dest.writeInt(this.senseref);
        dest.writeInt(this.sensescore);
        dest.writeInt(this.liaisonref);
        dest.writeInt(this.liaisonscore);
        dest.writeInt(this.dpType);
        dest.writeInt(this.isPause);
        // writeList writes each element through Parcel's generic value writing; WordCode is
        // Serializable, not Parcelable, so each word goes in as serialized data. A null list is
        // written as a marker and read back as null.
        dest.writeList(this.wordCodes);
    }

    public SentenceCode() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field on
     * one side only shifts every later read; for example, fluency's double would be taken from int
     * slots.
     */
    protected SentenceCode(Parcel in) {
        this.charStr = in.readString();
        this.score = in.readInt();
        this.fakePron = in.readInt();
        this.start = in.readInt();
        this.end = in.readInt();
        this.dur = in.readInt();
        this.fluency = in.readDouble();
        this.stressref = in.readInt();
        this.stressscore = in.readInt();
        this.toneref = in.readInt();
        this.tonescore = in.readInt();
        this.senseref = in.readInt();
        this.sensescore = in.readInt();
        this.liaisonref = in.readInt();
        this.liaisonscore = in.readInt();
        this.dpType = in.readInt();
        this.isPause = in.readInt();
        // The class loader passed here is used to resolve element classes while the list is read
        // back.
        this.wordCodes = in.readArrayList(WordCode.class.getClassLoader());
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the protected constructor, and
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<SentenceCode> CREATOR = new Parcelable.Creator<SentenceCode>() {
        @Override
        public SentenceCode createFromParcel(Parcel source) {
            return new SentenceCode(source);
        }

        @Override
        public SentenceCode[] newArray(int size) {
            return new SentenceCode[size];
        }
    };

    /**
     * Leaves out wordCodes, so two objects that differ only in their word list print the same.
     */
    @Override
    public String toString() {
        return "SentenceCode{" +
                "charStr='" + charStr + '\'' +
                ", score=" + score +
                ", fakePron=" + fakePron +
                ", start=" + start +
                ", end=" + end +
                ", dur=" + dur +
                ", fluency=" + fluency +
                ", stressref=" + stressref +
                ", stressscore=" + stressscore +
                ", toneref=" + toneref +
                ", tonescore=" + tonescore +
                ", senseref=" + senseref +
                ", sensescore=" + sensescore +
                ", liaisonref=" + liaisonref +
                ", liaisonscore=" + liaisonscore +
                ", dpType=" + dpType +
                ", isPause=" + isPause +
                '}';
    }
}
