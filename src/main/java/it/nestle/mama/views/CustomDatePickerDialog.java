package it.nestle.mama.views;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The due date picker: the platform dialog, any date can be picked.
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
    }
}
