/*
 * Hosts the recipe screens: three tabs across the top choose which fragment fills one container,
 * starting from an intro fragment with no tab selected. mCurrentOnglet records the active tab so
 * clicking it again does nothing, and each tab handler restyles all three tabs before swapping
 * fragments through callFragment, which empties the back stack and replaces the container's
 * content. addFragmentToBackStack instead stacks a fragment on top, so Back returns to the one
 * below. The first time this screen is created for the pregnancy recipe profile, a user preference
 * is sent once and a flag is saved so it is not sent again.
 */
package it.nestle.mama.activities.recipies;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.fragments.recipies.FindRecipyFragment;
import it.nestle.mama.fragments.recipies.RecipiesIntroFragment;
import it.nestle.mama.fragments.recipies.RecipiesListFragment;
import it.nestle.mama.fragments.recipies.ThisMonthRecipiesFragment;
import it.nestle.mama.helpers.SyncProfileHelper;

public class RecipiesActivity extends AbstractSlidingActivity {

	private static final transient String TAG = "RecipiesActivity";

	/**
	 * Set only by addFragmentToBackStack; callFragment does not update it, so after a tab switch
	 * it can still point to an earlier stacked fragment.
	 */
	public Fragment mCurrentFragment;

	private ViewGroup mFragmentContainer;
	private TextView mOngletLeft;
	private TextView mOngletMiddle;
	private ImageView mOngletRight;

	/**
	 * NONE means no tab is selected, the state that init sets while the intro fragment is shown.
	 */
	public enum OngletRecipe {
		THIS_MONTH, FIND_RECIPY, FAV, NONE
	};

	private OngletRecipe mCurrentOnglet = OngletRecipe.NONE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContent(R.layout.activity_recipies);

		// bindViews must run first because setPolice and init both use the view fields it fills.
		bindViews();
		setPolice();
		init();

