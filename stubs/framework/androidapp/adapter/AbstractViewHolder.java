// Stand-in for the framework.androidapp list adapter library, which no registry serves: only the members this app calls.
package framework.androidapp.adapter;

import android.content.Context;
import android.view.View;

import framework.androidapp.UiUtils.ViewHelper;

/**
 * Holds one row view of an {@link AdvancedListAdapter}. Subclasses need a no-argument
 * constructor; the adapter hands the row view over before the first setContent.
 */
public abstract class AbstractViewHolder<T> {

    private ViewHelper mViewHelper;

    void setView(View view) {
        mViewHelper = new ViewHelper(view);
    }

    /**
     * Wraps the row's child view with this id.
     */
    public ViewHelper.ViewWrapper get(int id) {
        return mViewHelper.get(id);
    }

    /**
     * Binds the item at position; listSize is the adapter's count and optionalParameter the
     * object given to the adapter (may be null).
     */
    public abstract void setContent(Context context, int position, T content, int listSize, Object optionalParameter);
}
