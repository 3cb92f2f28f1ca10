/*
 * Holds a service id and an optional date, and carries both across an Android Parcel.
 * writeToParcel writes the int and then the long, and CREATOR reads them back in that same order,
 * so the two sides must always change together. A null date travels as -1 and is rebuilt as null
 * on the reading side.
 */
package it.nestle.mama.model.CID.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A service of the consumer's account and the date it was subscribed, if any.
 */
public class ConsumerService implements Parcelable {

    public static final Parcelable.Creator<ConsumerService> CREATOR = new Parcelable.Creator<ConsumerService>() {
        @Override
        public ConsumerService createFromParcel(Parcel source) {
            // The reads must mirror writeToParcel: the int first, then the long; reading them the
            // other way round would swap the fields.
            int serviceId = source.readInt();
            long date = source.readLong();
            // Any other long, 0 included, becomes a real Date.
            return new ConsumerService(serviceId, date == -1 ? null : new Date(date));
        }

        @Override
        public ConsumerService[] newArray(int size) {
            return new ConsumerService[size];
        }
    };

    private final int mServiceId;
    private final Date mDate;

    public ConsumerService(int serviceId) {
        this(serviceId, null);
    }

    public ConsumerService(int serviceId, Date date) {
        mServiceId = serviceId;
        mDate = date;
    }

    public Date getDate() { return mDate; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mServiceId);
        // -1 stands for no date
        dest.writeLong(mDate == null ? -1 : mDate.getTime());
    }
}
