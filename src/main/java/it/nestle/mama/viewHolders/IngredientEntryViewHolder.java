/*
 * Shows an ingredient line either as a heading without a bullet or as a bulleted entry. A
 * semicolon anywhere in the text marks a heading.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.view.View;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;

public class IngredientEntryViewHolder extends AbstractViewHolder<String> {

    @SuppressWarnings("unused")
    private static final String TAG = "IngredientEntryViewHolder";
    private static final String SEMICOLON = ";";

    @Override
    public void setContent(Context context, int position, String content, int listSize, Object optinalParameter) {

        //On modifie le layout pour afficher les entetes
        if(content.contains(SEMICOLON)){
            // Removes the first character regardless of where the semicolon sits, so the marker
            // vanishes only when it comes first: ";Dough" is shown as "Dough".
            StringBuilder builder = new StringBuilder(content);
            builder.deleteCharAt(0);


            get(R.id.text_view_name_without_bullet).setText(builder.toString()).setVisibility(View.VISIBLE);
            get(R.id.text_view_name).setVisibility(View.GONE);
        }else{
            get(R.id.text_view_name_without_bullet).setVisibility(View.GONE);
            get(R.id.text_view_name).setText(content).setVisibility(View.VISIBLE);

        }
    }

}
