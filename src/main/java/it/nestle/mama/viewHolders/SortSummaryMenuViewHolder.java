/*
 * Shows a menu item in the sort summary as an image chosen by reflection from the item name.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.MenuItem;

import java.lang.reflect.Field;

public class SortSummaryMenuViewHolder extends AbstractViewHolder<MenuItem>{


	 private static final String TAG = "MenuViewHolder";
	


	@Override
	public void setContent(Context context, int position, MenuItem content,	int listSize, Object optinalParameter) {
        get(R.id.image_view_item).setImageDrawable(context.getResources().getDrawable(getBgNormalizedRessource(content)));
	}
	
	/**
	 * Reads the field named after the item plus _sort_summary, or plus _sort_summary_locked. Any
	 * failure returns tab_calendar_sort_summary.
	 */
	public int getBgNormalizedRessource(MenuItem menuItem){
		int result = R.drawable.tab_calendar_sort_summary;
		try{
			// Si l'objet est locké et que l'utilisateur n'est pas enregistré, on prend la version locked
			Field f;
			if(menuItem.isLocked() && !PrefsManager.isRegistered() ){
				f = R.drawable.class.getField(menuItem.getName() + "_sort_summary_locked");
			}else{
				f = R.drawable.class.getField(menuItem.getName() + "_sort_summary");
			}
			
			result = f.getInt(null);
		} catch (Exception e) {}
		return result;
	}

	
	

}
