package it.nestle.mama.model;

import android.os.Parcel;
import android.os.Parcelable;

// TODO: completed by the issue "Mood sharing and stop motion".
public class Picture implements Parcelable {

    public String getUrl() { return null; }
    public String getDate() { return null; }
    public boolean isPhoto() { return false; }
    public boolean isClick() { return false; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
