package it.nestle.mama.model;

/**
 * A timed contraction: its start (epoch ms), its duration, the time since the previous
 * contraction's start (0 for the first) and its intensity from 1 to 5.
 */
public class Contraction {

    private long mDate;
    private long mDuration;
    private long mFrequency;
    private int mIntencity;

    public Contraction(long date, long duration, long frequency, int intencity) {
        mDate = date;
        mDuration = duration;
        mFrequency = frequency;
        mIntencity = intencity;
    }

    public long getDate() {
        return mDate;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getFrequency() {
        return mFrequency;
    }

    public int getIntencity() {
        return mIntencity;
    }
}
