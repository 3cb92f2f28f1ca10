/*
 * Fills an advice row. The first two positions get a fixed pictogram and mark their Advice as mum
 * (position 0) or baby (position 1). The top and bottom texts are shown depending on whether a
 * bottom text exists.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.view.View;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.model.Advice;

public class AdviceViewHolder extends AbstractViewHolder<Advice>{

    private static final String TAG = "AdviceViewHolder";


    @Override
    public void setContent(Context context, int position, Advice content, int listSize, Object optinalParameter) {

        // Only positions 0 and 1 change the picto and set the model flags. Later positions keep
        // whatever picto the view already shows.
        if(position == 0){

            get(R.id.image_view_picto).setImageDrawable(context.getResources().getDrawable(R.drawable.picto_femme));
            content.setIsMum();
        }else if(position == 1){
            get(R.id.image_view_picto).setImageDrawable(context.getResources().getDrawable(R.drawable.picto_bebe));
            content.setIsBaby();
        }

        // A null or empty bottom text hides the bottom view and sets only the top text. The top
        // view's visibility is not changed in that branch.
        if(content.getTextBottom() == null || content.getTextBottom().equals("")){
            get(R.id.text_bottom).setVisibility(View.GONE);
            get(R.id.text_top).setText(content.getTextTop());
        }else{
            get(R.id.text_top).setVisibility(View.VISIBLE);
            get(R.id.text_bottom).setVisibility(View.VISIBLE);
            get(R.id.text_top).setText(content.getTextTop());
            get(R.id.text_bottom).setText(content.getTextBottom());
        }


    }



}
