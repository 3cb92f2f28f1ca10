package it.nestle.mama.views;

import android.app.DatePickerDialog;
import android.content.Context;

// TODO: completed by the issue "Account".
public class RangeDatePickerDialog extends DatePickerDialog {

    public RangeDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day, java.util.Calendar minDate, java.util.Calendar maxDate) {
        super(context, listener, year, month, day);
    }
}
