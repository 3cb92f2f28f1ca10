package it.nestle.mama.plots;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * The weights of a month: a line of LinearWeightPoints with a dot on each weight.
 */
public class WeightSeries extends LinearSeries {

    private static final String TAG = "WeightSeries";

    private static final float DOT_RADIUS = 6;

    public WeightSeries(int color) {
        super(color);
    }

    @Override
    void draw(Canvas canvas, ChartView chart) {
        super.draw(canvas, chart);
        for (PointF point : mPoints) {
            canvas.drawCircle(chart.toX(point.x), chart.toY(point.y), DOT_RADIUS, mPaint);
        }
    }
}
