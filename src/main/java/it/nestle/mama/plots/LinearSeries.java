/*
 * A list of points that is drawn as one stroked path through the chart's toX and toY. Its
 * subclasses reuse toPath and change draw.
 */
package it.nestle.mama.plots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Points joined by a line, in the order they were added.
 */
public class LinearSeries {

    private static final String TAG = "LinearSeries";

    /**
     * Public, and read directly by ChartView; points added straight to this list are drawn the
     * same way as those added through addPoint.
     */
    public List<PointF> mPoints = new ArrayList<PointF>();

    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearSeries(int color) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width of 3 is in raw pixels and is not scaled by density.
        mPaint.setStrokeWidth(3);
    }

    public void addPoint(PointF point) {
        mPoints.add(point);
    }

    public int size() {
        return mPoints.size();
    }

    /**
     * Package-private; ChartView calls it from onDraw once its bounds are set.
     */
    void draw(Canvas canvas, ChartView chart) {
        canvas.drawPath(toPath(chart), mPaint);
    }

    /**
     * The points in the chart's pixels.
     */
    protected Path toPath(ChartView chart) {
        Path path = new Path();
        for (int i = 0; i < mPoints.size(); i++) {
            float x = chart.toX(mPoints.get(i).x);
            float y = chart.toY(mPoints.get(i).y);
            // moveTo on the first point keeps the path from starting at the origin. No points give
            // an empty path.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }
}
