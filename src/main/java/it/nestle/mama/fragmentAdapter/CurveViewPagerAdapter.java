/*
 * Pages through the weight curves, one page per entry of the month list, and hands each page that
 * entry's value; an empty list gives no pages.
 */
package it.nestle.mama.fragmentAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.nestle.mama.fragments.weightTracker.CurveFragment;

import java.util.List;

public class CurveViewPagerAdapter extends FragmentPagerAdapter {
	
	private static final String TAG = CalendarViewPagerAdapter.class.getSimpleName();
	private List<Integer> mMonthList;

	public CurveViewPagerAdapter(FragmentManager fm, List<Integer> monthList) {
		super(fm);
		this.mMonthList = monthList;
	}

	@Override
	public Fragment getItem(int position) {
		// The position indexes the list directly, so it must stay below getCount.
		return CurveFragment.newInstance(mMonthList.get(position));
	}

	@Override
	public int getCount() {
		return mMonthList.size();
	}
}
