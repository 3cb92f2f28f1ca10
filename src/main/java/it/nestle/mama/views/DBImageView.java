package it.nestle.mama.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import it.nestle.mama.helpers.DataBaseHelper;

/**
 * An ImageView that shows a pregnancy video section's image, stored in the database as image data.
 */
public class DBImageView extends ImageView {

    private static final String TAG = "DBImageView";

    public DBImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void load(int sectionId, DataBaseHelper helper) {
        byte[] data = helper.queryPregnancyVideoSectionImage(sectionId);
        setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
