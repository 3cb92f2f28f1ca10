/*
 * Shows one Picture as a pager page. Photos are drawn from the mood sharing cache and get a delete
 * button; other pictures use the drawable resource whose field name is the picture's URL string.
 * The picture arrives as a Parcelable argument from newInstance and is read back in onCreate,
 * before onCreateView uses it. Both click handlers cast the host to MoodSharingActivity, so that
 * activity must host this fragment.
 */
package it.nestle.mama.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import framework.androidapp.cache.CacheManager;

import it.nestle.mama.R;
import it.nestle.mama.activities.moodSharing.MoodSharingActivity;
import it.nestle.mama.model.Picture;

import java.lang.reflect.Field;

@SuppressLint("ValidFragment")
public class PictureFragment extends Fragment {

	private ImageView mPortrait;
	private ImageView mDeleteButton;
	
	private Picture mPicture;
	
	private static final String TAG = PictureFragment.class.getSimpleName();
	
	public static PictureFragment newInstance(Picture picture) {
		PictureFragment f = new PictureFragment();
		Bundle args = new Bundle();
		args.putParcelable("picture", picture);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires creation through newInstance, since the picture is read from the arguments it
		// sets.
		this.mPicture = (Picture)getArguments().getParcelable("picture");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View v = inflater.inflate(R.layout.fragment_picture, null);
		mPortrait = (ImageView)v.findViewById(R.id.picture);
		mDeleteButton = (ImageView)v.findViewById(R.id.delete);
		if (mPicture.isPhoto())
			mDeleteButton.setVisibility(View.VISIBLE);
		else mDeleteButton.setVisibility(View.GONE);
		
		if (mPicture.isPhoto()) {
			// Photos are loaded from the mood sharing cache, sized with toPx(150) on each side. If
			// the cache returns null, the ImageView keeps whatever the layout set.
			Bitmap bmp = CacheManager.getCache("com.nestle.devenirmaman.mood_sharing_cache").extract(mPicture.getUrl(), (int)toPx(150), (int)toPx(150));
			if (bmp != null)
				mPortrait.setImageBitmap(bmp);
		}
		else {
			mPortrait.setImageDrawable(getActivity().getResources().getDrawable(getProperDrawable(mPicture.getUrl())));
		}
		
		mPortrait.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap only starts taking a new picture when this one is flagged as clickable,
				// and the activity is handed a null view.
				if (mPicture.isClick())
					((MoodSharingActivity)getActivity()).onClickTakePicture(null);
			}});
		
		mDeleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setPositiveButton(getString(R.string.yes),
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The activity is told to delete its current picture; this fragment's
							// own picture is not passed along.
							dialog.dismiss();
							((MoodSharingActivity)getActivity()).deleteCurrentPicture();
						}});
				builder.setNegativeButton(getString(R.string.no),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}});
				builder.setMessage(getString(R.string.sure_delete_photo));
				AlertDialog dialog = builder.create();
				dialog.show();
			
			}});
		
		return v;
	}
	
	/**
	 * Looks up R.drawable by reflection for a field with the given name and reads its resource id.
	 * Any failure, such as no matching field, leaves the default mood1.
	 */
	private int getProperDrawable(String name) {
		int resId = R.drawable.mood1;
		try {
			Field field = R.drawable.class.getField(name);
			resId = field.getInt(null);
		} catch (Exception e) {}
		return resId;
	}
	
	/**
	 * Converts dp to pixels using the screen density: 150 dp at density 2.0 gives 300 px.
	 */
	private float toPx(float dp) {
		final float scale = getResources().getDisplayMetrics().density;
		return (dp * scale);
	}
}
