package it.nestle.mama.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Writes the labels of a chart's axis: HORIZONTAL under a bottom axis, VERTICAL beside a left
 * axis.
 */
public class ValueLabelAdapter {

    private static final String TAG = "ValueLabelAdapter";

    public enum LabelOrientation { HORIZONTAL, VERTICAL }

    protected Context mContext;

    private LabelOrientation mOrientation;

    public ValueLabelAdapter(Context context, LabelOrientation orientation) {
        mContext = context;
        mOrientation = orientation;
    }

    public String getLabel(float value) {
        return Integer.toString(Math.round(value));
    }

    /**
     * Writes the label of value at the axis point (x, y), in pixels.
     */
    public void drawLabel(Canvas canvas, Paint paint, float value, float x, float y) {
        float size = paint.getTextSize();
        if (mOrientation == LabelOrientation.HORIZONTAL) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getLabel(value), x, y + size * 1.2f, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(getLabel(value), x - size / 2, y + size / 3, paint);
        }
    }
}
