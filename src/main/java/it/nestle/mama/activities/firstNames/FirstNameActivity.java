/*
 * Shows the first-names section as four tabs (all, girls, boys, favourites) above one fragment
 * container. mCurrentOnglet records the selected tab, so clicking the tab already shown does
 * nothing, and each tab handler restyles all four tab views before swapping in its fragment
 * through callFragment, which empties the back stack first. init resets to NONE with every tab
 * inactive and the intro fragment shown. addFragmentToBackStack stacks fragments over the current
 * one so Back can return to it until the next tab change. onCreate also reports "fname" to A4S
 * once per SyncProfileHelper flag.
 */
package it.nestle.mama.activities.firstNames;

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
import it.nestle.mama.fragments.firstnames.FirstNameFavFragment;
import it.nestle.mama.fragments.firstnames.FirstNameGenderHome;
import it.nestle.mama.fragments.firstnames.FirstNamesIntroFragment;
import it.nestle.mama.helpers.SyncProfileHelper;

public class FirstNameActivity extends AbstractSlidingActivity {

	@SuppressWarnings("unused")
	private static final String TAG = "RecipiesActivity";

	private ViewGroup mFragmentContainer;

	private TextView mOngletLeft;
	private TextView mOngletMiddleGirls;
	private TextView mOngletMiddleBoys;
	private ImageView mOngletRight;

	/**
	 * Starting at NONE lets the first click on any tab go through.
	 */
	private OngletNames mCurrentOnglet = OngletNames.NONE;

	/**
	 * Set only by addFragmentToBackStack; callFragment leaves it unchanged.
	 */
	public Fragment mCurrentFragment;

	public enum OngletNames {
		ALL,
		GIRLS,
		BOYS,
		FAV,
		NONE
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContent(R.layout.activity_first_names);

		// bindViews must run first, since setPolice and init use the fields it fills.
		bindViews();
		setPolice();
		init();
		
		if(!SyncProfileHelper.hasSynchProfile(Tabs.FIRST_NAME)){
		    SyncProfileHelper.setHasSynchProfile(Tabs.FIRST_NAME);
		    Bundle bundle = new Bundle();
		    bundle.putString("fname", "1");
		    getA4S().updateUserPreferences(bundle);
		}
	}


	public void bindViews(){
		mFragmentContainer = (ViewGroup) findViewById(R.id.container_fragment_first_name);
		mOngletLeft = (TextView) findViewById(R.id.text_view_onglet_all);
		mOngletMiddleGirls = (TextView) findViewById(R.id.text_view_onglet_middle_girls);
		mOngletMiddleBoys = (TextView) findViewById(R.id.text_view_onglet_middle_boys);
		mOngletRight = (ImageView) findViewById(R.id.text_view_onglet_fav);
	}

	public void setPolice(){
		mOngletLeft.setTypeface(DevenirMamanApp.HELVETICA_NEW_CONDENSED_BLACK);
		mOngletMiddleGirls.setTypeface(DevenirMamanApp.HELVETICA_NEW_CONDENSED_BLACK);
		mOngletMiddleBoys.setTypeface(DevenirMamanApp.HELVETICA_NEW_CONDENSED_BLACK);
	}


