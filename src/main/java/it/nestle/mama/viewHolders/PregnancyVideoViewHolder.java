/*
 * Shows a pregnancy video row with an image found by drawable name and one line of text: the title
 * in a colored font, followed by the description.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.text.Html;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.model.PregnancyVideo;

import java.lang.reflect.Field;

public class PregnancyVideoViewHolder extends AbstractViewHolder<PregnancyVideo> {

	 @SuppressWarnings("unused")
    private static final String TAG = "PregnancyVideoViewHolder";

	@Override
	public void setContent(Context context, int position, PregnancyVideo content, int listSize, Object optionalParameter) {
		get(R.id.image_view_video).setImageDrawable(context.getResources().getDrawable(getNormalizedImage(content.getDrawableName())));
        get(R.id.text_view_video_name).setText(Html.fromHtml(createDoubleString(content)));
	}

    /**
     * Builds one HTML string: the title wrapped in a font tag, then a space and the description.
     * Html.fromHtml renders the title in that color.
     */
    private String createDoubleString(PregnancyVideo video){
        StringBuilder result = new StringBuilder();
        result.append("<font color='#D93ACB'>")
                .append(video.getTitle())
                .append("</font>")
                .append(" ")
                .append(video.getDescription());
        return result.toString();
    }

    /**
     * An unknown name or any reflection failure yields tab_checklist_favoris_complete.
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
