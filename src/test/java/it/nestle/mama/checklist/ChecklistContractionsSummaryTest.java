/*
 * Four Robolectric tests across the checklist, the contraction timer and the summary menu. The
 * timer test advances ShadowSystemClock between start and stop clicks, then reads the rows that
 * result. The summary tests click menu positions equal to Tabs ordinals. Depending on the case,
 * this starts a module, shows the registration dialog, or, in edit mode, moves a module into the
 * menu bar.
 */
package it.nestle.mama.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.checklist.ChecklistActivity;
import it.nestle.mama.activities.contractor.ContractorIntroActivity;
import it.nestle.mama.activities.tabsActivities.SortSummaryActivity;
import it.nestle.mama.dialogs.RegisterOrDieDialog;
import it.nestle.mama.enums.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChecklistContractionsSummaryTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int resId(View image) {
        // Resource id the ImageView's drawable was loaded from.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void checklistListsItsItemsNumberedFromOne() {
        ChecklistActivity checklist = Robolectric.buildActivity(ChecklistActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) checklist.findViewById(R.id.list_view_checklist);
        // getCount comes from the adapter, so all ten items are counted even if not every row is
        // laid out. getChildAt below reaches only laid-out rows.
        assertEquals(10, list.getCount());
        assertEquals("Prenotare le ecografie", text(list.getChildAt(1), R.id.text_view_value));
        // Row 0 shows checklist_1, so the numbering images start at one.
        assertEquals(R.drawable.checklist_1, resId(list.getChildAt(0).findViewById(R.id.number)));
        assertEquals(R.drawable.checklist_2, resId(list.getChildAt(1).findViewById(R.id.number)));
    }

    // Instrumented, the timer's System.currentTimeMillis() follows ShadowSystemClock.
    @Test
    @Config(instrumentedPackages = "it.nestle.mama.activities.contractor")
    public void contractionsAreTimedAndListedNewestFirst() {
        ContractorIntroActivity timer = Robolectric.buildActivity(ContractorIntroActivity.class).setup().get();
        View button = timer.findViewById(R.id.btn_start_stop);
        RatingBar rating = (RatingBar) timer.findViewById(R.id.rating_bar_intencity);
        // The first click starts a contraction, and later clicks alternate between stop and start.
        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(45));
        // The rating is set before the stop click, so the stop records it as the contraction's
        // intensity.
        rating.setRating(2);
        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(255));
        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(50));
        rating.setRating(4);
        // Trace: the first contraction lasts 45 s. The second starts 45 + 255 = 300 s after the
        // first began and lasts 50 s, which gives duration 0:50, frequency 5:00 and intensity 4.
        button.performClick();
        // Runs the posted list updates before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) timer.findViewById(R.id.list_view_contractions);
        assertEquals(2, list.getCount());
        // Newest first, so child 0 is the second contraction.
        View newest = list.getChildAt(0);
        View first = list.getChildAt(1);
        assertEquals("0:50", text(newest, R.id.text_duration));
        assertEquals("5:00", text(newest, R.id.text_frequency));
        assertEquals("4", text(newest, R.id.text_intencity));
        assertEquals("0:45", text(first, R.id.text_duration));
        // The first contraction has no earlier one, so its frequency reads 0:00.
        assertEquals("0:00", text(first, R.id.text_frequency));
        int pink = timer.getResources().getColor(R.color.pink);
        assertEquals(pink, ((TextView) newest.findViewById(R.id.text_duration)).getCurrentTextColor());
        assertEquals(pink, ((TextView) first.findViewById(R.id.text_duration)).getCurrentTextColor());
    }

    @Test
    public void summaryOpensAModuleOrAsksAnUnregisteredUserToRegister() {
        SortSummaryActivity summary = Robolectric.buildActivity(SortSummaryActivity.class).setup().get();
        ListView list = (ListView) summary.findViewById(R.id.list_view_menu);
        // Passes a null view and the enum ordinal as the position. This assumes the default menu
        // order follows Tabs.
        list.performItemClick(null, Tabs.CHECKLIST.ordinal(), 0);
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(ChecklistActivity.class.getName(), next.getComponent().getClassName());
        // The chosen module's tab text travels as the activ_tab extra.
        assertEquals(Tabs.CHECKLIST.getText(), next.getStringExtra("com.nestle.devenirmaman.activ_tab"));

        list.performItemClick(null, Tabs.CALENDAR.ordinal(), 0);
        // In this fresh test no user is registered, so the calendar module shows the registration
        // dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterOrDieDialog);
        assertNull(shadowOf(summary).getNextStartedActivity());
    }

    @Test
    public void movingAModuleUpIntoTheFirstMaxTabsPutsItInTheMenuBar() {
        SortSummaryActivity summary = Robolectric.buildActivity(SortSummaryActivity.class).setup().get();
        // max_tabs is a string resource, and parseInt throws if it is not a number.
        int maxTabs = Integer.parseInt(summary.getString(R.string.max_tabs));
        View edit = summary.findViewById(R.id.btn_edit);
        ListView list = (ListView) summary.findViewById(R.id.list_view_menu);
        edit.performClick();
        // In edit mode, tapping position maxTabs, the first module outside the bar, moves it up
        // one place to maxTabs - 1, the bar's last slot. With max_tabs of 4, the fifth module
        // becomes the fourth tab.
        list.performItemClick(null, maxTabs, 0);
        edit.performClick();

        LinearLayout bar = (LinearLayout) summary.findViewById(R.id.menu_container);
        // The expected id is the drawable named after the moved module's text plus _selector.
        assertEquals(summary.getResources().getIdentifier(Tabs.values()[maxTabs].getText() + "_selector",
                "drawable", summary.getPackageName()),
                resId(bar.getChildAt(maxTabs - 1)));
    }
}
