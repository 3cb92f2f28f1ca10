package it.nestle.mama.model.CID.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

// TODO: completed by the issue "Account".
public class ConsumerService implements Parcelable {

    public ConsumerService(int serviceId) { }

    public ConsumerService(int serviceId, Date date) { }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
