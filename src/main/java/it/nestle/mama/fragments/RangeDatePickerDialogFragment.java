package it.nestle.mama.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import it.nestle.mama.views.RangeDatePickerDialog;

import java.util.Calendar;

@SuppressLint("ValidFragment")
public class RangeDatePickerDialogFragment extends DialogFragment {

	private static final String TAG = DatePickerDialogFragment.class.getSimpleName();
	
	private DatePickerDialog.OnDateSetListener mOnDateSetListener;
	
	private int mYear, mMonth, mDay;
	
	private Calendar mMinDate;
	private Calendar mMaxDate;
	
	public RangeDatePickerDialogFragment() {}
	
	/**
	 * Takes day, month, year, in that order, with the month zero-based.
	 */
	public RangeDatePickerDialogFragment(DatePickerDialog.OnDateSetListener callback, int day, int month, int year, Calendar minDate, Calendar maxDate) {
		this.mOnDateSetListener = callback;
		this.mDay = day;
		this.mMonth = month;
		this.mYear = year;
		// Moves the caller's maxDate two hours later in place, before it is stored. The Calendar
		// passed in is changed for the caller too.
		maxDate.add(Calendar.HOUR, 2);
		this.mMinDate = minDate;
		this.mMaxDate = maxDate;
		// Kept in the arguments too, so that a fragment recreated by the system gets them back.
		Bundle args = new Bundle();
		args.putIntArray("date", new int[] {day, month, year});
		args.putSerializable("minDate", minDate);
		args.putSerializable("maxDate", maxDate);
		setArguments(args);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Recreated through the empty constructor: the dates come from the arguments and the
		// listener is the activity, as it is for every caller.
		if (mOnDateSetListener == null) {
			int[] date = getArguments().getIntArray("date");
			mDay = date[0];
			mMonth = date[1];
			mYear = date[2];
			mMinDate = (Calendar) getArguments().getSerializable("minDate");
			mMaxDate = (Calendar) getArguments().getSerializable("maxDate");
			mOnDateSetListener = (DatePickerDialog.OnDateSetListener) getActivity();
		}
		return new RangeDatePickerDialog(getActivity(), mOnDateSetListener, mYear, mMonth, mDay, mMinDate, mMaxDate);
	}
}
