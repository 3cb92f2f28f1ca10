package it.nestle.mama.fragments.welcomePage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import framework.androidapp.UiUtils.ViewHelper;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractFragmentActivity;

/**
 * 
 * Fourth page of the WelcomePage.
 * 
 */

public class WelcomePageFour extends Fragment {
	
	/** LogCat TAG */
	private static final String TAG = "WelcomePageFour";
	
	private ViewHelper mViewHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// View creation.
		View v = inflater.inflate(R.layout.fragment_welcome_page_four, null);
		mViewHelper = new ViewHelper(v);
		// createString uses mViewHelper, so the helper is assigned first.
		createString();
		return v;
	}

	public void createString() {
		StringBuilder builder_one = new StringBuilder("");
		builder_one.append(getString(R.string.welcome_four_one_part_one)).append(" ").append("<font color='#D93ACB'>").append(getString(R.string.welcome_four_one_part_two)).append("</font>");
		mViewHelper.get(R.id.text_view_one).setText(Html.fromHtml(builder_one.toString()));

		StringBuilder builder_two = new StringBuilder("");
		// In each text, part two is wrapped in the font color tag and the plain
		// parts around it are joined with single spaces. Html.fromHtml renders the tag, so markup
		// in the resources is parsed as well.
		builder_two.append(getString(R.string.welcome_four_two_part_one)).append(" ").append("<font color='#D93ACB'>").append(getString(R.string.welcome_four_two_part_two)).append("</font>");
		builder_two.append(" ").append(getString(R.string.welcome_four_two_part_three));
		mViewHelper.get(R.id.text_view_two).setText(Html.fromHtml(builder_two.toString()));
		
		StringBuilder builder_three = new StringBuilder("");
		builder_three.append(getString(R.string.welcome_four_three_part_one)).append(" ").append("<font color='#D93ACB'>")
		.append(getString(R.string.welcome_four_three_part_two)).append("</font>")
		.append(" ").append(getString(R.string.welcome_four_three_part_three));
		mViewHelper.get(R.id.text_view_three).setText(Html.fromHtml(builder_three.toString()));
	}
	
	@Override
	public void onStart() {
		// Sent on every start. The host must be an AbstractFragmentActivity for the cast.
		super.onStart();
		((AbstractFragmentActivity)getActivity()).sendView("welcome4");
	}
}
