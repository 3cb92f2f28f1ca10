/*
 * Builds a horizontal LinearLayout from the views of an ArrayAdapter. The two public variants only
 * pick the background drawable and the first selection, and both delegate to createLinearLayout. A
 * tap reports the child's position to the listener, and in a selectable row it leaves only that
 * child selected. isHoneycombOrSuperior compares the running API level with Honeycomb.
 */
package it.nestle.mama.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import it.nestle.mama.R;

/**
 * View helpers shared by the screens.
 */
public class ViewUtils {

    /**
     * The position is the adapter index, which is also the child's index in the row.
     */
    public interface OnViewClickedListener {
        void onViewClicked(int position);
    }

    public static boolean isHoneycombOrSuperior() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * A horizontal row of the adapter's views; when selectable, the view at selectedPosition
     * starts selected and a tap moves the selection.
     */
    public static View createBirthLinearLayout(ArrayAdapter<?> adapter, Context context,
            OnViewClickedListener listener, boolean isSelectable, int selectedPosition) {
        return createLinearLayout(adapter, context, listener, isSelectable, selectedPosition,
                R.drawable.birth_item_bounds);
    }

    /**
     * The same row, each view framed in grey (the selected one in pink), nothing selected first.
     */
    public static View createLinearLayoutWithGreyBounds(ArrayAdapter<?> adapter, Context context,
            OnViewClickedListener listener, boolean isSelectable) {
        // -1 matches no index, so no child starts selected.
        return createLinearLayout(adapter, context, listener, isSelectable, -1,
                R.drawable.goodies_item_bounds);
    }

    private static View createLinearLayout(ArrayAdapter<?> adapter, Context context,
            final OnViewClickedListener listener, final boolean isSelectable, int selectedPosition,
            int boundsResId) {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Every view is built at once, with no convertView to recycle. The row is a snapshot:
        // later changes to the adapter do not reach it.
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy that the anonymous click listener can capture.
            final int position = i;
            View child = adapter.getView(i, null, layout);
            child.setBackgroundResource(boundsResId);
            // A row that is not selectable never shows a selection, even when selectedPosition
            // matches.
            child.setSelected(isSelectable && i == selectedPosition);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the listener runs, so the listener already sees
                    // it; tapping the third of four children leaves only index 2 selected.
                    if (isSelectable) {
                        for (int j = 0; j < layout.getChildCount(); j++) {
                            layout.getChildAt(j).setSelected(j == position);
                        }
                    }
                    // Called on every tap whether or not the row is selectable, so listener must
                    // not be null.
                    listener.onViewClicked(position);
                }
            });
            layout.addView(child);
        }
        return layout;
    }
}
