/*
 * Shows a numbered checklist entry. The row's 1-based position selects a number drawable named
 * checklist_N, and the entry's value fills the text.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.model.Checklist;

import java.lang.reflect.Field;

public class ChecklistViewHolder extends AbstractViewHolder<Checklist> {

	@SuppressWarnings("unused")
    private static final String TAG = "ChecklistViewHolder";

	@Override
	public void setContent(Context context, int position, Checklist content, int listSize, Object optinalParameter) {
		get(R.id.number).setImageDrawable(context.getResources().getDrawable(getProperNumberImageId(position +1)));
		get(R.id.text_view_value).setText(content.getValue());
	}
	
	
	/**
	 * Finds the drawable id by reflection on R.drawable; getInt(null) works because the field is
	 * static. Position 0 looks up checklist_1 and position 4 looks up checklist_5. A missing field
	 * falls back to checklist_1.
	 */
	private int getProperNumberImageId(int number){
		int result = R.drawable.checklist_1;
		try {
			Field f = R.drawable.class.getField("checklist_" + number);
			result = f.getInt(null);
		}catch (Exception e) {}
		return result;
	}

}
