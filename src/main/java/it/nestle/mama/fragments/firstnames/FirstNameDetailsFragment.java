/*
 * Shows one name, upper-cased, with its origin and a button that flips its favourite flag. The
 * name arrives as a Serializable argument, and onCreateView reads it back, opens a database helper
 * and labels the button. Each click toggles the flag, writes it and relabels the button. The
 * helper is closed in onDestroy.
 */
package it.nestle.mama.fragments.firstnames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.FirstName;

import java.util.Locale;

/**
 * A name's page, with the button that adds it to or removes it from the favourites.
 */
public class FirstNameDetailsFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "FirstNameDetailsFragment";

	private DataBaseHelper mDataBaseHelper;
	private FirstName mFirstName;
	private Button mFavButton;

	/**
	 * The name is kept in the arguments under "firstName", the key onCreateView reads, so it is
	 * still there if the fragment is recreated.
	 */
	public static FirstNameDetailsFragment newInstance(FirstName firstName) {
		Bundle args = new Bundle();
		args.putSerializable("firstName", firstName);
		FirstNameDetailsFragment fragment = new FirstNameDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_firstname_details, null);

		mDataBaseHelper = new DataBaseHelper(getActivity());
		mFirstName = (FirstName) getArguments().getSerializable("firstName");

		TextView name = (TextView) v.findViewById(R.id.text_view_name);
		// Locale.FRANCE fixes the case mapping instead of following the device locale.
		name.setText(mFirstName.getmName().toUpperCase(Locale.FRANCE));
		name.setTypeface(DevenirMamanApp.HELVETICA_NEW_CONDENSED_BLACK);
		((TextView) v.findViewById(R.id.text_view_info)).setText(mFirstName.getmOrigin());

		mFavButton = (Button) v.findViewById(R.id.button_fav);
		mFavButton.setOnClickListener(this);
		showFavButton();
		return v;
	}

	private void showFavButton() {
		mFavButton.setText(mFirstName.ismFavourite() ? R.string.firstname_remove_fav : R.string.firstname_add_fav);
	}

	@Override
	public void onClick(View v) {
		// Flips the in-memory copy first, so updateFavouriteName receives the new state and
		// showFavButton reads it.
		mFirstName.setmFavourite(!mFirstName.ismFavourite());
		mDataBaseHelper.updateFavouriteName(mFirstName);
		showFavButton();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDataBaseHelper.close();
	}
}
