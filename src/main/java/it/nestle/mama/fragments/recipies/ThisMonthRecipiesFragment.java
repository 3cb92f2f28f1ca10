package it.nestle.mama.fragments.recipies;

import it.nestle.mama.R;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.Recipy;
import it.nestle.mama.utils.NestleTimeUtils;

import java.util.ArrayList;

/**
 * The recipes of the user's current month of pregnancy.
 */
public class ThisMonthRecipiesFragment extends RecipiesListFragment {

	private static final String TAG = "ThisMonthRecipiesFragment";

	private static final int MONTHS = 9;

	@Override
	protected ArrayList<Recipy> queryRecipies() {
		int month = 1;
		long birthDate = PrefsManager.getBirthDate();
		if (birthDate != 0) {
			// The pregnancy's weeks are shared evenly among its nine months.
			int weeks = NestleTimeUtils.computeDifference(birthDate, System.currentTimeMillis());
			month = Math.max(1, Math.min(MONTHS, weeks * MONTHS / NestleTimeUtils.PREGNANCY_WEEKS + 1));
		}
		mHeaderTextView.setText(getString(R.string.recipies_this_month, month));
		return mDataBaseHelper.queryRecipiesByMonth(month);
	}
}
