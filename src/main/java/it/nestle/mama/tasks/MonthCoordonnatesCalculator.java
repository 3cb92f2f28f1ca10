package it.nestle.mama.tasks;

import android.os.AsyncTask;

import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.plots.LinearSeries;
import it.nestle.mama.plots.PolygonSeries;
import it.nestle.mama.plots.WeightSeries;

// TODO: completed by the issue "Weight tracker".
public class MonthCoordonnatesCalculator extends AsyncTask<Void, Void, Void> {

    public interface OnMonthCoordonnatesComputedListener {
        void onMonthCoordonnateComputed(WeightSeries weightSerie, LinearSeries refSerieSuperior,
                LinearSeries refSerieInferior, LinearSeries zeroSerie, PolygonSeries polSerie);
    }

    public MonthCoordonnatesCalculator(DataBaseHelper helper, OnMonthCoordonnatesComputedListener listener, int month) { }

    @Override
    protected Void doInBackground(Void... params) { return null; }
}
