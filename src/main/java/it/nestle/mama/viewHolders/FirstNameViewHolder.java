/*
 * Displays a first name in upper case, using a condensed black typeface held as an app-wide
 * constant.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;

import java.util.Locale;

public class FirstNameViewHolder extends AbstractViewHolder<String> {

	@SuppressWarnings("unused")
    private static final String TAG = "FirstNameViewHolder";

	/**
	 * Upper-casing follows French locale rules whatever the device language. A null string throws
	 * here.
	 */
	@Override
	public void setContent(Context context, int position, String string, int listSize, Object optionalParameter) {
        get(R.id.text_view_value).setText(string.toUpperCase(Locale.FRANCE));
        get(R.id.text_view_value).setTypeface(DevenirMamanApp.HELVETICA_NEW_CONDENSED_BLACK);


	}

}
