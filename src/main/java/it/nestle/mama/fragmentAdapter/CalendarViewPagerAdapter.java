/*
 * Builds one calendar page per entry of the month list, each showing a month counted forward from
 * the ovulation day's month. Only the list's size is used, not its values.
 */
package it.nestle.mama.fragmentAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.nestle.mama.fragments.ovulationCalendar.CalendarViewFragment;

import java.util.Calendar;
import java.util.List;

public class CalendarViewPagerAdapter extends FragmentPagerAdapter {

	private static final String TAG = CalendarViewPagerAdapter.class
			.getSimpleName();
	private long mOvulationDay;
	private long mNidationDay;
	private long mUrineTestDay;
	private List<Integer> monthList;
	private Calendar mCalendar;

	
	public CalendarViewPagerAdapter(FragmentManager fm,
									List<Integer> monthList,
			long ovulationDay, long nidationDay, long urineTestDay) {
		super(fm);
		this.mOvulationDay = ovulationDay;
		this.mNidationDay = nidationDay;
		this.mUrineTestDay = urineTestDay;
		this.monthList = monthList;
		this.mCalendar = Calendar.getInstance();
	}

	@Override
	public Fragment getItem(int position) {
		// The shared calendar is reset from the ovulation day on every call, so pages can be built
		// in any order. With an ovulation day in November (month 10), position 2 gives 12, which
		// rolls over to month 0 (January) of the next year.
		mCalendar.setTimeInMillis(mOvulationDay);
		mCalendar.add(Calendar.MONTH, position);
		return CalendarViewFragment.newInstance(mOvulationDay,
				mNidationDay, mUrineTestDay, mCalendar.get(Calendar.MONTH),
				mCalendar.get(Calendar.YEAR));
	}

	@Override
	public int getCount() {
		return monthList.size();
	}

}
