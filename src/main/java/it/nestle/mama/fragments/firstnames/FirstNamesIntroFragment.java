/*
 * Intro screen for first names whose only action is a find image. Tapping it asks the host
 * FirstNameActivity to run its onClickOngletAll handler with a null view. onStart reports the
 * "firstName" view through the host, so the host must be both an AbstractSlidingActivity and a
 * FirstNameActivity.
 */
package it.nestle.mama.fragments.firstnames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.activities.firstNames.FirstNameActivity;

public class FirstNamesIntroFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "RecipiesIntroFragment";
	private ImageView mFindImageView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_firstname_intro, null);

		bindViews(v);
		mFindImageView.setOnClickListener(this);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		((AbstractSlidingActivity)getActivity()).sendView("firstName");	
	}

	public void bindViews(View v) {
		mFindImageView = (ImageView) v.findViewById(R.id.image_view_find);
	}

	@Override
	public void onClick(View v) {
		// Compares ids because this fragment is the click listener and is registered only on the
		// find image.
		if (v.getId() == mFindImageView.getId()) {
			((FirstNameActivity) getActivity()).onClickOngletAll(null);
		}
	}
}
