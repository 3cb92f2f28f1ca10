package it.nestle.mama.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import it.nestle.mama.views.CustomDatePickerDialog;

@SuppressLint("ValidFragment")
public class DatePickerDialogFragment extends DialogFragment {

	private static final String TAG = DatePickerDialogFragment.class.getSimpleName();

	private DatePickerDialog.OnDateSetListener mOnDateSetListener;
	
	private int mYear, mMonth, mDay;
	
	public DatePickerDialogFragment() {}
	
	/**
	 * Takes day, month, year, but the dialog receives them as year, month, day. The month is
	 * passed through unchanged, so it follows Calendar's zero-based months. The date goes in the
	 * arguments too, so that a fragment recreated by the system gets it back.
	 */
	public DatePickerDialogFragment(DatePickerDialog.OnDateSetListener callback, int day, int month, int year) {
		this.mOnDateSetListener = callback;
		this.mDay = day;
		this.mMonth = month;
		this.mYear = year;
		Bundle args = new Bundle();
		args.putIntArray("date", new int[] {day, month, year});
		setArguments(args);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Recreated through the empty constructor: the date comes from the arguments and the
		// listener is the activity, as it is for every caller.
		if (mOnDateSetListener == null) {
			int[] date = getArguments().getIntArray("date");
			mDay = date[0];
			mMonth = date[1];
			mYear = date[2];
			mOnDateSetListener = (DatePickerDialog.OnDateSetListener) getActivity();
		}
		// The listener is called back by the dialog when a date is picked.
		return new CustomDatePickerDialog(getActivity(), mOnDateSetListener, mYear, mMonth, mDay);
	}
}
