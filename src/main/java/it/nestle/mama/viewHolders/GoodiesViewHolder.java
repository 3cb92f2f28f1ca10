/*
 * Binds a drawable supplied directly by the adapter to the row's image view, with no lookup or
 * loading.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.graphics.drawable.Drawable;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;

public class GoodiesViewHolder extends AbstractViewHolder<Drawable> {

    private static final String TAG = "GoodiesViewHolder";


    @Override
    public void setContent(Context context, int position, Drawable content, int listSize, Object optionalParameter) {

        get(R.id.goodies_image_view).setImageDrawable(content);

    }



}
