/*
 * Serves one PictureFragment per picture in the list. It makes the pager rebuild its pages
 * whenever the data changes, and it removes each old fragment from the manager instead of only
 * detaching it.
 */
package it.nestle.mama.fragmentAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import it.nestle.mama.fragments.PictureFragment;
import it.nestle.mama.model.Picture;

import java.util.List;

public class PictureViewPagerAdapter extends FragmentPagerAdapter {

	private static final String TAG = CalendarViewPagerAdapter.class.getSimpleName();

	private List<Picture> mPicturesList;
	/**
	 * Kept because destroyItem runs its own transactions; FragmentPagerAdapter by itself only
	 * detaches fragments.
	 */
	private FragmentManager mFragmentManager;
	
	public PictureViewPagerAdapter(FragmentManager fm, List<Picture> picturesList) {
		super(fm);
		this.mFragmentManager = fm;
		this.mPicturesList = picturesList;
	}

	@Override
	public Fragment getItem(int position) {
		return PictureFragment.newInstance(mPicturesList.get(position));
	}

	@Override
	public int getCount() {
		return mPicturesList.size();
	}

	/**
	 * POSITION_NONE marks every page as gone. After notifyDataSetChanged the pager then destroys
	 * and recreates all pages, so a deleted or moved picture shows up.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * Removes the page's fragment: a detached one would be found again by its position and shown
	 * for whatever picture now sits there.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		mFragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
		mFragmentManager.executePendingTransactions();
	}
}
