/*
 * Reads the three day timestamps from the intent and builds the list of calendar month indices
 * from the ovulation's month through the urine test's month, inclusive. It hands that list and the
 * three days to CalendarViewPagerAdapter, which makes one page per month.
 */
package it.nestle.mama.activities.ovulationCalendar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.fragmentAdapter.CalendarViewPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month pages of the cycle, from the ovulation's month to the urine test's month.
 */
public class CalendarViewActivity extends AbstractSlidingActivity {

    @SuppressWarnings("unused")
    private static final String TAG = "CalendarViewActivity";

    public static final String EXTRA_OVULATION_DAY = "com.nestle.devenirmaman.ovulation_day";
    public static final String EXTRA_NIDATION_DAY = "com.nestle.devenirmaman.nidation_day";
    public static final String EXTRA_URINE_TEST_DAY = "com.nestle.devenirmaman.urine_test_day";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_calendar_view);

        long ovulationDay = getIntent().getLongExtra(EXTRA_OVULATION_DAY, 0);
        long nidationDay = getIntent().getLongExtra(EXTRA_NIDATION_DAY, 0);
        long urineTestDay = getIntent().getLongExtra(EXTRA_URINE_TEST_DAY, 0);

        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(ovulationDay);
        // Moving to day 1 makes every add(MONTH, 1) step land on the start of the next month, so
        // the loop only compares year and month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(urineTestDay);

        List<Integer> monthList = new ArrayList<Integer>();
        // Comparing the year first handles a cycle that crosses New Year. For example, ovulation
        // in December and the test in January gives month indices 11 and then 0.
        while (month.get(Calendar.YEAR) < last.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                        && month.get(Calendar.MONTH) <= last.get(Calendar.MONTH))) {
            // Only the 0-based month number is stored, not its year, so the adapter receives month
            // indices alone.
            monthList.add(month.get(Calendar.MONTH));
            month.add(Calendar.MONTH, 1);
        }

        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new CalendarViewPagerAdapter(getSupportFragmentManager(), monthList, ovulationDay,
                nidationDay, urineTestDay));
    }
}
