/*
 * Tests the ovulation calendar end to end and ListGenerator on its own. The UI tests pick a date
 * on the home screen, validate, and wait until CalendarViewActivity's grid has an adapter, because
 * months are generated off the main thread and handed back to it. marks encodes each cell as one
 * character, so a whole month is compared as a single string.
 */
package it.nestle.mama.ovulationCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.ovulationCalendar.CalendarViewActivity;
import it.nestle.mama.activities.ovulationCalendar.HomeOvulationCalendarActivity;
import it.nestle.mama.helpers.DataManager;
import it.nestle.mama.model.CalendarCell;
import it.nestle.mama.tasks.ListGenerator;
import it.nestle.mama.views.OvulationCalendarDatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OvulationCalendarTest {

    /**
     * Loaded once at class initialisation and passed to every ListGenerator that generate builds.
     */
    private static final String MONTHS[] = RuntimeEnvironment.getApplication().getResources()
            .getStringArray(R.array.months_duration_days);

    @Test
    public void march2027With28DayCycleMarksTheSpecialDays() throws Exception {
        // Threads alive before the calendar opens, so that only the threads it starts are
        // collected below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        GridView grid = openCalendarOf1March2027();
        List<Thread> pools = new ArrayList<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // AsyncTask names its pool threads with this prefix.
            if (!before.contains(t) && t.getName().startsWith("AsyncTask #")) pools.add(t);
        }
        for (Thread t : pools) {
            t.join(3000); // the month pages' pool threads end once idle
            assertFalse(t.isAlive());
        }
        List<CalendarCell> cells = new ArrayList<CalendarCell>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells.add((CalendarCell) grid.getAdapter().getItem(i));
        }
        // The string reads as follows: days 11 to 14 fertile, ovulation on the 15th, the 16th
        // fertile, nidation 7 days after ovulation on the 22nd and the urine test 7 days later on
        // the 29th. There is no empty padding cell.
        assertEquals("..........ppppop.....n......u..", marks(cells));
    }

    @Test
    public void validateWithoutDateShowsToastAndOpensNothing() {
        HomeOvulationCalendarActivity home = Robolectric.buildActivity(HomeOvulationCalendarActivity.class).setup().get();
        home.findViewById(R.id.btn_ok).performClick();
        assertEquals(home.getString(R.string.enter_date), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tapOnSpecialDayShowsItsInfoPopup() throws Exception {
        GridView grid = openCalendarOf1March2027();
        // Lets delayed main-thread work run for 100 ms. The tap below subtracts the first visible
        // position because getChildAt indexes laid-out children, not adapter positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 1 March 2027 is a Monday: the 15th is the 15th cell.
        grid.getChildAt(14 - grid.getFirstVisiblePosition()).findViewById(R.id.image_view_special_image).performClick();
        PopupWindow popup = DataManager.getInstance().getCalendarCurrentPopup();
        // The popup now showing is read back through the DataManager singleton.
        assertTrue(popup.isShowing());
        assertEquals(grid.getContext().getString(R.string.info_calendar_ovulation),
                ((TextView) popup.getContentView().findViewById(R.id.text_view_info)).getText().toString());
    }

    @Test
    public void listGeneratorAlignsWeekdaysCountsLeapDaysAndRepeatsCycles() {
        // 1 August 2027 is a Sunday: six empty cells, Monday first.
        long never = date(2100, 0, 1);
        // A far-future ovulation date leaves every cell plain, so only the weekday padding is
        // checked. Month 7 is August because Calendar months are zero-based.
        assertEquals("------" + repeat('.', 31), marks(generate(never, 7, 2027, 28)));
        // The leap-year February has 29 days after one empty cell. The next line's non-leap
        // February has 28 days and no padding.
        assertEquals("-" + repeat('.', 29), marks(generate(never, 1, 2028, 28)));
        assertEquals(repeat('.', 28), marks(generate(never, 1, 2027, 28)));
        // Period on 18 March 2027, 28 days: ovulation on 1 April, its fertile days start in March.
        long ovulation = date(2027, 3, 1);
        // The last four cells of month 2 are the fertile days before the ovulation, so the fertile
        // stretch crosses back into the previous month.
        assertEquals(repeat('.', 27) + "pppp", marks(generate(ovulation, 2, 2027, 28)));
        // Worked from the string: ovulation on day 1, day 2 fertile, nidation on day 8 and the
        // urine test on day 15. After that, days 25 to 28 are fertile, the next ovulation falls on
        // day 29 (1 + 28) and day 30 is fertile.
        assertEquals("---op.....n......u.........ppppop", marks(generate(ovulation, 3, 2027, 28)));
    }

    private GridView openCalendarOf1March2027() throws Exception {
        HomeOvulationCalendarActivity home = Robolectric.buildActivity(HomeOvulationCalendarActivity.class).setup().get();
        home.findViewById(R.id.date_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast checks that the date container opens the app's own picker dialog.
        DatePickerDialog dialog = (OvulationCalendarDatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2027, Calendar.MARCH, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        CalendarViewActivity calendar = Robolectric.buildActivity(CalendarViewActivity.class, next).setup().get();
        // Polls up to 200 times, 10 ms apart, because the grid's adapter is set only after
        // background generation posts its result to the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            GridView grid = (GridView) calendar.findViewById(R.id.calendar);
            if (grid != null && grid.getAdapter() != null) {
                return grid;
            }
            Thread.sleep(10);
        }
        // Thrown as an assertion, so a month that never arrives fails the test instead of
        // returning null.
        throw new AssertionError("no month generated");
    }

    private static List<CalendarCell> generate(long ovulation, int month, int year, int cycle) {
        final List<CalendarCell> result = new ArrayList<CalendarCell>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ovulation);
        // Adding to DAY_OF_YEAR rolls over month and year ends. Nidation is set 7 days after
        // ovulation and the third date 14 days after it.
        c.add(Calendar.DAY_OF_YEAR, 7);
        long nidation = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_YEAR, 7);
        // A direct executor runs the generation on this thread. AsyncTask still posts the result
        // to the main looper, and the idle below delivers it to the listener.
        new ListGenerator(ovulation, nidation, c.getTimeInMillis(), month, year, cycle, MONTHS,
                new ListGenerator.OnGenerateCalendarListener() {
                    @Override
                    public void onGenerateCalendar(List<CalendarCell> cells) {
                        // Cells are gathered into the final list that this anonymous listener
                        // captures.
                        result.addAll(cells);
                    }
                }).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** One character a cell: - empty, o ovulation, p fertile, n nidation, u urine test, . plain. */
    private static String marks(List<CalendarCell> cells) {
        StringBuilder s = new StringBuilder();
        for (CalendarCell cell : cells) {
            // The checks run in order, so a cell flagged both as ovulation and as fertile shows o.
            // A day of 0 marks a padding cell.
            s.append(cell.getDayOfMonth() == 0 ? '-' : cell.isOvulationDay() ? 'o' : cell.isOvulationPeriod() ? 'p'
                    : cell.isNidation() ? 'n' : cell.isUrineTest() ? 'u' : '.');
        }
        return s.toString();
    }

    private static long date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Noon in the default time zone. Seconds and milliseconds keep their values from
        // getInstance, because this set() does not touch them.
        c.set(year, month, day, 12, 0);
        return c.getTimeInMillis();
    }

    private static String repeat(char c, int n) {
        // A new char array holds only null characters, and each one is replaced by c. An n of 0
        // gives an empty string.
        return new String(new char[n]).replace('\0', c);
    }
}
