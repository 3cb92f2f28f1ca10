/*
 * Robolectric tests for the weight tracker: one chart page per pregnancy month, weights saved from
 * the form, and the MonthCoordonnatesCalculator task that turns a month's weights into plotted
 * series. The pregnancy is placed in time by storing a birth date derived from a chosen start, and
 * weights are keyed by local midnight, which the midnight helper reproduces. The page helper waits
 * until a month's fragment has decided between the chart and the no-values text, because that
 * decision arrives after the month's coordinates are computed.
 */
package it.nestle.mama.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import it.nestle.mama.R;
import it.nestle.mama.activities.weightTracker.HomeWeightTrackerActivity;
import it.nestle.mama.fragments.weightTracker.CurveFragment;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.plots.LinearSeries;
import it.nestle.mama.plots.PolygonSeries;
import it.nestle.mama.plots.WeightSeries;
import it.nestle.mama.tasks.MonthCoordonnatesCalculator;
import it.nestle.mama.utils.NestleTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeightTrackerTest {

    @Test
    public void currentMonthShowsTheChartOfItsWeightsAndAnEmptyMonthTheText() throws Exception {
        // The pregnancy started 4 months and 9 days ago: its 5th month began a few days ago.
        Calendar start = Calendar.getInstance();
        // Going back 4 months and 9 days makes month 5, pager position 4, the current month.
        start.add(Calendar.MONTH, -4);
        start.add(Calendar.DAY_OF_YEAR, -9);
        setPregnancyStart(start);
        HomeWeightTrackerActivity activity = Robolectric.buildActivity(HomeWeightTrackerActivity.class).setup().get();
        // Waits for month 5 to finish its first computation before weights are added, so the page
        // computed later on reflects them.
        page(activity, 4);
        // Inserts 60 at five days ago and 61 at two days ago, both inside month 5. The form then
        // saves today's weight as "62,5", which is accepted as 62.5.
        activity.getDataBaseHelper().insertWeight(midnight(-5), 60f);
        activity.getDataBaseHelper().insertWeight(midnight(-2), 61f);
        save(activity, "62,5");

        CurveFragment month5 = page(activity, 4);
        long monthStart = MonthCoordonnatesCalculator.getMonthStart(5).getTimeInMillis();
        // x is the 1-based day within the month. If the month began 9 days ago, x = 9 + 1 = 10.
        // Rounding absorbs a daylight-saving hour in the millisecond difference.
        assertEquals(Math.round((midnight(0) - monthStart) / 86400000f) + 1, month5.getLatestLocalPoint().x, 0f);
        // y 2.5 is the saved 62.5 minus the earliest weight of 60.
        assertEquals(2.5f, month5.getLatestLocalPoint().y, 0.001f);
        View chart = month5.getView().findViewById(R.id.chart_view);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // Lays out and draws the chart into a 300×200 bitmap. This only exercises the drawing
        // path, which must not throw.
        chart.layout(0, 0, 300, 200);
        chart.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(View.GONE, month5.getView().findViewById(R.id.text_view_no_values).getVisibility());

        // Month 4 holds no weights, so its page shows the text instead of the chart.
        CurveFragment month4 = page(activity, 3);
        assertEquals(View.GONE, month4.getView().findViewById(R.id.chart_view).getVisibility());
        assertEquals(View.VISIBLE, month4.getView().findViewById(R.id.text_view_no_values).getVisibility());
    }

    @Test
    public void emptyWeightIsRefusedAndASecondWeightReplacesTheDaysFirst() {
        HomeWeightTrackerActivity activity = Robolectric.buildActivity(HomeWeightTrackerActivity.class).setup().get();
        save(activity, "");
        // An empty field raises the invalid-weight toast and stores nothing.
        assertEquals(activity.getString(R.string.weight_tracker_invalid_weight), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getDataBaseHelper().queryWeights(0, Long.MAX_VALUE).size());

        save(activity, "61");
        save(activity, "61.5");
        Map<Long, Float> weights = activity.getDataBaseHelper().queryWeights(0, Long.MAX_VALUE);
        // A second save on the same day overwrites the first, leaving one entry at today's
        // midnight with the later value.
        assertEquals(1, weights.size());
        assertEquals(61.5f, weights.get(midnight(0)), 0.001f);
    }

    @Test
    public void monthHoldsItsOwnDaysAndTheBandGrowsLinearly() {
        // Pregnancy from 1 January 2027: its 2nd month is February 2027, days 31 to 58.
        Calendar start = Calendar.getInstance();
        start.set(2027, Calendar.JANUARY, 1, 12, 0);
        setPregnancyStart(start);
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Weights go on the last day before month 2, its first and last days, and the day after.
        // They get 60, 61, 62, 63 in order.
        int[][] days = { { Calendar.JANUARY, 31 }, { Calendar.FEBRUARY, 1 }, { Calendar.FEBRUARY, 28 }, { Calendar.MARCH, 1 } };
        float weight = 60f;
        for (int[] day : days) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(2027, day[0], day[1]);
            helper.insertWeight(c.getTimeInMillis(), weight++);
        }

        final List<LinearSeries> series = new ArrayList<LinearSeries>();
        new MonthCoordonnatesCalculator(helper, new MonthCoordonnatesCalculator.OnMonthCoordonnatesComputedListener() {
            @Override
            public void onMonthCoordonnateComputed(WeightSeries w, LinearSeries sup, LinearSeries inf, LinearSeries zero,
                    PolygonSeries pol) {
                series.add(w);
                series.add(sup);
                series.add(inf);
            }
        }, 2).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the two in-month weights are plotted, at days 1 and 28. Their y values 1 and 2 are
        // 61 and 62 minus the 60 recorded before the month.
        assertEquals("[1.0,1.0][28.0,2.0]", points(series.get(0)));
        // Both bands rise in proportion to the pregnancy day: the upper one is 16 × day / 266,
        // about 1.865 at day 31 and 3.489 at day 58. String.format prints the floats the same way
        // points() does.
        assertEquals(String.format("[1.0,%s][28.0,%s]", 16f * 31 / 266, 16f * 58 / 266), points(series.get(1)));
        // The lower band uses 11.5, giving about 1.340 at day 31 and 2.508 at day 58.
        assertEquals(String.format("[1.0,%s][28.0,%s]", 11.5f * 31 / 266, 11.5f * 58 / 266), points(series.get(2)));
    }

    private static void setPregnancyStart(Calendar start) {
        // The app derives the pregnancy start from the birth date, so the start is stored as the
        // birth date PREGNANCY_WEEKS weeks later.
        PrefsManager.setBirthDate(start.getTimeInMillis() + NestleTimeUtils.PREGNANCY_WEEKS * NestleTimeUtils.WEEK_IN_MS);
    }

    private static void save(HomeWeightTrackerActivity activity, String weight) {
        ((EditText) activity.findViewById(R.id.edit_text_weight)).setText(weight);
        activity.findViewById(R.id.save_button).performClick();
        // Idles after the click so the save and its toast or database write finish before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CurveFragment page(HomeWeightTrackerActivity activity, int position) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CurveFragment page = (CurveFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
            // A page counts as computed once the chart and the no-values text differ in
            // visibility, which means exactly one of them has been chosen.
            if (page != null && page.getView() != null
                    && page.getView().findViewById(R.id.text_view_no_values).getVisibility() != page.getView()
                            .findViewById(R.id.chart_view).getVisibility()) {
                return page;
            }
            Thread.sleep(10);
        }
        // Fails after about 200 polls of 10 ms each, roughly two seconds.
        throw new AssertionError("page " + position + " not computed");
    }

    private static long midnight(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysFromToday);
        // Resets to 00:00:00.000 local time on the shifted day, the same key weights are stored
        // under.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String points(LinearSeries series) {
        StringBuilder s = new StringBuilder();
        for (PointF p : series.mPoints) {
            // Appends each point as "[x,y]" using Float.toString, the form the assertions compare
            // against.
            s.append('[').append(p.x).append(',').append(p.y).append(']');
        }
        return s.toString();
    }
}
