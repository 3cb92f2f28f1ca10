/*
 * Walks the due-date flow. Validating with no date shows a toast and opens nothing. A date picked
 * in the dialog leads to BirthDateActivity, which shows the date 280 days later and also stores
 * it, and announcing the news starts a new task. Opened with the fromaccount extra, the home
 * screen instead returns RESULT_OK and finishes.
 */
package it.nestle.mama.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import framework.androidapp.Utils.TimeUtils;

import it.nestle.mama.R;
import it.nestle.mama.activities.dueDateCalendar.BirthDateActivity;
import it.nestle.mama.activities.dueDateCalendar.HomeDueDateCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DueDateTest {

    /**
     * Preferences key holding the due date as a long, read back through TimeUtils.getDate.
     */
    private static final String DUE_DATE = "com.nestle.devenirmaman.key_due_date";

    @Test
    public void aPickedLastPeriodGivesTheDueDate280DaysLater() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.nestle.devenirmaman.key_prefs", 0);
        HomeDueDateCalendarActivity home = Robolectric.buildActivity(HomeDueDateCalendarActivity.class).setup().get();
        // No date has been chosen yet, so validation must stop at the toast.
        home.findViewById(R.id.btn_ok).performClick();
        assertEquals(home.getString(R.string.enter_date), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.date_container).performClick();
        // Lets the dialog opened by the click be shown, so ShadowDialog can return it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so 0 is January.
        picker.updateDate(2025, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BirthDateActivity.class.getName(), next.getComponent().getClassName());

        BirthDateActivity birth = Robolectric.buildActivity(BirthDateActivity.class, next).setup().get();
        assertEquals("22/10/2025", ((TextView) birth.findViewById(R.id.text_view_birth)).getText().toString());
        // The same day is stored under DUE_DATE and is formatted the same way for the comparison.
        assertEquals("22/10/2025", TimeUtils.getDate(prefs.getLong(DUE_DATE, 0)));
        // Called directly with a null View, which works only while the handler does not use its
        // argument.
        birth.onClickAnnounceGoodNews(null);
        Intent announce = shadowOf(birth).getNextStartedActivity();
        // Masking keeps only the new-task bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, announce.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Removing the key lets the final assertion show that the fromaccount path writes the due
        // date again without a new pick.
        prefs.edit().remove(DUE_DATE).commit();
        HomeDueDateCalendarActivity fromAccount = Robolectric.buildActivity(HomeDueDateCalendarActivity.class,
                new Intent().putExtra("fromaccount", true)).setup().get();
        fromAccount.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(fromAccount).getResultCode());
        // finish() has been called, and the next line checks that no other screen was started.
        assertTrue(fromAccount.isFinishing());
        assertNull(shadowOf(fromAccount).getNextStartedActivity());
        assertEquals("22/10/2025", TimeUtils.getDate(prefs.getLong(DUE_DATE, 0)));
    }
}
