/*
 * Intro screen for recipes with a single tappable image. A tap calls the host RecipiesActivity's
 * onClickOngletLeft handler with a null view, so the host must be a RecipiesActivity. onStart
 * reports a "recipes" view to two Google Analytics trackers.
 */
package it.nestle.mama.fragments.recipies;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import it.nestle.mama.R;
import it.nestle.mama.activities.recipies.RecipiesActivity;

public class RecipiesIntroFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "RecipiesIntroFragment";

	private ImageView mMiamImageView;

	private GoogleAnalytics mGaInstance;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_recipies_intro, null);

		bindViews(v);
		mMiamImageView.setOnClickListener(this);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// The GoogleAnalytics instance is looked up again on every start. Each of the two trackers
		// receives the same view name.
		mGaInstance = GoogleAnalytics.getInstance(getActivity());
		mGaInstance.getTracker("YOUR_GA_TRACKING_ID_1").sendView("recipes");
		mGaInstance.getTracker("YOUR_GA_TRACKING_ID_2").sendView("recipes");
	}

	public void bindViews(View v) {
		mMiamImageView = (ImageView) v.findViewById(R.id.image_view_miam);
	}

	@Override
	public void onClick(View v) {
		// Compares ids because this fragment is the listener registered on the image.
		if (v.getId() == mMiamImageView.getId()) {
			((RecipiesActivity) getActivity()).onClickOngletLeft(null);
		}
	}
}