	public void init(){
		mCurrentOnglet = OngletNames.NONE;

		// In the inactive state both middle tabs use the left tab drawable, and the favourites tab
		// uses the right one.
		mOngletLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.noactiv_onglet_left));
		mOngletMiddleBoys.setBackgroundDrawable(getResources().getDrawable(R.drawable.noactiv_onglet_left));
		mOngletMiddleGirls.setBackgroundDrawable(getResources().getDrawable(R.drawable.noactiv_onglet_left));
		mOngletRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.noactiv_onglet_right));

		mOngletLeft.setTextColor(getResources().getColor(R.color.grey));
		mOngletMiddleGirls.setTextColor(getResources().getColor(R.color.grey));
		mOngletMiddleBoys.setTextColor(getResources().getColor(R.color.grey));

		mOngletRight.setImageDrawable(getResources().getDrawable(R.drawable.heart_recipe));

		callFragment(new FirstNamesIntroFragment());
	}

	public void onClickOngletAll(View view) {
		if(!mCurrentOnglet.equals(OngletNames.ALL)){

			// The selected tab gets a transparent background and pink text; the others get
			// drawables named for the active position and grey text.
			mOngletLeft.setBackgroundResource(R.color.transparent);
			mOngletMiddleBoys.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftactiv_onglet_middle));
			mOngletMiddleGirls.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftactiv_onglet_middle));

			mOngletRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftactiv_onglet_right));

			mOngletLeft.setTextColor(getResources().getColor(R.color.pink));
			mOngletMiddleBoys.setTextColor(getResources().getColor(R.color.grey));
			mOngletMiddleGirls.setTextColor(getResources().getColor(R.color.grey));

			mOngletRight.setImageDrawable(getResources().getDrawable(R.drawable.heart_recipe));

			mCurrentOnglet = OngletNames.ALL;
			Bundle bundle = new Bundle();
			// The gender argument tells FirstNameGenderHome which list to show: 2 here, 0 for
			// girls, 1 for boys.
			bundle.putInt("gender", 2);
			Fragment fg = new FirstNameGenderHome();
			fg.setArguments(bundle);
			callFragment(fg);
		}
	}

	public void onClickOngletGirls(View view) {
		if(!mCurrentOnglet.equals(OngletNames.GIRLS)){

			mOngletLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.middleactiv_onglet_left));
			mOngletMiddleGirls.setBackgroundResource(R.color.transparent);
			// The boys tab takes the leftactiv_onglet_right drawable while girls is selected.
			mOngletMiddleBoys.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftactiv_onglet_right));

			mOngletRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.middleactiv_onglet_right));

			mOngletLeft.setTextColor(getResources().getColor(R.color.grey));
			mOngletMiddleGirls.setTextColor(getResources().getColor(R.color.pink));
			mOngletMiddleBoys.setTextColor(getResources().getColor(R.color.grey));

			mOngletRight.setImageDrawable(getResources().getDrawable(R.drawable.heart_recipe));

			mCurrentOnglet = OngletNames.GIRLS;
			Bundle bundle = new Bundle();
			bundle.putInt("gender", 0);
			Fragment fg = new FirstNameGenderHome();
			fg.setArguments(bundle);
			callFragment(fg);
		}
	}

	public void onClickOngletBoys(View view) {
		if(!mCurrentOnglet.equals(OngletNames.BOYS)){

			mOngletLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.middleactiv_onglet_left));
			mOngletMiddleBoys.setBackgroundResource(R.color.transparent);
			mOngletMiddleGirls.setBackgroundDrawable(getResources().getDrawable(R.drawable.rightactiv_onglet_middle));

			mOngletRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.middleactiv_onglet_right));

			mOngletLeft.setTextColor(getResources().getColor(R.color.grey));
			mOngletMiddleBoys.setTextColor(getResources().getColor(R.color.pink));
			mOngletMiddleGirls.setTextColor(getResources().getColor(R.color.grey));

			mOngletRight.setImageDrawable(getResources().getDrawable(R.drawable.heart_recipe));

			mCurrentOnglet = OngletNames.BOYS;
			Bundle bundle = new Bundle();
			bundle.putInt("gender", 1);
			Fragment fg = new FirstNameGenderHome();
			fg.setArguments(bundle);
			callFragment(fg);
		}
	}

	public void onClickOngletFav(View view) {
		if(!mCurrentOnglet.equals(OngletNames.FAV)){

			mOngletLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.rightactiv_onglet_left));
			mOngletMiddleBoys.setBackgroundDrawable(getResources().getDrawable(R.drawable.rightactiv_onglet_middle));
			mOngletMiddleGirls.setBackgroundDrawable(getResources().getDrawable(R.drawable.rightactiv_onglet_middle));

			mOngletRight.setBackgroundResource(R.color.transparent);

			mOngletLeft.setTextColor(getResources().getColor(R.color.grey));
			mOngletMiddleBoys.setTextColor(getResources().getColor(R.color.grey));
			mOngletMiddleGirls.setTextColor(getResources().getColor(R.color.grey));

			// Only this tab changes the heart image; the other handlers restore the unselected
			// heart.
			mOngletRight.setImageDrawable(getResources().getDrawable(R.drawable.heart_recipe_selected));

			mCurrentOnglet = OngletNames.FAV;
			callFragment(new FirstNameFavFragment());
		}
	}

	/**
	 * Change the fragment on the main container
	 */
	public void callFragment(Fragment fragment) {
		// The container's views are removed by hand before the transaction replaces its fragment.
		mFragmentContainer.removeAllViews();
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Emptied first so that later pops cannot bring stacked fragments back over the new one.
		clearFragmentStack(fragmentManager);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The close transition is used for every tab change.
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		fragmentTransaction.replace(R.id.container_fragment_first_name, fragment);
		fragmentTransaction.commit();
	}
	
	public void addFragmentToBackStack(Fragment fragment) {
		mCurrentFragment = fragment;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		// add keeps the current fragment under the new one, and addToBackStack(null) lets Back
		// remove the new one again.
		fragmentTransaction.add(R.id.container_fragment_first_name, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/**
	 * Empties the back stack, since the fragments are all replaced
	 */
	public void clearFragmentStack(FragmentManager fragmentManager) {
		// popBackStack is asynchronous, so the count does not drop inside the loop; with 3 entries
		// the loop queues exactly 3 pops.
		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)				
			fragmentManager.popBackStack();
	}
}
