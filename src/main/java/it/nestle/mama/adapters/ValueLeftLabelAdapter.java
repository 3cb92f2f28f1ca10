package it.nestle.mama.adapters;

import android.content.Context;

// TODO: completed by the issue "Weight tracker".
public class ValueLeftLabelAdapter extends ValueLabelAdapter {

    public ValueLeftLabelAdapter(Context context, LabelOrientation orientation) { super(context, orientation); }
}
