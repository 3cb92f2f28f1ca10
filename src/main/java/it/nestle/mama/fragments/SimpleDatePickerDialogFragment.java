/*
 * Shows the platform DatePickerDialog in a DialogFragment. The listener and start date go to the
 * constructor and are kept only in fields.
 */
package it.nestle.mama.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

@SuppressLint("ValidFragment")
public class SimpleDatePickerDialogFragment extends DialogFragment {

	private static final String TAG = DatePickerDialogFragment.class.getSimpleName();

	private DatePickerDialog.OnDateSetListener mOnDateSetListener;
	
	private int mYear, mMonth, mDay;
	
	public SimpleDatePickerDialogFragment() {}
	
	public SimpleDatePickerDialogFragment(DatePickerDialog.OnDateSetListener callback, int day, int month, int year) {
		this.mOnDateSetListener = callback;
		this.mDay = day;
		this.mMonth = month;
		this.mYear = year;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The constructor's day, month, year are reordered here to year, month, day. The month
		// must be zero-based, as DatePickerDialog expects.
		return new DatePickerDialog(getActivity(), mOnDateSetListener, mYear, mMonth, mDay);
	}
}
