/*
 * First welcome page. It inflates its layout, sets a single text view to a bold heading followed
 * by plain text, and reports the "welcome1" screen view when it starts. The host activity is cast
 * to AbstractFragmentActivity without a check.
 */
package it.nestle.mama.fragments.welcomePage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractFragmentActivity;

/**
 * 
 * First page of the WelcomePage.
 * 
 */
public class WelcomePageOne extends Fragment {

	/** LogCat TAG */
	private static final String TAG = "WelcomePagerOne";

	/** The text */
	private TextView mTextView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// View creation.
		View v = inflater.inflate(R.layout.fragment_welcome_page_first, null);
		mTextView = (TextView) v.findViewById(R.id.text_view);
		
		// Generate text
		String one = getString(R.string.welcome_first_top);
		String two = getString(R.string.welcome_first_next);
		// If the heading is "Hi" and the next string is "there", the result is "<b>Hi</b> there".
		// Html.fromHtml turns this into styled text, and any markup inside the resources is parsed
		// too.
		StringBuilder sb = new StringBuilder("<b>").append(one).append("</b> ").append(two);
		
		mTextView.setText(Html.fromHtml(sb.toString()));
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		((AbstractFragmentActivity)getActivity()).sendView("welcome1");
	}
}
