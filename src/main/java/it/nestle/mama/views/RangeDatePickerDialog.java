package it.nestle.mama.views;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * A date picker dialog in which only the dates from minDate to maxDate can be picked.
 */
public class RangeDatePickerDialog extends DatePickerDialog {

    public RangeDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day, java.util.Calendar minDate, java.util.Calendar maxDate) {
        super(context, listener, year, month, day);
        getDatePicker().setMinDate(minDate.getTimeInMillis());
        getDatePicker().setMaxDate(maxDate.getTimeInMillis());
    }
}
