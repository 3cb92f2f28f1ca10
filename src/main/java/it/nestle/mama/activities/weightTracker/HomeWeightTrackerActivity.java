/*
 * Records a weight for today and shows a pager of nine monthly curves, one page per month of
 * pregnancy. onCreate fills the month list with 1 to 9 and calls showCurves. showCurves sets a
 * fresh adapter and turns to the page of the latest month whose start has passed. onClickSave
 * parses the typed weight and stores it under today's local midnight through the database helper.
 * It then clears the field and calls showCurves again, so the pages include the new point.
 */
package it.nestle.mama.activities.weightTracker;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.fragmentAdapter.CurveViewPagerAdapter;
import it.nestle.mama.tasks.MonthCoordonnatesCalculator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Takes today's weight and shows one weight curve per month of pregnancy, opened on the current
 * month.
 */
public class HomeWeightTrackerActivity extends AbstractSlidingActivity {

    @SuppressWarnings("unused")
    private static final String TAG = "HomeWeightTrackerActivity";

    /**
     * Both the number of pages and the highest month the current-page search may reach.
     */
    private static final int MONTHS_OF_PREGNANCY = 9;

    private EditText mWeightEditText;
    private ViewPager mViewPager;
    private List<Integer> mMonthList = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_home_weight_tracker);
        mWeightEditText = (EditText) findViewById(R.id.edit_text_weight);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        for (int month = 1; month <= MONTHS_OF_PREGNANCY; month++) {
            mMonthList.add(month);
        }
        showCurves();
    }

    /**
     * A new adapter makes every page compute its curve again.
     */
    private void showCurves() {
        mViewPager.setAdapter(new CurveViewPagerAdapter(getSupportFragmentManager(), mMonthList));

        int month = 1;
        long now = System.currentTimeMillis();
        // Steps forward while the next month has already started, so month ends as the latest
        // started month, capped at 9. Example: if month 4 has started but month 5 has not, month
        // goes 1, 2, 3, 4 and the loop stops. Before month 2 starts, month stays 1.
        while (month < MONTHS_OF_PREGNANCY && MonthCoordonnatesCalculator.getMonthStart(month + 1).getTimeInMillis() <= now) {
            month++;
        }
        // Pages are zero-based while months start at 1, so month 4 opens page 3.
        mViewPager.setCurrentItem(month - 1);
    }

    public void onClickSave(View v) {
        float weight;
        try {
            // Italian keyboards type a decimal comma.
            weight = Float.parseFloat(mWeightEditText.getText().toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.weight_tracker_invalid_weight, Toast.LENGTH_SHORT).show();
            return;
        }

        // Zeroing the time fields gives every save made on the same day the same local-midnight
        // timestamp.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        getDataBaseHelper().insertWeight(today.getTimeInMillis(), weight);

        mWeightEditText.setText("");
        showCurves();
    }
}
