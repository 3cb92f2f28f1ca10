package it.nestle.mama.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;

/**
 * View helpers shared by the screens.
 */
public class ViewUtils {

    public interface OnViewClickedListener {
        void onViewClicked(int position);
    }

    public static boolean isHoneycombOrSuperior() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    // TODO: completed by the issue "Birth announcement".
    public static View createBirthLinearLayout(ArrayAdapter<?> adapter, Context context,
            OnViewClickedListener listener, boolean isSelectable, int selectedPosition) {
        return new View(context);
    }

    // TODO: completed by the issue "Birth announcement".
    public static View createLinearLayoutWithGreyBounds(ArrayAdapter<?> adapter, Context context,
            OnViewClickedListener listener, boolean isSelectable) {
        return new View(context);
    }
}
