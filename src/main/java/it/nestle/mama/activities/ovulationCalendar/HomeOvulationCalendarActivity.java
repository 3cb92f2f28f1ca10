/*
 * Collects the first day of the last period through a date-picker dialog, and the cycle length
 * through a number picker limited to 20–45 days and remembered in preferences. onClickValider does
 * nothing but show a toast until a date is set. It then derives the ovulation, nidation and urine
 * test days from those two inputs and passes them to CalendarViewActivity as millisecond extras.
 */
package it.nestle.mama.activities.ovulationCalendar;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.Toast;

import framework.androidapp.UiUtils.ViewHelper;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.fragments.NormalDatePickerDialogFragment;

import java.util.Calendar;

/**
 * Asks for the first day of the last period and the cycle length, then opens the calendar of the
 * cycle's special days.
 */
public class HomeOvulationCalendarActivity extends AbstractSlidingActivity implements DatePickerDialog.OnDateSetListener {

    @SuppressWarnings("unused")
    private static final String TAG = "HomeOvulationCalendarActivity";

    private static final String KEY_CYCLE_DURATION = "com.nestle.devenirmaman.key_cycle_duration";

    private static final int CYCLE_DURATION_MIN = 20;
    private static final int CYCLE_DURATION_MAX = 45;

    /** The ovulation comes this many days before the next period. */
    private static final int LUTEAL_PHASE_DAYS = 14;
    private static final int NIDATION_AFTER_OVULATION_DAYS = 7;

    /**
     * Null until the dialog reports a date; onClickValider checks it, and onClickLastPeriod opens
     * the dialog on it.
     */
    private Calendar mLastPeriod;

    private ViewHelper mViewHelper;

    private NumberPicker mCycleDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_home_ovulation_calendar);
        mViewHelper = new ViewHelper(this);

        mCycleDuration = (NumberPicker) findViewById(R.id.number_picker_cycle);
        mCycleDuration.setMinValue(CYCLE_DURATION_MIN);
        mCycleDuration.setMaxValue(CYCLE_DURATION_MAX);
        // Defaults to 28 days the first time, then to the last length that was validated.
        mCycleDuration.setValue(getPrefs().getInt(KEY_CYCLE_DURATION, 28));
    }

    public void onClickLastPeriod(View v) {
        // Opens on the date already picked, else on today.
        Calendar c = mLastPeriod != null ? mLastPeriod : Calendar.getInstance();
        // The arguments are day, month and year, in that order, and the month is the 0-based
        // Calendar value.
        NormalDatePickerDialogFragment newFragment = new NormalDatePickerDialogFragment(this,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
        newFragment.show(getSupportFragmentManager().beginTransaction(), "dialog");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        mLastPeriod = Calendar.getInstance();
        // Only the date fields are set, so the time of day stays at the current time, and every
        // day derived from it keeps that time.
        mLastPeriod.set(year, monthOfYear, dayOfMonth);

        mViewHelper.get(R.id.picker_jj).setText(Integer.toString(dayOfMonth));
        // Shown 1-based, so a picked January (0) displays as 1.
        mViewHelper.get(R.id.picker_mm).setText(Integer.toString(monthOfYear + 1));
        mViewHelper.get(R.id.picker_aaaa).setText(Integer.toString(year));
    }

    public void onClickValider(View v) {
        if (mLastPeriod == null) {
            Toast.makeText(this, R.string.enter_date, Toast.LENGTH_SHORT).show();
            return;
        }
        int cycle = mCycleDuration.getValue();
        // Saved before computing, so the picker opens on this length next time.
        getPrefs().edit().putInt(KEY_CYCLE_DURATION, cycle).commit();

        // Each day is derived from a clone, so mLastPeriod itself stays unchanged for another
        // validation.
        Calendar ovulation = (Calendar) mLastPeriod.clone();
        // Count the last period as day 0. With a 28-day cycle, ovulation falls on day 14, nidation
        // on day 21 and the urine test on day 28. With a 35-day cycle, ovulation falls on day 21.
        ovulation.add(Calendar.DAY_OF_YEAR, cycle - LUTEAL_PHASE_DAYS);
        Calendar nidation = (Calendar) ovulation.clone();
        nidation.add(Calendar.DAY_OF_YEAR, NIDATION_AFTER_OVULATION_DAYS);
        // The urine test is due on the first day of the next period.
        Calendar urineTest = (Calendar) mLastPeriod.clone();
        urineTest.add(Calendar.DAY_OF_YEAR, cycle);

        Intent i = new Intent(this, CalendarViewActivity.class);
        i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.OVULATION_CALENDAR.getText());
        i.putExtra(CalendarViewActivity.EXTRA_OVULATION_DAY, ovulation.getTimeInMillis());
        i.putExtra(CalendarViewActivity.EXTRA_NIDATION_DAY, nidation.getTimeInMillis());
        i.putExtra(CalendarViewActivity.EXTRA_URINE_TEST_DAY, urineTest.getTimeInMillis());
        startActivity(i);
    }
}
