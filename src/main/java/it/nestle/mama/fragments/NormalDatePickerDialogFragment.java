/*
 * Wraps OvulationCalendarDatePickerDialog in a DialogFragment. The listener and date come only
 * through the constructor and are kept in fields; nothing is put in the arguments.
 */
package it.nestle.mama.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import it.nestle.mama.views.OvulationCalendarDatePickerDialog;

@SuppressLint("ValidFragment")
public class NormalDatePickerDialogFragment extends DialogFragment {

	private static final String TAG = DatePickerDialogFragment.class.getSimpleName();

	private DatePickerDialog.OnDateSetListener mOnDateSetListener;
	
	private int mYear, mMonth, mDay;
	
	public NormalDatePickerDialogFragment() {}
	
	/**
	 * Takes day, month, year in that order, but the dialog receives year, month, day; the month is
	 * passed on unchanged.
	 */
	public NormalDatePickerDialogFragment(DatePickerDialog.OnDateSetListener callback, int day, int month, int year) {
		this.mOnDateSetListener = callback;
		this.mDay = day;
		this.mMonth = month;
		this.mYear = year;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new OvulationCalendarDatePickerDialog(getActivity(), mOnDateSetListener, mYear, mMonth, mDay);
	}
}
