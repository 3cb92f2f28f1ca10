/*
 * Holds one calendar advice's texts plus a mum-or-baby flag, and can be passed between screens as
 * a Parcelable. The public constructor leaves the flag false, which reads as baby, until setIsMum
 * is called. writeToParcel and the private Parcel constructor must handle the four fields in the
 * same order, with the flag carried as 1 or 0.
 */
package it.nestle.mama.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advice of the pregnancy calendar, for the mum or for the baby.
 */
public class Advice implements Parcelable {

    private String mTextTop;

    /**
     * Optional, may be null.
     */
    private String mTextBottom;

    /**
     * The detail text, with "\n" markers for its line breaks.
     */
    private String mDetail;

    private boolean mIsMum;

    public Advice(String textTop, String textBottom, String detail) {
        mTextTop = textTop;
        mTextBottom = textBottom;
        mDetail = detail;
    }

    private Advice(Parcel in) {
        mTextTop = in.readString();
        mTextBottom = in.readString();
        mDetail = in.readString();
        // Any value other than 1 restores false, matching the 0 written for baby.
        mIsMum = in.readInt() == 1;
    }

    public String getTextTop() {
        return mTextTop;
    }

    public String getTextBottom() {
        return mTextBottom;
    }

    public String getDetail() {
        return mDetail;
    }

    public boolean isMum() {
        return mIsMum;
    }

    public void setIsMum() {
        mIsMum = true;
    }

    public void setIsBaby() {
        mIsMum = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTextTop);
        dest.writeString(mTextBottom);
        dest.writeString(mDetail);
        dest.writeInt(mIsMum ? 1 : 0);
    }

    /**
     * Android looks up this static field by name to rebuild Advice objects from a Parcel.
     */
    public static final Parcelable.Creator<Advice> CREATOR = new Parcelable.Creator<Advice>() {
        @Override
        public Advice createFromParcel(Parcel in) {
            return new Advice(in);
        }

        @Override
        public Advice[] newArray(int size) {
            return new Advice[size];
        }
    };
}
