/*
 * Grid of stop-motion photos behind a take-picture cell at position 0. refresh queries the stored
 * photos, remembers the newest one, prepends a placeholder Picture and rebuilds the adapter,
 * passing the newest photo and this activity as the delete listener to each view holder. Edit mode
 * is a flag in the DataManager singleton that the cells can read. A camera result first deletes
 * the newest photo when it is from today, then stores the new one.
 */
package it.nestle.mama.activities.stopMotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import framework.androidapp.adapter.AdvancedListAdapter;
import framework.androidapp.cache.CacheManager;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.helpers.DataManager;
import it.nestle.mama.model.Picture;
import it.nestle.mama.viewHolders.StopMotionGalleryViewHolder;

import java.util.ArrayList;

/**
 * One photo a day, oldest first, after the cell that takes today's photo or replaces it.
 */
public class StopMotionActivity extends AbstractSlidingActivity implements StopMotionGalleryViewHolder.OnDeletePictureListener {

	@SuppressWarnings("unused")
	private static final String TAG = "StopMotionActivity";

	public static final String CACHE_NAME = "com.nestle.devenirmaman.stop_motion_cache";
	private static final int TAKE_PICTURE_REQUEST_CODE = 1;

	private GridView mGridView;
	private Button mEditButton;
	/**
	 * Last element of the query result, or null when there are none; used to detect a photo
	 * already taken today.
	 */
	private Picture mLatestPicture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_stop_motion);
		mGridView = (GridView) findViewById(R.id.grid_view_pictures);
		mEditButton = (Button) findViewById(R.id.btn_edit);
		// The mode lives in DataManager, so a new screen leaves the last one's.
		DataManager.getInstance().setIsStopMotionGalleryInEditMode(false);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the placeholder cell opens the camera; other cells do nothing in this
				// listener.
				if (position == 0) {
					startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE_REQUEST_CODE);
				}
			}
		});
		refresh();
	}

	private void refresh() {
		ArrayList<Picture> pictures = getDataBaseHelper().queryPictures(Tabs.STOP_MOTION);
		mLatestPicture = pictures.isEmpty() ? null : pictures.get(pictures.size() - 1);
		// The placeholder is inserted after mLatestPicture is read, so the newest photo is still
		// picked from the stored ones, and every stored photo moves one position right.
		pictures.add(0, new Picture(null, null, false, true));
		mGridView.setAdapter(new AdvancedListAdapter<Picture>(this, R.layout.item_stop_motion_picture,
				StopMotionGalleryViewHolder.class, pictures, new Object[]{mLatestPicture, this}));
	}

	public void onClickEdit(View v) {
		// Flips the shared flag and rebuilds the adapter so that every cell picks up the new mode.
		boolean editMode = !DataManager.getInstance().isIsStopMotionGalleryInEditMode();
		DataManager.getInstance().setIsStopMotionGalleryInEditMode(editMode);
		mEditButton.setText(editMode ? R.string.stop_motion_done : R.string.stop_motion_edit);
		refresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without EXTRA_OUTPUT the camera hands back a small bitmap under "data".
		if (requestCode == TAKE_PICTURE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			// The date string holds epoch milliseconds, as written below, so it parses to a long
			// for isToday. A newest photo from an earlier day is kept; one from today is replaced.
			if (mLatestPicture != null && DateUtils.isToday(Long.parseLong(mLatestPicture.getDate()))) {
				CacheManager.getCache(CACHE_NAME).delete(mLatestPicture.getUrl());
				getDataBaseHelper().delete(mLatestPicture);
			}
			String date = String.valueOf(System.currentTimeMillis());
			Picture picture = new Picture("sm_" + date, date, true, false);
			CacheManager.getCache(CACHE_NAME).put(picture.getUrl(), (Bitmap) data.getExtras().get("data"));
			getDataBaseHelper().insert(picture, Tabs.STOP_MOTION);
			refresh();
		}
	}

	@Override
	public void onDeletePicture(Picture pic) {
		// Removes the bitmap and the row together, like the replacement path, then rebuilds the
		// grid.
		CacheManager.getCache(CACHE_NAME).delete(pic.getUrl());
		getDataBaseHelper().delete(pic);
		refresh();
	}
}
