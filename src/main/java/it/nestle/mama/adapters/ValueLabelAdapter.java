package it.nestle.mama.adapters;

import android.content.Context;

// TODO: completed by the issue "Weight tracker".
public class ValueLabelAdapter {

    public enum LabelOrientation { HORIZONTAL, VERTICAL }

    public ValueLabelAdapter(Context context, LabelOrientation orientation) { }
}
