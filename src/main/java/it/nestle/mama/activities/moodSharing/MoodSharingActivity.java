/*
 * Mood photo pager. loadPictures rebuilds mPictures in place as four stock moods, one take-picture
 * page and the stored photos of the mood tab. The adapter holds that same list, so each rebuild is
 * followed by notifyDataSetChanged. A camera result is cached under its url, recorded in the
 * database and shown by jumping to the last page; deleteCurrentPicture removes the photo on screen
 * from the cache and the database.
 */
package it.nestle.mama.activities.moodSharing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;

import framework.androidapp.cache.CacheManager;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.fragmentAdapter.PictureViewPagerAdapter;
import it.nestle.mama.model.Picture;

import java.util.ArrayList;

/**
 * Pages of the stock moods, then the take-a-picture page, then the user's photos, oldest first.
 */
public class MoodSharingActivity extends AbstractSlidingActivity {

	@SuppressWarnings("unused")
	private static final String TAG = "MoodSharingActivity";

	private static final String CACHE_NAME = "com.nestle.devenirmaman.mood_sharing_cache";
	private static final int TAKE_PICTURE_REQUEST_CODE = 1;
	private static final int MOOD_COUNT = 4;

	private ViewPager mViewPager;
	private PictureViewPagerAdapter mAdapter;
	/**
	 * Created once and then only cleared and refilled, because the adapter keeps this reference.
	 */
	private ArrayList<Picture> mPictures = new ArrayList<Picture>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_mood_sharing);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		loadPictures();
		mAdapter = new PictureViewPagerAdapter(getSupportFragmentManager(), mPictures);
		mViewPager.setAdapter(mAdapter);
	}

	private void loadPictures() {
		mPictures.clear();
		for (int i = 1; i <= MOOD_COUNT; i++) {
			// The names run from mood1 to mood4; these pages come from code, not from the
			// database.
			mPictures.add(new Picture("mood" + i, null, false, false));
		}
		mPictures.add(new Picture("btn_sm_prendrephoto_selector", null, false, true));
		mPictures.addAll(getDataBaseHelper().queryPictures(Tabs.MOOD_SHARING));
	}

	public void onClickTakePicture(View v) {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without EXTRA_OUTPUT the camera hands back a small bitmap under "data".
		if (requestCode == TAKE_PICTURE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			String date = String.valueOf(System.currentTimeMillis());
			// The key is mood_ followed by the capture time in milliseconds; the cache entry and
			// the database row share it.
			Picture picture = new Picture("mood_" + date, date, true, false);
			CacheManager.getCache(CACHE_NAME).put(picture.getUrl(), (Bitmap) data.getExtras().get("data"));
			getDataBaseHelper().insert(picture, Tabs.MOOD_SHARING);
			loadPictures();
			mAdapter.notifyDataSetChanged();
			// Jumps to the last page, where the oldest-first order places the photo just taken.
			mViewPager.setCurrentItem(mPictures.size() - 1);
		}
	}

	public void deleteCurrentPicture() {
		// The pager index maps directly into mPictures because the adapter shares the list.
		Picture picture = mPictures.get(mViewPager.getCurrentItem());
		CacheManager.getCache(CACHE_NAME).delete(picture.getUrl());
		getDataBaseHelper().delete(picture);
		loadPictures();
		mAdapter.notifyDataSetChanged();
	}
}
