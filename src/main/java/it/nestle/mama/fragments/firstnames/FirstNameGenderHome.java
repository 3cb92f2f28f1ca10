/*
 * Shows the name categories for one gender and opens the list of the tapped category. The "gender"
 * argument selects the header. The category titles come from CATEGORIES. A tap passes the gender
 * and the row position to a FirstNameListFragment through the activity's back stack.
 */
package it.nestle.mama.fragments.firstnames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.firstNames.FirstNameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of names for the "gender" argument (0 girls, 1 boys, 2 all). A tap opens the
 * category's list.
 */
public class FirstNameGenderHome extends Fragment implements AdapterView.OnItemClickListener {

	private static final String TAG = "FirstNameGenderHome";

	/** Indexed by category. */
	private static final int[] CATEGORIES = { R.string.firstname_title_2_0, R.string.firstname_title_2_1,
			R.string.firstname_title_2_2, R.string.firstname_title_2_3, R.string.firstname_title_2_4 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_firstname_gender_home, null);

		// 0 gives the girls title, 1 the boys title and any other value the title for all.
		int gender = getArguments().getInt("gender");
		TextView header = (TextView) v.findViewById(R.id.text_view_title);
		header.setText(gender == 0 ? R.string.firstname_title_filles
				: gender == 1 ? R.string.firstname_title_garcons : R.string.firstname_title_all);
		header.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);

		List<String> titles = new ArrayList<String>();
		// The titles keep the order of CATEGORIES, so a row's position is its category index.
		for (int category : CATEGORIES) {
			titles.add(getString(category));
		}
		ListView listView = (ListView) v.findViewById(R.id.list_view_section);
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putInt("gender", getArguments().getInt("gender"));
		// The position is the category index, 0 to 4; the gender is passed on unchanged.
		bundle.putInt("category", position);
		Fragment fg = new FirstNameListFragment();
		fg.setArguments(bundle);
		((FirstNameActivity) getActivity()).addFragmentToBackStack(fg);
	}
}
