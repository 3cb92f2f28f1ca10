/*
 * Third welcome page. It fills three text views, each built as plain text, a colored middle part
 * in a font tag, then plain text again, all rendered through Html.fromHtml. It reports the
 * "welcome3" screen view when it starts. The host activity is cast to AbstractFragmentActivity
 * without a check.
 */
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
 * Third page of the WelcomePage.
 * 
 */

public class WelcomePageThird extends Fragment {
	/** LogCat TAG */
	private static final String TAG = "WelcomePageThird";
	
	private ViewHelper mViewHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// View creation.
		View v = inflater.inflate(R.layout.fragment_welcome_page_third, null);
		// The helper has to exist before createString, which finds each text view through it.
		mViewHelper = new ViewHelper(v);
		createString();
		return v;
	}
	
	public void createString() {
		
		StringBuilder builder_one = new StringBuilder("");
		// Gives "one <font color='#D93ACB'>two</font> three" for parts one, two and three.
		builder_one.append(getString(R.string.welcome_third_one_part_one)).append(" ").append("<font color='#D93ACB'>")
		.append(getString(R.string.welcome_third_one_part_two)).append("</font>").append(" ")
		.append(getString(R.string.welcome_third_one_part_three));
		mViewHelper.get(R.id.text_view_one).setText(Html.fromHtml(builder_one.toString()));
		
		StringBuilder builder_two = new StringBuilder("");
		// Unlike the other two lines, the appended separator is empty, so part three follows the
		// closing tag with no space. For example, A, B, C become "A <font
		// color='#D93ACB'>B</font>C".
		builder_two.append(getString(R.string.welcome_third_two_part_one)).append(" ").append("<font color='#D93ACB'>")
		.append(getString(R.string.welcome_third_two_part_two)).append("</font>")
		.append("").append(getString(R.string.welcome_third_two_part_three));
		mViewHelper.get(R.id.text_view_two).setText(Html.fromHtml(builder_two.toString()));
		
		StringBuilder builder_three = new StringBuilder("");
		// Same pattern as the first line: single spaces on both sides of the colored second part.
		builder_three.append(getString(R.string.welcome_third_three_part_one)).append(" ").append("<font color='#D93ACB'>")
		.append(getString(R.string.welcome_third_three_part_two)).append("</font>")
		.append(" ").append(getString(R.string.welcome_third_three_part_three));
		mViewHelper.get(R.id.text_view_three).setText(Html.fromHtml(builder_three.toString()));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		((AbstractFragmentActivity)getActivity()).sendView("welcome3");
	}

}
