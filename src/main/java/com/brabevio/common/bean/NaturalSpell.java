/*
 * Holds a word with its phonetic symbol, an audio string and a list of per-letter entries. It can
 * be moved either by Java serialization or through an Android Parcel. For parceling, writeToParcel
 * and the Parcel constructor must handle the fields in the same order. The nested PhoneticLetters
 * list is written with writeTypedList and rebuilt through PhoneticLetters.CREATOR. Both classes
 * fix their serialVersionUID, so serialized forms match by that value as long as the fields stay
 * the same.
 */
package com.brabevio.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class NaturalSpell implements Parcelable, Serializable {

    private String phoneticSymbol;
    private String audio;
    private String word;
    private List<PhoneticLetters> phoneticLetters;

    /**
     * Java serialization matches streams by this fixed value instead of a computed one. Changing
     * it makes earlier serialized objects fail to load.
     */
    private static final long serialVersionUID = -7758918738860657014L;

    /**
     * Reads in exactly the order writeToParcel writes: phoneticSymbol, audio, word, then the typed
     * list. Swapping any two string reads would silently put one value into another field.
     */
    public NaturalSpell(Parcel in) {
        phoneticSymbol = in.readString();
        audio = in.readString();
        word = in.readString();
        // Rebuilds each element with the nested CREATOR. A null list passed to writeTypedList
        // comes back as null here, not as an empty list.
        phoneticLetters = in.createTypedArrayList(PhoneticLetters.CREATOR);

    }

    /**
     * Android's Parcelable contract finds this object by the static field name CREATOR when it
     * rebuilds instances.
     */
    public static final Creator<NaturalSpell> CREATOR = new Creator<NaturalSpell>() {
        @Override
        public NaturalSpell createFromParcel(Parcel in) {
            return new NaturalSpell(in);
        }

        @Override
        public NaturalSpell[] newArray(int size) {
            return new NaturalSpell[size];
        }
    };

    public String getAudio() {
        return audio;
    }

    public List<PhoneticLetters> getPhoneticLetters() {
        return phoneticLetters;
    }

    public String getPhoneticSymbol() {
        return phoneticSymbol;
    }

    public String getWord() {
        return word;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setPhoneticLetters(List<PhoneticLetters> phoneticLetters) {
        this.phoneticLetters = phoneticLetters;
    }

    public void setPhoneticSymbol(String phoneticSymbol) {
        this.phoneticSymbol = phoneticSymbol;
    }

    public void setWord(String word) {
        this.word = word;
    }


    public static class PhoneticLetters implements Parcelable, Serializable {

        private String phoneticSymbol;
        private String phoneticSymbolAudio;
        private String letter;

        private static final long serialVersionUID = -1503158944512395077L;

        /**
         * Reads phoneticSymbol, letter, then phoneticSymbolAudio. This differs from the field
         * declaration order, but it must match writeToParcel below.
         */
        public PhoneticLetters(Parcel in) {
            phoneticSymbol = in.readString();
            letter = in.readString();
            phoneticSymbolAudio = in.readString();
        }

        public static final Creator<PhoneticLetters> CREATOR = new Creator<PhoneticLetters>() {
            @Override
            public PhoneticLetters createFromParcel(Parcel in) {
                return new PhoneticLetters(in);
            }

            @Override
            public PhoneticLetters[] newArray(int size) {
                return new PhoneticLetters[size];
            }
        };

        public String getLetter() {
            return letter;
        }

        public String getPhoneticSymbol() {
            return phoneticSymbol;
        }

        public String getPhoneticSymbolAudio() {
            return phoneticSymbolAudio;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public void setPhoneticSymbol(String phoneticSymbol) {
            this.phoneticSymbol = phoneticSymbol;
        }

        public void setPhoneticSymbolAudio(String phoneticSymbolAudio) {
            this.phoneticSymbolAudio = phoneticSymbolAudio;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(phoneticSymbol);
            parcel.writeString(letter);
            parcel.writeString(phoneticSymbolAudio);

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(phoneticSymbol);
        parcel.writeString(audio);
        parcel.writeString(word);
        // Each element writes itself through its own writeToParcel, so the element layout is
        // defined in PhoneticLetters.
        parcel.writeTypedList(phoneticLetters);
    }
}
