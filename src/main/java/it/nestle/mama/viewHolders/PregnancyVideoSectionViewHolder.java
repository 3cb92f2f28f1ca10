/*
 * Shows a video section row: its name, plus an image loaded by section id through the
 * DataBaseHelper passed as the optional parameter.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.PregnancyVideoSection;
import it.nestle.mama.views.DBImageView;

import java.lang.reflect.Field;

public class PregnancyVideoSectionViewHolder extends AbstractViewHolder<PregnancyVideoSection> {

	 @SuppressWarnings("unused")
    private static final String TAG = "PregnancyVideoSectionViewHolder";

	@Override
	public void setContent(Context context, int position, PregnancyVideoSection content, int listSize, Object optionalParameter) {
		DBImageView imv = (DBImageView)  get(R.id.image_view_section).getView();
		// optionalParameter must be a DataBaseHelper; anything else throws ClassCastException
		// here.
		imv.load(content.getId(), (DataBaseHelper) optionalParameter);
		get(R.id.text_view_section_name).setText(content.getName());
	}

    /**
     * Resolves a drawable id by exact field name through reflection. It falls back to
     * tab_checklist_favoris_complete when no field matches.
     */
    public int getNormalizedImage(String name){
        int result = R.drawable.tab_checklist_favoris_complete;
		try{
			Field f = R.drawable.class.getField(name);
            result = f.getInt(null);
		} catch (Exception e) {}
		return result;
    }


}
