/*
 * Fills one row of the contraction history with its time, duration, frequency and intensity. The
 * first NB_HIGHT_LIGHT rows form a framed block with pink text on the uneven background. Later
 * rows alternate backgrounds by position and use black text. The count is static, shared by every
 * instance and changed through setNb_hight_light.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.model.Contraction;
import it.nestle.mama.utils.NestleTimeUtils;

public class ContractionViewHolder extends AbstractViewHolder<Contraction>{

    private static final String TAG = "ContractionViewHolder";
    /**
     * Number of leading rows drawn highlighted. It is static and mutable, so one value covers
     * every contraction list.
     */
    private static int NB_HIGHT_LIGHT = 3;


    @Override
    public void setContent(Context context, int position, Contraction content, int listSize, Object optionalParameter) {

        get(R.id.border_top).setVisibility(position == 0 && NB_HIGHT_LIGHT > 0 ? View.VISIBLE : View.INVISIBLE);
        get(R.id.border_right).setVisibility(position < NB_HIGHT_LIGHT ? View.VISIBLE : View.INVISIBLE);
        get(R.id.border_left).setVisibility(position < NB_HIGHT_LIGHT ? View.VISIBLE : View.INVISIBLE);
        get(R.id.border_bottom).setVisibility(position == NB_HIGHT_LIGHT - 1 ? View.VISIBLE : View.INVISIBLE);

        // Same test as position < NB_HIGHT_LIGHT. Past the block, odd positions (3, 5) take the
        // uneven color and even ones (4, 6) the even color. Both branches set the background and
        // all four text colors, so a reused row keeps no earlier styling.
        if(position <= NB_HIGHT_LIGHT -1){
            get(R.id.container_item).setBackgroundColor(context.getResources().getColor(R.color.contractor_uneven));
            get(R.id.text_date).setTextColor(context.getResources().getColor(R.color.pink));
            get(R.id.text_duration).setTextColor(context.getResources().getColor(R.color.pink));
            get(R.id.text_frequency).setTextColor(context.getResources().getColor(R.color.pink));
            get(R.id.text_intencity).setTextColor(context.getResources().getColor(R.color.pink));

        }else{

            get(R.id.container_item).setBackgroundColor(
                    position % 2 != 0 ?
                            context.getResources().getColor(R.color.contractor_uneven) :
                            context.getResources().getColor(R.color.contractor_even));

            get(R.id.text_date).setTextColor(context.getResources().getColor(R.color.black));
            get(R.id.text_duration).setTextColor(context.getResources().getColor(R.color.black));
            get(R.id.text_frequency).setTextColor(context.getResources().getColor(R.color.black));
            get(R.id.text_intencity).setTextColor(context.getResources().getColor(R.color.black));
        }


        get(R.id.text_date).setText(DateFormat.format("kk:mm dd/MM", content.getDate()));
        get(R.id.text_duration).setText(NestleTimeUtils.formatDuration(content.getDuration()));
        get(R.id.text_frequency).setText(NestleTimeUtils.formatDuration(content.getFrequency()));
        get(R.id.text_intencity).setText(Integer.toString(content.getIntencity()));
    }

    /**
     * Changes the highlight count for all instances. Rows already bound keep their look until they
     * are bound again.
     */
    public static void setNb_hight_light(int nb){
        NB_HIGHT_LIGHT = nb;
    }
}
