package it.nestle.mama.model;

import android.os.Parcel;
import android.os.Parcelable;

// TODO: completed by the issue "Pregnancy calendar, due date, expert and the plain module screens".
public class Advice implements Parcelable {

    public String getTextTop() { return null; }
    public String getTextBottom() { return null; }
    public String getDetail() { return null; }
    public boolean isMum() { return false; }
    public void setIsMum() { }
    public void setIsBaby() { }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
