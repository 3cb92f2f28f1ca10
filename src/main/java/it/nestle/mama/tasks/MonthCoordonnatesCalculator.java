package it.nestle.mama.tasks;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;

import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.plots.LinearSeries;
import it.nestle.mama.plots.LinearWeightPoint;
import it.nestle.mama.plots.PolygonSeries;
import it.nestle.mama.plots.WeightSeries;
import it.nestle.mama.utils.NestleTimeUtils;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Builds the curves of one month of pregnancy: x is the day of that month (1 for its first day),
 * y the kg gained since the first weight entered, against the recommended gain's band.
 */
public class MonthCoordonnatesCalculator extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "MonthCoordonnatesCalculator";

    private static final long DAY_IN_MS = TimeUnit.DAYS.toMillis(1);

    /** Recommended gain (kg) at the end of the pregnancy: the band's upper and lower bound. */
    private static final float UPPER_GAIN = 16f;
    private static final float LOWER_GAIN = 11.5f;

    private static final int PREGNANCY_DAYS = NestleTimeUtils.PREGNANCY_WEEKS * 7;

    public interface OnMonthCoordonnatesComputedListener {
        void onMonthCoordonnateComputed(WeightSeries weightSerie, LinearSeries refSerieSuperior,
                LinearSeries refSerieInferior, LinearSeries zeroSerie, PolygonSeries polSerie);
    }

    private DataBaseHelper mHelper;
    private OnMonthCoordonnatesComputedListener mListener;
    private int mMonth;

    private WeightSeries mWeightSerie = new WeightSeries(Color.rgb(0xD9, 0x3A, 0xCB));
    private LinearSeries mRefSerieSuperior = new LinearSeries(Color.rgb(0x43, 0xA0, 0x47));
    private LinearSeries mRefSerieInferior = new LinearSeries(Color.rgb(0x43, 0xA0, 0x47));
    private LinearSeries mZeroSerie = new LinearSeries(Color.GRAY);
    private PolygonSeries mPolSerie = new PolygonSeries(Color.argb(0x40, 0x43, 0xA0, 0x47));

    public MonthCoordonnatesCalculator(DataBaseHelper helper, OnMonthCoordonnatesComputedListener listener, int month) {
        mHelper = helper;
        mListener = listener;
        mMonth = month;
    }

    /**
     * Local midnight of the first day of the given month of pregnancy (1 to 9), the pregnancy
     * starting as in NestleTimeUtils.computeDifference for the stored birth date.
     */
    public static Calendar getMonthStart(int month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(PrefsManager.getBirthDate() - NestleTimeUtils.PREGNANCY_WEEKS * NestleTimeUtils.WEEK_IN_MS);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, month - 1);
        return c;
    }

    @Override
    protected Void doInBackground(Void... params) {
        long start = getMonthStart(1).getTimeInMillis();
        long from = getMonthStart(mMonth).getTimeInMillis();
        long to = getMonthStart(mMonth + 1).getTimeInMillis();
        int length = days(from, to);

        Float first = mHelper.queryFirstWeight();
        for (Map.Entry<Long, Float> weight : mHelper.queryWeights(from, to).entrySet()) {
            mWeightSerie.addPoint(new LinearWeightPoint(days(from, weight.getKey()) + 1, weight.getValue() - first));
        }

        // The band runs from the month's first day to its last.
        int firstDay = days(start, from);
        int lastDay = firstDay + length - 1;
        mRefSerieSuperior.addPoint(new PointF(1, gain(UPPER_GAIN, firstDay)));
        mRefSerieSuperior.addPoint(new PointF(length, gain(UPPER_GAIN, lastDay)));
        mRefSerieInferior.addPoint(new PointF(1, gain(LOWER_GAIN, firstDay)));
        mRefSerieInferior.addPoint(new PointF(length, gain(LOWER_GAIN, lastDay)));
        mZeroSerie.addPoint(new PointF(1, 0));
        mZeroSerie.addPoint(new PointF(length, 0));

        mPolSerie.mPoints.addAll(mRefSerieSuperior.mPoints);
        mPolSerie.addPoint(mRefSerieInferior.mPoints.get(1));
        mPolSerie.addPoint(mRefSerieInferior.mPoints.get(0));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        mListener.onMonthCoordonnateComputed(mWeightSerie, mRefSerieSuperior, mRefSerieInferior, mZeroSerie, mPolSerie);
    }

    /**
     * Recommended gain after the given day of pregnancy, growing linearly up to totalGain.
     */
    private static float gain(float totalGain, int day) {
        return totalGain * day / PREGNANCY_DAYS;
    }

    /**
     * Whole days between two local midnights; rounding absorbs a daylight saving hour.
     */
    private static int days(long from, long to) {
        return Math.round((to - from) / (float) DAY_IN_MS);
    }
}
