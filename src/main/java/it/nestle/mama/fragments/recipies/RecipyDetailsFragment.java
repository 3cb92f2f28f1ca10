/*
 * Shows one recipe passed as a Serializable argument: title, preparation text, one row per
 * ingredient and a heart image that toggles its favourite flag. Each tap flips the flag on the
 * deserialized copy, writes it through the database helper and redraws the heart. The helper
 * opened in onCreateView is closed in onDestroy.
 */
package it.nestle.mama.fragments.recipies;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.Recipy;
import it.nestle.mama.viewHolders.IngredientEntryViewHolder;

/**
 * A recipe's page: title, ingredients, preparation and the heart that keeps it in the favourites.
 */
public class RecipyDetailsFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "RecipyDetailsFragment";

	private DataBaseHelper mDataBaseHelper;
	private Recipy mRecipy;
	private ImageView mHeartImageView;

	public static RecipyDetailsFragment newInstance(Recipy recipy) {
		Bundle args = new Bundle();
		args.putSerializable("recipy", recipy);
		RecipyDetailsFragment fragment = new RecipyDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_recipy_details, null);

		mDataBaseHelper = new DataBaseHelper(getActivity());
		mRecipy = (Recipy) getArguments().getSerializable("recipy");

		((TextView) v.findViewById(R.id.text_view_title)).setText(mRecipy.getmTitle());
		((TextView) v.findViewById(R.id.text_view_info)).setText(mRecipy.getmPreparation());

		// Ingredient rows are built once with the adapter's getView and added straight into the
		// container. No convert view is passed, so there is no recycling: every ingredient gets
		// its own view.
		ViewGroup ingredients = (ViewGroup) v.findViewById(R.id.container_item);
		AdvancedListAdapter<String> adapter = new AdvancedListAdapter<String>(getActivity(),
				R.layout.item_ingredient_entry, IngredientEntryViewHolder.class, mRecipy.getmIngredients());
		for (int i = 0; i < adapter.getCount(); i++) {
			ingredients.addView(adapter.getView(i, null, ingredients));
		}

		mHeartImageView = (ImageView) v.findViewById(R.id.image_view_heart);
		mHeartImageView.setOnClickListener(this);
		showHeart();
		return v;
	}

	private void showHeart() {
		mHeartImageView.setImageResource(mRecipy.ismFavourite() ? R.drawable.heart_recipe_selected
				: R.drawable.heart_recipe);
	}

	@Override
	public void onClick(View v) {
		// The new state is set before updateFavourite and showHeart, which both read it.
		mRecipy.setmFavourite(!mRecipy.ismFavourite());
		mDataBaseHelper.updateFavourite(mRecipy);
		showHeart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDataBaseHelper.close();
	}
}
