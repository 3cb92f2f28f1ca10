package it.nestle.mama.tasks;

import android.os.AsyncTask;

import it.nestle.mama.model.CalendarCell;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Builds the cells of one month of the ovulation calendar: empty cells first so that the days
 * fall under their weekday column (Monday first), then one cell per day with its special days.
 */
public class ListGenerator extends AsyncTask<Void, Void, List<CalendarCell>> {

    private static final String TAG = "ListGenerator";

    private static final long DAY_IN_MS = TimeUnit.DAYS.toMillis(1);

    /** Fertile days: this many days before the ovulation day, and the day after it. */
    private static final int DAYS_BEFORE_OVULATION = 4;

    public interface OnGenerateCalendarListener {
        void onGenerateCalendar(List<CalendarCell> cells);
    }

    private long mOvulationDay;
    private long mNidationDay;
    private long mUrineTestDay;
    private int mMonth;
    private int mYear;
    private int mCycleDuration;
    private String[] mMonthDuration;
    private OnGenerateCalendarListener mListener;

    public ListGenerator(long ovulationDay, long nidationDay, long urineTestDay, int month, int year,
            int cycleDuration, String[] monthDuration, OnGenerateCalendarListener listener) {
        mOvulationDay = dayNumber(ovulationDay);
        mNidationDay = dayNumber(nidationDay);
        mUrineTestDay = dayNumber(urineTestDay);
        mMonth = month;
        mYear = year;
        mCycleDuration = cycleDuration;
        mMonthDuration = monthDuration;
        mListener = listener;
    }

    @Override
    protected List<CalendarCell> doInBackground(Void... params) {
        List<CalendarCell> cells = new ArrayList<CalendarCell>();

        Calendar first = new GregorianCalendar(mYear, mMonth, 1);
        // DAY_OF_WEEK counts from Sunday (1): Monday gives 0 empty cells, Sunday 6.
        int offset = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < offset; i++) {
            cells.add(new CalendarCell(0, false, false, false, false));
        }

        int length = Integer.parseInt(mMonthDuration[mMonth]);
        if (mMonth == Calendar.FEBRUARY && ((GregorianCalendar) first).isLeapYear(mYear)) {
            length++;
        }

        long firstDay = dayNumber(mYear, mMonth, 1);
        for (int day = 1; day <= length; day++) {
            long d = firstDay + day - 1;
            // Position in the cycle of the ovulation day, offset so that the first fertile day is 0.
            long fromFertile = d - mOvulationDay + DAYS_BEFORE_OVULATION;
            long inCycle = fromFertile % mCycleDuration;
            boolean isOvulationDay = fromFertile >= 0 && inCycle == DAYS_BEFORE_OVULATION;
            boolean isOvulationPeriod = fromFertile >= 0
                    && (inCycle < DAYS_BEFORE_OVULATION || inCycle == DAYS_BEFORE_OVULATION + 1);
            cells.add(new CalendarCell(day, isOvulationDay, isOvulationPeriod, isRepeated(d, mNidationDay),
                    isRepeated(d, mUrineTestDay)));
        }
        return cells;
    }

    @Override
    protected void onPostExecute(List<CalendarCell> cells) {
        mListener.onGenerateCalendar(cells);
    }

    /**
     * True when day is the given day or the same day of a later cycle.
     */
    private boolean isRepeated(long day, long firstTime) {
        return day >= firstTime && (day - firstTime) % mCycleDuration == 0;
    }

    /**
     * Days since the epoch of the local date of time, so that the hour and daylight saving play
     * no part.
     */
    private static long dayNumber(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return dayNumber(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private static long dayNumber(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month, day);
        return utc.getTimeInMillis() / DAY_IN_MS;
    }
}
