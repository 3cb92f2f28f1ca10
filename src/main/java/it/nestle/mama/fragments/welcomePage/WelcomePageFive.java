/*
 * Last welcome page, which lets the user either create an account or sign in. onCreateView
 * inflates the layout, makes this fragment the click listener of two image buttons and builds a
 * bold-and-italic caption through a ViewHelper. onStart reports the "welcome5" screen view to the
 * host activity. A tap on either button clears the first-launch preference, sends a tracking event
 * and opens the matching account screen. The host activity must be an AbstractFragmentActivity,
 * because it is cast to one without a check.
 */
package it.nestle.mama.fragments.welcomePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import framework.androidapp.UiUtils.ViewHelper;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractFragmentActivity;
import it.nestle.mama.activities.account.MainAccountActivity;
import it.nestle.mama.activities.account.RegisterActivity;
import it.nestle.mama.helpers.PrefsManager;

/**
 * 
 * Fifth page of the WelcomePage.
 * 
 */

public class WelcomePageFive extends Fragment implements View.OnClickListener {
	/** LogCat TAG */
	private static final String TAG = "WelcomePageFour";
	
	/**
	 * Kept as fields so onClick can compare the tapped view's id against them.
	 */
	private ImageView mCreateAccountImageView;
	private ImageView mRegisterImageView;

	private ViewHelper mViewHelper;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// View creation.
		View v = inflater.inflate(R.layout.fragment_welcome_page_five, null);
		mCreateAccountImageView = (ImageView) v.findViewById(R.id.image_view_create_account);
		mRegisterImageView = (ImageView) v.findViewById(R.id.image_view_register);
		
		mCreateAccountImageView.setOnClickListener(this);
		mRegisterImageView.setOnClickListener(this);
		
		// The helper must exist before createString runs, because the caption's text view is
		// looked up through it.
		mViewHelper = new ViewHelper(v);
		createString();


		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		((AbstractFragmentActivity)getActivity()).sendView("welcome5");
	}
	
	/**
	 * Wraps part one in bold and part two in italics, with one space between them. For example,
	 * parts "A" and "B" give "<b>A</b> <i>B</i>". Html.fromHtml also parses any markup inside the
	 * resource strings.
	 */
	public void createString() {
		String welcome_five_one_part_one = getString(R.string.welcome_five_one_part_one);
		String welcome_five_one_part_two = getString(R.string.welcome_five_one_part_two);

		StringBuilder builder_three = new StringBuilder("<b>");

		builder_three.append(welcome_five_one_part_one);
		builder_three.append("</b> <i>");
		builder_three.append(welcome_five_one_part_two);
		builder_three.append("</i>");

		mViewHelper.get(R.id.text_view_bottom).setText(Html.fromHtml(builder_three.toString()));
		
	}

	@Override
	public void onClick(View v) {
		// Both images share this listener, so the view id picks the action. A view with any other
		// id does nothing.
		if(v.getId() == mCreateAccountImageView.getId()) {
			// Both branches clear the first-launch flag before tracking the event and starting the
			// next activity, so either choice counts as leaving the welcome flow.
			PrefsManager.setAppFirstLaunch(false);
			((AbstractFragmentActivity)getActivity()).trackEvent(3001L,
					"create");
			startActivity(new Intent(getActivity(), MainAccountActivity.class));
		}
		else if(v.getId() == mRegisterImageView.getId()) {
			PrefsManager.setAppFirstLaunch(false);
			((AbstractFragmentActivity)getActivity()).trackEvent(3001L,
					"ident");
			startActivity(new Intent(getActivity(), RegisterActivity.class));
		}
	}
}
