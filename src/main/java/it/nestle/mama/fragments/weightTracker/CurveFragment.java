package it.nestle.mama.fragments.weightTracker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.adapters.ValueLabelAdapter;
import it.nestle.mama.adapters.ValueLeftLabelAdapter;
import it.nestle.mama.plots.ChartView;
import it.nestle.mama.plots.LinearSeries;
import it.nestle.mama.plots.LinearWeightPoint;
import it.nestle.mama.plots.PolygonSeries;
import it.nestle.mama.plots.WeightSeries;
import it.nestle.mama.tasks.MonthCoordonnatesCalculator;

/**
 * Display the weight curve for given month of pregnancy.
 *
 */
@SuppressLint("ValidFragment")
public class CurveFragment extends Fragment implements MonthCoordonnatesCalculator.OnMonthCoordonnatesComputedListener {

	private static final String TAG = "CurveFragment";

	// the ChartView object
	private ChartView mChartView;

	// this month number in pregnancy
	private int mMonthInPregnancy;

	// the text displayed when no value are in DB for this month
	private TextView mNoValueTextView;

	// caching the last local point
	private LinearWeightPoint mLastLocalPoint;

	/**
	 * Static method to retrieve a CurveFragment object.
	 * @param month_number
	 * @return a CurveFragment object for given month
	 */
	public static CurveFragment newInstance(int month_number) {
		// The month is stored in the arguments rather than a field so that onCreate can read it
		// back, including when the framework re-creates the fragment.
		CurveFragment fragment = new CurveFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("monthNumber", month_number);
		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance. Fragments built any other way have no
        // arguments, and this line then fails.
        mMonthInPregnancy = getArguments().getInt("monthNumber");
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// View creation.
		View v = inflater
				.inflate(R.layout.fragment_curve, null);

		// Bind ui
		bindViews(v);

		// Compute background coordinates
		MonthCoordonnatesCalculator task = new MonthCoordonnatesCalculator(((AbstractSlidingActivity)getActivity()).getDataBaseHelper(), this, mMonthInPregnancy);
		// The task's callback writes to mChartView and mNoValueTextView, so the views are bound
		// before it starts. The host activity must be an AbstractSlidingActivity for the cast
		// above.
		task.execute();

		return v;
	}

	/**
	 * Bind View items.
	 */
	public void bindViews(View v) {
		mChartView = (ChartView) v.findViewById(R.id.chart_view);
		mNoValueTextView = (TextView) v.findViewById(R.id.text_view_no_values);
	}

	/**
	 * The chart, including the reference and polygon series, is shown only when the weight series
	 * has at least one point. Otherwise only the no-value text is visible.
	 */
	@Override
	public void onMonthCoordonnateComputed(WeightSeries weight_serie, LinearSeries ref_serie_superior, LinearSeries ref_serie_inferior, LinearSeries zero_serie, PolygonSeries pol_serie) {

		// Only if we can add at least one point
		if(weight_serie.size() > 0){
		
			// Add serie to ChartView
			mChartView.addSeries(ref_serie_superior);
			mChartView.addSeries(ref_serie_inferior);
			mChartView.addSeries(pol_serie);
			mChartView.addSeries(weight_serie);
	
			// Customize it
			mChartView.setLeftLabelAdapter(new ValueLeftLabelAdapter(getActivity(), ValueLabelAdapter.LabelOrientation.VERTICAL));
			mChartView.setBottomLabelAdapter(new ValueLabelAdapter(getActivity(), ValueLabelAdapter.LabelOrientation.HORIZONTAL));
	
			// Set visibility
			mChartView.setVisibility(View.VISIBLE);
			mNoValueTextView.setVisibility(View.GONE);
			
			// The size check above guarantees index size()-1 exists. The cast assumes the weight
			// series holds LinearWeightPoint items.
			mLastLocalPoint = (LinearWeightPoint) weight_serie.mPoints.get(weight_serie.size()-1);
		}
		else{
			// Cleared so that a month without values reports null rather than a point kept from an
			// earlier result.
			mLastLocalPoint = null;
			mChartView.setVisibility(View.GONE);
			mNoValueTextView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returns the last local point computed.
	 * @return LinearWeightPoint if set, null otherwise.
	 */
	public LinearWeightPoint getLatestLocalPoint(){
		// Null until the calculation has called back, and null again when the month has no weight
		// values.
		return mLastLocalPoint;
	}
}
