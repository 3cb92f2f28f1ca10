/*
 * Lists the favourite names read from the database and opens a name's page on a tap.
 * onBackStackChanged does the loading; it runs once at view creation and again on each back-stack
 * change. A favourite toggled on a detail page therefore shows here once that page is popped.
 * mNameList holds the full objects, while the adapter gets only their names in the same order.
 */
package it.nestle.mama.fragments.firstnames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.firstNames.FirstNameActivity;
import it.nestle.mama.adapters.FirstNameItemAdapter;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.FirstName;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite names. A tap opens the name's page.
 */
public class FirstNameFavFragment extends Fragment implements AdapterView.OnItemClickListener,
		FragmentManager.OnBackStackChangedListener {

	private static final String TAG = "FirstNameFavFragment";

	private DataBaseHelper mDataBaseHelper;
	private ListView mFirstNameListView;
	private List<FirstName> mNameList = new ArrayList<FirstName>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_firstname_list, null);

		mDataBaseHelper = new DataBaseHelper(getActivity());
		TextView header = (TextView) v.findViewById(R.id.firstNameListHeader);
		header.setText(R.string.firstname_title_fav);
		header.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);
		mFirstNameListView = (ListView) v.findViewById(R.id.list_view_first_names);
		mFirstNameListView.setOnItemClickListener(this);
		// Fills the list before the listener is registered, since no back-stack change happens on
		// first display.
		onBackStackChanged();

		// A name's page may change the favourites: the list is read again when it is closed.
		getFragmentManager().addOnBackStackChangedListener(this);
		return v;
	}

	@Override
	public void onBackStackChanged() {
		mNameList.clear();
		// mNameList is refilled in place; a new FirstNameItemAdapter is set each time so its
		// letter sections match the new list.
		mNameList.addAll(mDataBaseHelper.queryFavouriteNames());
		List<String> values = new ArrayList<String>();
		for (FirstName firstName : mNameList) {
			values.add(firstName.getmName());
		}
		mFirstNameListView.setAdapter(new FirstNameItemAdapter(getActivity(), values));
	}

	/**
	 * The position indexes mNameList, because the adapter's names were built from it in the same
	 * order.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((FirstNameActivity) getActivity()).addFragmentToBackStack(FirstNameDetailsFragment.newInstance(mNameList
				.get(position)));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView; onBackStackChanged uses this view's list,
		// so it must not run after the view is gone.
		getFragmentManager().removeOnBackStackChangedListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDataBaseHelper.close();
	}
}
