package it.nestle.mama.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

// TODO: completed by the issue "Pregnancy calendar, due date, expert and the plain module screens".
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) { }
    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) { }
    public void startScrollerTask() { }
}
