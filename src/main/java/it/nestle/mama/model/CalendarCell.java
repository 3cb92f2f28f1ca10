package it.nestle.mama.model;

/**
 * One cell of a month grid. Day 0 is an empty cell before the first day of the month.
 */
public class CalendarCell {

    private int mDayOfMonth;
    private boolean mIsOvulationDay;
    private boolean mIsOvulationPeriod;
    private boolean mIsNidation;
    private boolean mIsUrineTest;

    public CalendarCell(int dayOfMonth, boolean isOvulationDay, boolean isOvulationPeriod, boolean isNidation,
            boolean isUrineTest) {
        mDayOfMonth = dayOfMonth;
        mIsOvulationDay = isOvulationDay;
        mIsOvulationPeriod = isOvulationPeriod;
        mIsNidation = isNidation;
        mIsUrineTest = isUrineTest;
    }

    public int getDayOfMonth() { return mDayOfMonth; }
    public boolean isOvulationDay() { return mIsOvulationDay; }
    public boolean isOvulationPeriod() { return mIsOvulationPeriod; }
    public boolean isNidation() { return mIsNidation; }
    public boolean isUrineTest() { return mIsUrineTest; }
}
