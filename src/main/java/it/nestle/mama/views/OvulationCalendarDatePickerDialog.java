package it.nestle.mama.views;

import android.app.DatePickerDialog;
import android.content.Context;

import it.nestle.mama.R;

/**
 * Date picker of the ovulation calendar, titled with the date it asks for.
 */
public class OvulationCalendarDatePickerDialog extends DatePickerDialog {

    private static final String TAG = "OvulationCalendarDatePickerDialog";

    public OvulationCalendarDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
        setTitle(R.string.ovulation_calendar_last_period);
    }
}