		// The saved flag makes this block run once per profile: later launches skip the preference
		// update.
		if (!SyncProfileHelper.hasSynchProfile(Tabs.RECIPE_PREGNANCY)) {
			SyncProfileHelper.setHasSynchProfile(Tabs.RECIPE_PREGNANCY);

			Bundle bundle = new Bundle();
			bundle.putString("recipe", "1");
			getA4S().updateUserPreferences(bundle);
		}
	}

	public void bindViews() {
		mFragmentContainer = (ViewGroup) findViewById(R.id.container_fragment_recipies);
		mOngletLeft = (TextView) findViewById(R.id.text_view_onglet_left);
		mOngletMiddle = (TextView) findViewById(R.id.text_view_onglet_middle);
		mOngletRight = (ImageView) findViewById(R.id.text_view_onglet_right);
	}

	/**
	 * Only the two text tabs get the typeface; the right tab is an ImageView showing a heart.
	 */
	public void setPolice() {
		mOngletLeft
				.setTypeface(DevenirMamanApp.HELVETICA_NEW_CONDENSED_BLACK);
		mOngletMiddle
				.setTypeface(DevenirMamanApp.HELVETICA_NEW_CONDENSED_BLACK);
	}

	public void init() {

		// Resetting to NONE makes the next click on any tab count as a change, so its handler runs
		// in full.
		mCurrentOnglet = OngletRecipe.NONE;

		mOngletLeft.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.leftactiv_onglet_right));
		mOngletMiddle.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.leftactiv_onglet_middle));
		mOngletRight.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.leftactiv_onglet_right));

		mOngletLeft.setTextColor(getResources().getColor(R.color.greyDark));
		mOngletMiddle.setTextColor(getResources().getColor(R.color.greyDark));

		mOngletRight.setImageDrawable(getResources().getDrawable(
				R.drawable.heart_recipe));

		// The intro fragment is loaded without touching mCurrentOnglet, so no tab appears
		// selected.
		callFragment(new RecipiesIntroFragment());
	}

	/** Callback for the left tab */
	public void onClickOngletLeft(View v) {

		// Clicking the left tab while it is already active is a no-op; from NONE or another tab it
		// restyles and loads its fragment.
		if (!mCurrentOnglet.equals(OngletRecipe.THIS_MONTH)) {

			// The active tab gets a transparent background and pink text, while the other two get
			// the drawables and dark grey text of the unselected look.
			mOngletLeft.setBackgroundResource(R.color.transparent);
			mOngletMiddle.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.leftactiv_onglet_middle));
			mOngletRight.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.leftactiv_onglet_right));

			mOngletLeft.setTextColor(getResources().getColor(R.color.pink));
			mOngletMiddle
					.setTextColor(getResources().getColor(R.color.greyDark));

			mOngletRight.setImageDrawable(getResources().getDrawable(
					R.drawable.heart_recipe));

			mCurrentOnglet = OngletRecipe.THIS_MONTH;
			callFragment(new ThisMonthRecipiesFragment());
		}
	}

	/** Callback for the middle tab */
	public void onClickOngletMiddle(View v) {
		if (!mCurrentOnglet.equals(OngletRecipe.FIND_RECIPY)) {

			mOngletLeft.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.middleactiv_onglet_left));
			mOngletMiddle.setBackgroundResource(R.color.transparent);
			mOngletRight.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.middleactiv_onglet_right));

			mOngletLeft
					.setTextColor(getResources().getColor(R.color.greyDark));
			mOngletMiddle.setTextColor(getResources().getColor(R.color.pink));

			// The heart goes back to its unselected image whenever a text tab becomes active.
			mOngletRight.setImageDrawable(getResources().getDrawable(
					R.drawable.heart_recipe));

			mCurrentOnglet = OngletRecipe.FIND_RECIPY;
			callFragment(new FindRecipyFragment());
		}
	}

	/** Callback for the right tab */
	public void onClickOngletRight(View v) {
		if (!mCurrentOnglet.equals(OngletRecipe.FAV)) {

			mOngletLeft.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.rightactiv_onglet_left));
			mOngletMiddle.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.rightactiv_onglet_middle));
			mOngletRight.setBackgroundResource(R.color.transparent);

			mOngletLeft
					.setTextColor(getResources().getColor(R.color.greyDark));
			mOngletMiddle
					.setTextColor(getResources().getColor(R.color.greyDark));

			// The right tab has no text, so its selected state is shown by swapping in the
			// selected heart image.
			mOngletRight.setImageDrawable(getResources().getDrawable(
					R.drawable.heart_recipe_selected));

			mCurrentOnglet = OngletRecipe.FAV;
			// This fragment is built through its newInstance factory, while the other tabs use
			// constructors.
			callFragment(RecipiesListFragment.newInstance());
		}
	}

	public void callFragment(Fragment fragment) {

		// Views are removed from the container immediately, before the queued fragment
		// transactions run.
		mFragmentContainer.removeAllViews();

		FragmentManager fragmentManager = getSupportFragmentManager();
		// Emptying the back stack first keeps Back from returning to fragments stacked under the
		// previous tab.
		clearFragmentStack(fragmentManager);
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.container_fragment_recipies, fragment);
		// commit is asynchronous and queued after the pops above, so the pops run first and the
		// new fragment replaces whatever remains in the container.
		fragmentTransaction.commit();
	}

	/**
	 * Adds the fragment on top of the container and keeps the previous state
	 * on the back stack.
	 */
	public void addFragmentToBackStack(final Fragment fragment) {

		// Kept in a public field so other code can reach the fragment that is on top of the stack.
		mCurrentFragment = fragment;

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.add(R.id.container_fragment_recipies, fragment);
		// Back pops this transaction and removes the added fragment, showing the one below;
		// callFragment also pops it when a tab changes.
		transaction.addToBackStack(null);
		transaction.commit();

	}

	/** Pops every entry of the back stack */
	public void clearFragmentStack(FragmentManager fragmentManager) {

		// popBackStack only queues a pop, so the entry count stays the same while the loop runs;
		// one pop is queued for each entry, for example three pops for three entries.
		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
			fragmentManager.popBackStack();
		}

	}
}
