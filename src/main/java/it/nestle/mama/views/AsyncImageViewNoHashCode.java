package it.nestle.mama.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// TODO: completed by the issue "Birth announcement".
public class AsyncImageViewNoHashCode extends ImageView {

    public AsyncImageViewNoHashCode(Context context, AttributeSet attrs) { super(context, attrs); }

    public void load(String key) { }
}
