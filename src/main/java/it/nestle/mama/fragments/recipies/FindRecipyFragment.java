/*
 * Recipe search form with a category spinner and an ingredient spinner. The view opens the
 * database helper, queries every ingredient to fill the second spinner, and loads the categories
 * from a string array. Each selection is stored in a field. Tapping the search image pushes a
 * RecipiesListFragment with the stored category and ingredient onto the host RecipiesActivity's
 * back stack.
 */
package it.nestle.mama.fragments.recipies;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.activities.recipies.RecipiesActivity;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.Ingredients;
import it.nestle.mama.utils.DataBaseUtils;

import java.util.ArrayList;

public class FindRecipyFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	private static final String TAG = "FindRecipyFragment";

	private DataBaseHelper mDataBaseHelper;

	private Spinner mCategoriesSpinner;
	private Spinner mIngredientsSpinner;

	private ImageView mSearchImageView;

	private Ingredients mChoosenIngredient;

	/**
	 * Stays 0 until the category spinner reports a selection. After that it holds the 1-based
	 * position.
	 */
	private int mChoosenCategory = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_find_recipy, null);

		bindViews(v);

		mDataBaseHelper = new DataBaseHelper(getActivity());
		DataBaseUtils.initDataBase(mDataBaseHelper, false);

		// The ingredient spinner shows each Ingredients object through its toString(), in query
		// order.
		ArrayList<Ingredients> ingredients = mDataBaseHelper.queryIngredients();

		ArrayAdapter<CharSequence> categoriesAdapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.recipy_types, android.R.layout.simple_spinner_item);
		ArrayAdapter<Ingredients> ingredientsAdapter = new ArrayAdapter<Ingredients>(getActivity(),
				android.R.layout.simple_spinner_item, ingredients);

		categoriesAdapter.setDropDownViewResource(R.layout.item_ingredient_simple_spinner_dropdown_item);
		ingredientsAdapter.setDropDownViewResource(R.layout.item_ingredient_simple_spinner_dropdown_item);

		mCategoriesSpinner.setAdapter(categoriesAdapter);
		mIngredientsSpinner.setAdapter(ingredientsAdapter);

		mCategoriesSpinner.setOnItemSelectedListener(this);
		mIngredientsSpinner.setOnItemSelectedListener(this);

		mSearchImageView.setOnClickListener(this);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		((AbstractSlidingActivity)getActivity()).sendView("recipesFindRecipe");
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == mCategoriesSpinner.getId()) {
			// Position 0 becomes category 1, so the value passed to the list fragment is 1-based.
			mChoosenCategory = position + 1;
		} else if (parent.getId() == mIngredientsSpinner.getId()) {
			// Holds the Ingredients object itself, not its position. It stays null until the
			// ingredient spinner reports a selection.
			mChoosenIngredient = (Ingredients) parent.getItemAtPosition(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	private void bindViews(View v) {
		mCategoriesSpinner = (Spinner) v.findViewById(R.id.spinner_categories);
		mIngredientsSpinner = (Spinner) v.findViewById(R.id.spinner_ingredients);
		mSearchImageView = (ImageView) v.findViewById(R.id.image_view_search);
	}

	@Override
	public void onClick(View v) {
		// Whatever category and ingredient were stored at the time of the tap are passed on,
		// including the initial 0 and null.
		if (v.getId() == mSearchImageView.getId()) {
			((RecipiesActivity) getActivity()).addFragmentToBackStack(RecipiesListFragment.newInstance(
					mChoosenCategory, mChoosenIngredient));
		}
	}
}
