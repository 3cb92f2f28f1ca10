/*
 * Shows the first names for the gender and category held in the fragment arguments, with a
 * category title above the list. Each time the view is built, the database helper is reopened, the
 * matching names are queried into mNameList, and only their display strings are handed to the
 * adapter. A tap looks up the FirstName at that position in mNameList and pushes a details
 * fragment onto the host FirstNameActivity's back stack. onStart reports a view tag built from the
 * same two arguments. onDestroy closes the helper.
 */
package it.nestle.mama.fragments.firstnames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.activities.firstNames.FirstNameActivity;
import it.nestle.mama.adapters.FirstNameItemAdapter;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.helpers.DataManager;
import it.nestle.mama.model.FirstName;
import it.nestle.mama.utils.DataBaseUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstNameListFragment extends Fragment {

	private static final String TAG = "FirstNameListFragment";

	private DataBaseHelper mDataBaseHelper;

	private ListView mFirstNameListView;
	private TextView mHeaderTextView;

	/**
	 * Keeps the full FirstName objects, because the adapter receives only their name strings and
	 * clicks need the object behind a row.
	 */
	private List<FirstName> mNameList = new ArrayList<FirstName>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		DataManager.getInstance().setIsRecipyInEditMode(false);

		View v = inflater.inflate(R.layout.fragment_firstname_list, null);

		// The helper opened here stays open until the next rebuild or onDestroy closes it. It must
		// be initialised before getNames queries it.
		if (mDataBaseHelper != null) {
			mDataBaseHelper.close();
		}
		mDataBaseHelper = new DataBaseHelper(getActivity());
		DataBaseUtils.initDataBase(mDataBaseHelper, true);

		bindViews(v);

		getNames(v);
		return v;
	}

	public void onStart() {
		super.onStart();

		// Bundle.getInt returns 0 for a missing key, so absent arguments act as gender 0 and
		// category 0.
		int gender = getArguments().getInt("gender");
		int category = getArguments().getInt("category");

		// For gender 1 and category 2 this gives "firstNameBoysAlreadyStars". An unmapped value
		// adds nothing, so gender 5 with category 0 gives "firstNameFirstNames".
		String tag = "firstName" + getGender(gender) + getCategory(category);
		((AbstractSlidingActivity) getActivity()).sendView(tag);
	}

	/**
	 * Maps only 0 to 4 to a name. Any other value returns the empty string.
	 */
	public String getCategory(int category) {
		String cat = "";
		switch (category) {
			case 0: {
				cat = "FirstNames";
				break;
			}
			case 1: {
				cat = "Classics";
				break;
			}
			case 2: {
				cat = "AlreadyStars";
				break;
			}
			case 3: {
				cat = "inedits";
				break;
			}
			case 4: {
				cat = "Cosmopolites";
				break;
			}
		}
		return cat;
	}

	/**
	 * Maps only 0 to 2 to a name. Any other value returns the empty string.
	 */
	public String getGender(int gender) {
		String gend = "";
		switch (gender) {
			case 0: {
				gend = "Girls";
				break;
			}
			case 1: {
				gend = "Boys";
				break;
			}
			case 2: {
				gend = "All";
				break;
			}
		}
		return gend;
	}

	private void bindViews(View v) {
		mFirstNameListView = (ListView) v.findViewById(R.id.list_view_first_names);
		mHeaderTextView = (TextView) v.findViewById(R.id.firstNameListHeader);
		mFirstNameListView.setFastScrollEnabled(true);
	}

	private void getNames(View v) {
		// The list is a field that outlives each view, so clearing it stops a rebuilt view from
		// appending a second copy of the names.
		mNameList.clear();
		mNameList.addAll(mDataBaseHelper.queryNames(getArguments().getInt("gender"), getArguments().getInt("category")));

		// The strings are added in the same order as mNameList, so adapter position i always
		// matches mNameList.get(i), which the click listener depends on.
		List<String> values = new ArrayList<String>();
		for (FirstName firstName : mNameList) {
			values.add(firstName.getmName());
		}

		FirstNameItemAdapter adapter = new FirstNameItemAdapter(getActivity(), values);
		mFirstNameListView.setAdapter(adapter);

		String header = "";
		switch (getArguments().getInt("gender")) {
			case 0:
				header = getResources().getString(R.string.firstname_title_filles);
				break;
			case 1:
				header = getResources().getString(R.string.firstname_title_garcons);
				break;
			default:
				break;
		}
		header = "";
		// Categories 0 to 4 each pick their own title string. Any other value leaves the header
		// text as the layout set it.
		switch (getArguments().getInt("category")) {
			case 0:
				mHeaderTextView.setText(getResources().getString(R.string.firstname_title_2_0) + " " + header);
				break;
			case 1:
				mHeaderTextView.setText(getResources().getString(R.string.firstname_title_2_1) + " " + header);
				break;
			case 2:
				mHeaderTextView.setText(getResources().getString(R.string.firstname_title_2_2) + " " + header);
				break;
			case 3:
				mHeaderTextView.setText(getResources().getString(R.string.firstname_title_2_3) + " " + header);
				break;
			case 4:
				mHeaderTextView.setText(getResources().getString(R.string.firstname_title_2_4) + " " + header);
				break;
			default:
				break;
		}
		mHeaderTextView.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);

		// The position indexes mNameList directly. The host activity must be a FirstNameActivity,
		// or the cast throws.
		mFirstNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				((FirstNameActivity) getActivity()).addFragmentToBackStack(FirstNameDetailsFragment
						.newInstance(mNameList.get(position)));
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Closes the helper opened by the latest onCreateView.
		mDataBaseHelper.close();
	}
}
