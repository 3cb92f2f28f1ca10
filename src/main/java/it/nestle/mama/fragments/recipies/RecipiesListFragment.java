/*
 * Lists recipes from the database in one adapter and opens a recipe's page on a tap. The arguments
 * pick the source: the no-argument factory asks for the favourites, the other for a category and
 * ingredient search. queryRecipies sets the header and reads the rows. onBackStackChanged refills
 * the adapter with that result at view creation and after each back-stack change, so favourites
 * toggled on a detail page show when that page closes. Subclasses may override queryRecipies and
 * use the protected helper and header.
 */
package it.nestle.mama.fragments.recipies;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.recipies.RecipiesActivity;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.Ingredients;
import it.nestle.mama.model.Recipy;

import java.util.ArrayList;

/**
 * A list of recipes: the favourites, or the results of a search. A tap opens the recipe's page.
 */
public class RecipiesListFragment extends Fragment implements AdapterView.OnItemClickListener,
		FragmentManager.OnBackStackChangedListener {

	private static final String TAG = "RecipiesListFragment";

	protected DataBaseHelper mDataBaseHelper;
	protected TextView mHeaderTextView;

	private ArrayAdapter<Recipy> mAdapter;

	public static RecipiesListFragment newInstance() {
		Bundle args = new Bundle();
		args.putBoolean("favourites", true);
		RecipiesListFragment fragment = new RecipiesListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * An absent ingredient is stored as id 0. The "favourites" flag is not set, so queryRecipies
	 * takes the search branch.
	 */
	public static RecipiesListFragment newInstance(int category, Ingredients ingredient) {
		Bundle args = new Bundle();
		args.putInt("category", category);
		args.putInt("ingredient", ingredient == null ? 0 : ingredient.getmId());
		RecipiesListFragment fragment = new RecipiesListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_recipies_list, null);

		mDataBaseHelper = new DataBaseHelper(getActivity());
		mHeaderTextView = (TextView) v.findViewById(R.id.text_view_top);
		ListView listView = (ListView) v.findViewById(R.id.list_view_recipies);
		// Shown in place of the list whenever the adapter is empty, for example when there are no
		// favourites.
		listView.setEmptyView(v.findViewById(R.id.text_view_no_values));

		mAdapter = new ArrayAdapter<Recipy>(getActivity(), android.R.layout.simple_list_item_1,
				new ArrayList<Recipy>());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		// First fill, before the listener exists; mAdapter and mHeaderTextView must already be
		// set, as queryRecipies and this method use them.
		onBackStackChanged();

		// A recipe's page may change the favourites: the list is read again when it is closed.
		getFragmentManager().addOnBackStackChangedListener(this);
		return v;
	}

	/**
	 * Sets the header and reads the recipes to list.
	 */
	protected ArrayList<Recipy> queryRecipies() {
		// Bundle.getBoolean returns false for a missing key, so of the two factories only the
		// no-argument one reaches this branch.
		if (getArguments().getBoolean("favourites")) {
			mHeaderTextView.setText(R.string.recipies_favourites);
			return mDataBaseHelper.queryFavouriteRecipies();
		}
		mHeaderTextView.setText(R.string.recipies_results);
		return mDataBaseHelper.queryRecipies(getArguments().getInt("category"), getArguments().getInt("ingredient"));
	}

	@Override
	public void onBackStackChanged() {
		// Cleared and refilled in place, so the same adapter stays attached to the list.
		mAdapter.clear();
		for (Recipy recipy : queryRecipies()) {
			mAdapter.add(recipy);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((RecipiesActivity) getActivity()).addFragmentToBackStack(RecipyDetailsFragment.newInstance(mAdapter
				.getItem(position)));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView, so a destroyed view is not refilled.
		getFragmentManager().removeOnBackStackChangedListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDataBaseHelper.close();
	}
}
