package it.nestle.mama.plots;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import it.nestle.mama.adapters.ValueLabelAdapter;

// TODO: completed by the issue "Weight tracker".
public class ChartView extends View {

    public ChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void addSeries(LinearSeries series) { }
    public void addSeries(PolygonSeries series) { }
    public void setLeftLabelAdapter(ValueLabelAdapter adapter) { }
    public void setBottomLabelAdapter(ValueLabelAdapter adapter) { }
}
