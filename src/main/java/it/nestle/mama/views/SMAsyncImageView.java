package it.nestle.mama.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// TODO: completed by the issue "Mood sharing and stop motion".
public class SMAsyncImageView extends ImageView {

    public SMAsyncImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void load(String key) { }
}
