// Stand-in for the framework.androidapp UI helper library, which no registry serves: only the members this app calls.
package framework.androidapp.UiUtils;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds views of an activity or of a view tree and wraps them in a chainable {@link ViewWrapper}.
 * Views are looked up on each {@link #get(int)} call, so a helper built before setContentView
 * still works afterwards.
 */
public class ViewHelper {

    private Activity mActivity;
    private View mRoot;

    public ViewHelper(Activity activity) {
        mActivity = activity;
    }

    public ViewHelper(View root) {
        mRoot = root;
    }

    /**
     * Wraps the view with this id; the wrapper holds null when no such view exists.
     */
    public ViewWrapper get(int id) {
        View view = mActivity != null ? mActivity.findViewById(id) : mRoot.findViewById(id);
        return new ViewWrapper(view);
    }

    /**
     * Chainable wrapper over one view. Text methods need a TextView, image methods an ImageView.
     */
    public static class ViewWrapper {

        private final View mView;

        ViewWrapper(View view) {
            mView = view;
        }

        public View getView() {
            return mView;
        }

        public CharSequence getText() {
            return ((TextView) mView).getText();
        }

        public ViewWrapper setText(CharSequence text) {
            ((TextView) mView).setText(text);
            return this;
        }

        public ViewWrapper setTextColor(int color) {
            ((TextView) mView).setTextColor(color);
            return this;
        }

        public ViewWrapper setTypeface(Typeface typeface) {
            ((TextView) mView).setTypeface(typeface);
            return this;
        }

        public ViewWrapper setImageDrawable(Drawable drawable) {
            ((ImageView) mView).setImageDrawable(drawable);
            return this;
        }

        public ViewWrapper setScaleType(ImageView.ScaleType scaleType) {
            ((ImageView) mView).setScaleType(scaleType);
            return this;
        }

        public ViewWrapper setVisibility(int visibility) {
            mView.setVisibility(visibility);
            return this;
        }

        public ViewWrapper setVisible() {
            return setVisibility(View.VISIBLE);
        }

        public ViewWrapper setVisibilityGone() {
            return setVisibility(View.GONE);
        }

        public ViewWrapper setEnabled(boolean enabled) {
            mView.setEnabled(enabled);
            return this;
        }

        public ViewWrapper setOnClickListener(View.OnClickListener listener) {
            mView.setOnClickListener(listener);
            return this;
        }

        public ViewWrapper setBackgroundColor(int color) {
            mView.setBackgroundColor(color);
            return this;
        }

        public ViewWrapper setBackgroundDrawable(Drawable drawable) {
            mView.setBackground(drawable);
            return this;
        }
    }
}
