package it.nestle.mama.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import it.nestle.mama.helpers.DataBaseHelper;

// TODO: completed by the issue "Pregnancy videos".
public class DBImageView extends ImageView {

    public DBImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void load(int sectionId, DataBaseHelper helper) { }
}
