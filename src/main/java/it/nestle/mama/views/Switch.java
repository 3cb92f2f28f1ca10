package it.nestle.mama.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import it.nestle.mama.R;

/**
 * An on/off switch: a click toggles it, its image shows the state.
 */
public class Switch extends CompoundButton {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(R.drawable.switch_selector);
    }
}
