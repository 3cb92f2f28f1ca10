/*
 * A custom View that keeps a list of LinearSeries and two optional label adapters, and each setter
 * invalidates the view. On every draw it rescans all points for the bounds, rounds them outwards
 * to whole values, and places the plot rectangle using margins derived from the label text size.
 * It then draws the two axes, has each series draw itself through toX and toY, and steps the
 * labels along each axis. toX and toY read the bounds and mPlot that onDraw sets, so they only
 * give valid pixels during or after a draw.
 */
package it.nestle.mama.plots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import it.nestle.mama.adapters.ValueLabelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its series, in the order they were added, scaled to fit the view, with the labels of its
 * axis adapters on whole values.
 */
public class ChartView extends View {

    private static final String TAG = "ChartView";

    /** About this many labels on each axis. */
    private static final int LABEL_COUNT = 6;

    /**
     * Series are drawn in list order, so a later series paints over an earlier one.
     */
    private List<LinearSeries> mSeries = new ArrayList<LinearSeries>();

    private ValueLabelAdapter mLeftLabelAdapter;
    private ValueLabelAdapter mBottomLabelAdapter;

    private Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The values shown and the pixels they are drawn in. */
    private float mMinX, mMaxX, mMinY, mMaxY;
    private RectF mPlot = new RectF();

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAxisPaint.setColor(Color.GRAY);
        mLabelPaint.setColor(Color.DKGRAY);
        // Scaled pixels follow the user's font size setting, and this size also sets the plot
        // margins in onDraw.
        mLabelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addSeries(LinearSeries series) {
        mSeries.add(series);
        invalidate();
    }

    public void setLeftLabelAdapter(ValueLabelAdapter adapter) {
        mLeftLabelAdapter = adapter;
        invalidate();
    }

    public void setBottomLabelAdapter(ValueLabelAdapter adapter) {
        mBottomLabelAdapter = adapter;
        invalidate();
    }

    /**
     * Maps a value onto the plot's width. For example, with bounds 0 to 10, a left edge at 48 and
     * a width of 200, x = 5 gives 148.
     */
    float toX(float x) {
        return mPlot.left + (x - mMinX) / (mMaxX - mMinX) * mPlot.width();
    }

    /**
     * Subtracting from the bottom flips the axis, so mMinY lands on the bottom edge and larger
     * values sit higher.
     */
    float toY(float y) {
        return mPlot.bottom - (y - mMinY) / (mMaxY - mMinY) * mPlot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no series nothing is drawn, not even the axes.
        if (mSeries.isEmpty()) {
            return;
        }
        // Starting from the opposite extremes lets the first point set each bound.
        mMinX = mMinY = Float.MAX_VALUE;
        mMaxX = mMaxY = -Float.MAX_VALUE;
        for (LinearSeries series : mSeries) {
            for (PointF p : series.mPoints) {
                mMinX = Math.min(mMinX, p.x);
                mMaxX = Math.max(mMaxX, p.x);
                mMinY = Math.min(mMinY, p.y);
                mMaxY = Math.max(mMaxY, p.y);
            }
        }
        // Whole bounds, at least one unit wide.
        mMinX = (float) Math.floor(mMinX);
        // For example, y values from 0.3 to 4.2 give 0 to 5, and x values all equal to 1 give 1 to
        // 2. The +1 keeps the divisors in toX and toY above zero.
        mMinY = (float) Math.floor(mMinY);
        mMaxX = Math.max((float) Math.ceil(mMaxX), mMinX + 1);
        mMaxY = Math.max((float) Math.ceil(mMaxY), mMinY + 1);

        float text = mLabelPaint.getTextSize();
        // The margins leave four text heights on the left for the left labels, two at the bottom
        // for the bottom labels, and one at the top and right. With 24 px text in a 480 by 320
        // view, the plot spans from (96, 24) to (456, 272).
        mPlot.set(text * 4, text, getWidth() - text, getHeight() - text * 2);

        canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mAxisPaint);
        canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mAxisPaint);
        // The series come after the axes, so their lines cover them.
        for (LinearSeries series : mSeries) {
            series.draw(canvas, this);
        }

        if (mLeftLabelAdapter != null) {
            // Labels start at the first multiple of step that is not below the minimum. For a
            // range of 0 to 16, step = 3 gives labels at 0, 3, 6, 9, 12 and 15.
            int step = step(mMaxY - mMinY);
            for (float v = (float) Math.ceil(mMinY / step) * step; v <= mMaxY; v += step) {
                mLeftLabelAdapter.drawLabel(canvas, mLabelPaint, v, mPlot.left, toY(v));
            }
        }
        if (mBottomLabelAdapter != null) {
            int step = step(mMaxX - mMinX);
            for (float v = (float) Math.ceil(mMinX / step) * step; v <= mMaxX; v += step) {
                mBottomLabelAdapter.drawLabel(canvas, mLabelPaint, v, toX(v), mPlot.bottom);
            }
        }
    }

    /**
     * For a range of 16, ceil(16 / 6) = 3, and for a range of 5 the step is 1. The floor of 1
     * keeps the label loops advancing.
     */
    private static int step(float range) {
        return Math.max(1, (int) Math.ceil(range / LABEL_COUNT));
    }
}
