package it.nestle.mama.plots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A filled area, closed from the last point back to the first.
 */
public class PolygonSeries extends LinearSeries {

    private static final String TAG = "PolygonSeries";

    public PolygonSeries(int color) {
        super(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    void draw(Canvas canvas, ChartView chart) {
        Path path = toPath(chart);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
