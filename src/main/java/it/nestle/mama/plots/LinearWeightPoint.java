package it.nestle.mama.plots;

import android.graphics.PointF;

/**
 * One weight of the curve: x the day of the month of pregnancy, y the kg gained.
 */
public class LinearWeightPoint extends PointF {

    public LinearWeightPoint(float day, float gain) {
        super(day, gain);
    }
}
