/*
 * Labels left-axis values by rounding them to a whole number and placing it in a string resource,
 * keeping the parent's drawing.
 */
package it.nestle.mama.adapters;

import android.content.Context;

import it.nestle.mama.R;

/**
 * Labels of the left axis: the kg gained.
 */
public class ValueLeftLabelAdapter extends ValueLabelAdapter {

    private static final String TAG = "ValueLeftLabelAdapter";

    public ValueLeftLabelAdapter(Context context, LabelOrientation orientation) {
        super(context, orientation);
    }

    @Override
    public String getLabel(float value) {
        // Math.round on a float gives an int, so 2.5 becomes 3 before formatting.
        return mContext.getString(R.string.weight_tracker_label_kg, Math.round(value));
    }
}
