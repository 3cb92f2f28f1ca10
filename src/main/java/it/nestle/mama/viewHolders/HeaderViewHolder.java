/*
 * Shows or hides a separator image in a menu header row, based on the item's rank.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.view.View;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.model.MenuItem;

public class HeaderViewHolder extends AbstractViewHolder<MenuItem>{


	 private static final String TAG = "HeaderViewHolder";
	
	
	@Override
	public void setContent(Context context, int position, MenuItem content, int listSize, Object optinalParameter) {
		// Ranks 7 and above show the separator, and 6 and below hide it. Both branches set the
		// visibility, so a reused row is reset.
		if(content.getRank() > 6){
			get(R.id.image_view_separateur).setVisibility(View.VISIBLE);
		} else {
			get(R.id.image_view_separateur).setVisibility(View.GONE);
		}


	}
	
	

}
