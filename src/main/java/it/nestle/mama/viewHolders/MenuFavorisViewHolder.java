/*
 * Draws one favourites menu entry. Rows before max_tabs use the "complete" image and later rows
 * the "folded" image. The first folded row also shows a separator. Images are found by reflection
 * from the item name plus a suffix, with a fixed default when no field matches. Any touch on the
 * row hides its separator.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.MenuItem;

import java.lang.reflect.Field;

public class MenuFavorisViewHolder extends AbstractViewHolder<MenuItem>{


	 @SuppressWarnings("unused")
	private static final String TAG = "MenuViewHolder";
	
	

	@Override
	public void setContent(Context context, int position, MenuItem content, int listSize, Object optinalParameter) {
		// max_tabs is stored as a string resource and must parse as an integer; otherwise
		// NumberFormatException is thrown.
		int maxTabs = Integer.parseInt(context.getString(R.string.max_tabs) );
		if(position < maxTabs){
			get(R.id.image_view_item).setImageDrawable(context.getResources().getDrawable(getFavorisCompleteNormalizedRessource(content)));
		}else{
			get(R.id.image_view_item).setImageDrawable(context.getResources().getDrawable(getFavorisFoldedNormalizedRessource(content)));
		}

        // With max_tabs = 4, rows 0 to 3 get complete images. Row 4 is the first folded row and
        // the only one showing the separator.
        if(position == maxTabs){
			get(R.id.separateur).setVisibility(View.VISIBLE)	;
		}else{
			get(R.id.separateur).setVisibility(View.GONE)	;
		}

        get(R.id.menu_favoris_row).getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                get(R.id.separateur).setVisibility(View.GONE)	;
                // Returning false leaves the touch unconsumed, so the row's click handling still
                // runs.
                return false;
            }
        });


	}
	
	/**
	 * For an item named X this reads X_favoris_complete, or X_favoris_complete_locked. A missing
	 * field leaves the tab_checklist default.
	 */
	public int getFavorisCompleteNormalizedRessource(MenuItem menuItem){
		int result = R.drawable.tab_checklist_favoris_complete;
		try{
			// Si l'objet est locké et que l'utilisateur n'est pas enregistré, on prend la version locked
			Field f;
			if(menuItem.isLocked() && !PrefsManager.isRegistered() ){
				f = R.drawable.class.getField(menuItem.getName() + "_favoris_complete_locked");
			}else{
				f = R.drawable.class.getField(menuItem.getName() + "_favoris_complete");
			}
			
			result = f.getInt(null);
		} catch (Exception e) {}
		return result;
	}
	
	public int getFavorisFoldedNormalizedRessource(MenuItem menuItem){
		int result = R.drawable.tab_checklist_favoris_folded;
		try{
			// Si l'objet est locké et que l'utilisateur n'est pas enregistré, on prend la version locked
			Field f;
			if(menuItem.isLocked() && !PrefsManager.isRegistered() ){
				f = R.drawable.class.getField(menuItem.getName() + "_favoris_folded_locked");
			}else{
				f = R.drawable.class.getField(menuItem.getName() + "_favoris_folded");
			}
			
			result = f.getInt(null);
		} catch (Exception e) {}
		return result;
	}
	
	

}
