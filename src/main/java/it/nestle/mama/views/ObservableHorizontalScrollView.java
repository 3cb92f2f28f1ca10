package it.nestle.mama.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scroll changes and, once started with
 * startScrollerTask (when the finger is lifted), the moment the scrolling has stopped.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    @SuppressWarnings("unused")
    private static final String TAG = "ObservableHorizontalScrollView";

    /**
     * Delay in milliseconds between two checks of the scroll position.
     */
    private static final int CHECK_DELAY = 100;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    private OnScrollStoppedListener mOnScrollStoppedListener;

    private int mInitialPosition;

    /**
     * Scrolling has stopped when the position did not move during one delay, otherwise it checks
     * again.
     */
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (mInitialPosition == getScrollX()) {
                if (mOnScrollStoppedListener != null) {
                    mOnScrollStoppedListener.onScrollStopped();
                }
            } else {
                startScrollerTask();
            }
        }
    };

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        mOnScrollStoppedListener = listener;
    }

    public void startScrollerTask() {
        mInitialPosition = getScrollX();
        removeCallbacks(mScrollerTask);
        postDelayed(mScrollerTask, CHECK_DELAY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
