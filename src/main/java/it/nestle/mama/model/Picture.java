package it.nestle.mama.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page of mood sharing or a cell of stop motion. For a photo, the url is its key in the
 * module's cache; otherwise it is a drawable name. The date is epoch milliseconds as text.
 */
public class Picture implements Parcelable {

    private String mUrl;
    private String mDate;
    private boolean mIsPhoto;
    private boolean mIsClick;

    public Picture(String url, String date, boolean isPhoto, boolean isClick) {
        mUrl = url;
        mDate = date;
        mIsPhoto = isPhoto;
        mIsClick = isClick;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDate() {
        return mDate;
    }

    public boolean isPhoto() {
        return mIsPhoto;
    }

    public boolean isClick() {
        return mIsClick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeString(mDate);
        dest.writeInt(mIsPhoto ? 1 : 0);
        dest.writeInt(mIsClick ? 1 : 0);
    }

    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
