/*
 * Second welcome page. It fills four text views with sentences whose alternate parts are wrapped
 * in a font color tag, renders them through Html.fromHtml and reports the "welcome2" screen view
 * when it starts. The host activity is cast to AbstractFragmentActivity without a check.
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
 * Second page of the WelcomePage.
 * 
 */

public class WelcomePageSecond extends Fragment {
	/** LogCat TAG */
	private static final String TAG = "WelcomePageSecond";

	/** View helper */
	private ViewHelper mViewHelper;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// View creation.
		View v = inflater.inflate(R.layout.fragment_welcome_page_second, null);
		// createString reaches the text views through this helper, so it has to be built first.
		mViewHelper = new ViewHelper(v);
		createString();
		return v;
	}
	
	public void createString() {
		String welcome_second_one_part_one = getString(R.string.welcome_second_one_part_one);
		String welcome_second_one_part_two = getString(R.string.welcome_second_one_part_two);
		String welcome_second_one_part_three = getString(R.string.welcome_second_one_part_three);
		String welcome_second_one_part_four = getString(R.string.welcome_second_one_part_four);
		
		// Parts one and three are colored and parts two and four are plain, all joined by single
		// spaces. For example, A, B, C, D give "<font color='#D93ACB'>A</font> B <font
		// color='#D93ACB'>C</font> D".
		String builder_one = new StringBuilder("<font color='#D93ACB'>").append(welcome_second_one_part_one).append("</font>").append(" ").append(welcome_second_one_part_two).append(" ").append("<font color='#D93ACB'>")
		.append(welcome_second_one_part_three).append("</font>").append(" ").append(welcome_second_one_part_four).toString();
		mViewHelper.get(R.id.text_view_one).setText(Html.fromHtml(builder_one));
		
		StringBuilder builder_two = new StringBuilder("");
		// Here parts two and four are colored. Part two is followed by a space inside its colored
		// span and by another space after the closing tag.
		builder_two.append(getString(R.string.welcome_second_two_part_one)).append(" ").append("<font color='#D93ACB'>")
		.append(getString(R.string.welcome_second_two_part_two)).append(" ").append("</font>").append(" ")
		.append(getString(R.string.welcome_second_two_part_three)).append(" ").append("<font color='#D93ACB'>")
		.append(getString(R.string.welcome_second_two_part_four)).append("</font>");
		mViewHelper.get(R.id.text_view_two).setText(Html.fromHtml(builder_two.toString()));
		
		StringBuilder builder_three = new StringBuilder("");
		// Part three is followed directly by the opening font tag. The space that separates it
		// from part four sits inside the colored span.
		builder_three.append(getString(R.string.welcome_second_three_part_one)).append(" ").append("<font color='#D93ACB'>")
		.append(getString(R.string.welcome_second_three_part_two)).append("</font>")
		.append(" ").append(getString(R.string.welcome_second_three_part_three))
		.append("<font color='#D93ACB'>").append(" ").append(getString(R.string.welcome_second_three_part_four)).append("</font>");
		mViewHelper.get(R.id.text_view_three).setText(Html.fromHtml(builder_three.toString()));
		
		StringBuilder builder_four = new StringBuilder("");
		// Only two parts here: plain text, a space, then the colored second part.
		builder_four.append(getString(R.string.welcome_second_four_part_one)).append(" ").append("<font color='#D93ACB'>")
		.append(getString(R.string.welcome_second_four_part_two)).append("</font>");
		mViewHelper.get(R.id.text_view_four).setText(Html.fromHtml(builder_four.toString()));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		((AbstractFragmentActivity)getActivity()).sendView("welcome2");
	}
}
