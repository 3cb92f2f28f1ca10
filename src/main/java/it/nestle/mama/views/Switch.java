package it.nestle.mama.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

// TODO: completed by the issue "Account".
public class Switch extends CompoundButton {

    public Switch(Context context, AttributeSet attrs) { super(context, attrs); }
}
