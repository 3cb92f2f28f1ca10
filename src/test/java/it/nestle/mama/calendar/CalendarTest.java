/*
 * Robolectric tests of the pregnancy calendar. Each test stores a birth date in the app's shared
 * preferences, opens CalendarActivity and reads the week label and the two advice rows it shows.
 * Further tests scroll the frise, tap an advice row to open AdvicePanelActivity from the started
 * intent, or press the video button and open VideoViewActivity. The helpers idle the main looper
 * after each action, so work the views post has run before anything is asserted.
 */
package it.nestle.mama.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import it.nestle.mama.R;
import it.nestle.mama.activities.calendarFrise.AdvicePanelActivity;
import it.nestle.mama.activities.calendarFrise.CalendarActivity;
import it.nestle.mama.activities.calendarFrise.VideoViewActivity;
import it.nestle.mama.utils.NestleTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private CalendarActivity open(long birthDate) {
        // commit() writes synchronously, so the stored birth date is already in place when the
        // activity built on the next line reads its preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.nestle.devenirmaman.key_prefs", 0)
                .edit().putLong("com.nestle.devenirmaman.birth_date", birthDate).commit();
        // setup() drives the activity through create, start, resume and visible, so its views are
        // attached and can be laid out.
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Runs the work the activity posted during setup, such as filling the advice list, before
        // callers assert on it.
        idle();
        return activity;
    }

    /** Due in 27 weeks minus 3 days: 11 whole weeks elapsed, week 12 of the frise. */
    private CalendarActivity openOnWeek12() {
        // 86400000L is the number of milliseconds in a day.
        return open(System.currentTimeMillis() + 27 * NestleTimeUtils.WEEK_IN_MS - 3 * 86400000L);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertWeek(CalendarActivity activity, String label, String mumTop, String babyTop) {
        ListView list = (ListView) activity.findViewById(R.id.list_view_advices);
        assertEquals(label, text(activity.getWindow().getDecorView(), R.id.text_view_months));
        // getChildCount counts only the rows the list has laid out, so the two-row check also
        // depends on layout having run. Row 0 is the mum's advice and row 1 the baby's.
        assertEquals(2, list.getChildCount());
        assertEquals(mumTop, text(list.getChildAt(0), R.id.text_top));
        assertEquals(babyTop, text(list.getChildAt(1), R.id.text_top));
    }

    @Test
    public void opensOnTheWeekOfTheStoredBirthDateOrOnWeekOne() {
        assertWeek(openOnWeek12(), "12 settimane", "Dormi sul fianco", "Circa 6 centimetri");
        // A stored value of 0 lies far in the past and still opens on week 1.
        assertWeek(open(0), "1 settimana", "Inizia l'avventura", "Tutto comincia");
    }

    @Test
    public void scrollingTheFriseChoosesTheWeekUnderItsCentre() {
        CalendarActivity activity = open(0);
        HorizontalScrollView scroll = (HorizontalScrollView) activity.findViewById(R.id.scroll_view);
        // Ratio of the frise image's laid-out width to 2526. It scales the position on the next
        // line to the view's own pixels.
        double perOriginalPixel = activity.findViewById(R.id.image_view_frise).getWidth() / 2526.0;
        // Subtracting half the scroll view's width puts the scaled position under the view's
        // centre. The assertion shows that this selects week 20.
        scroll.scrollTo((int) ((375 + 19.5 * 1776 / 38) * perOriginalPixel - scroll.getWidth() / 2), 0);
        idle();
        assertWeek(activity, "20 settimane", "Metà strada!", "Circa 25 centimetri");
        // HorizontalScrollView clamps scrollTo to its largest scroll offset, so 10000 reaches the
        // end of the frise and its last week, 39.
        scroll.scrollTo(10000, 0);
        idle();
        assertWeek(activity, "39 settimane", "Ci siamo!", "Pronto a nascere");
    }

    /**
     * Taps the row at position, also passed as its id, and opens the screen its intent targets.
     * getNextStartedActivity removes the intent it returns, so two calls on one activity each get
     * their own tap's intent.
     */
    private AdvicePanelActivity tapAdvice(CalendarActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list_view_advices);
        list.performItemClick(list.getChildAt(position), position, position);
        // Through a Parcel, as the system hands the extras to another screen.
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(AdvicePanelActivity.class, intent).setup().get();
    }

    private static int illustration(AdvicePanelActivity panel) {
        // Resource id the illustration's drawable was loaded from, so the test compares ids rather
        // than images.
        return shadowOf(((ImageView) panel.findViewById(R.id.image_view_illus)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aTappedAdviceOpensItsPanelWithTheIllustrationOfTheWeek() {
        CalendarActivity activity = openOnWeek12();
        // Position 1 is the baby's row, so the panel shows the baby advice for week 12.
        AdvicePanelActivity panel = tapAdvice(activity, 1);
        assertEquals("Circa 6 centimetri\ne 15 grammi", text(panel.getWindow().getDecorView(), R.id.text_view_title));
        assertEquals("I reni iniziano a funzionare.\nIl bambino ingoia liquido amniotico.",
                text(panel.getWindow().getDecorView(), R.id.text_view_advice));
        // The panel repeats the date shown on the calendar screen.
        assertEquals(text(activity.getWindow().getDecorView(), R.id.text_view_date),
                text(panel.getWindow().getDecorView(), R.id.text_view_date));
        assertEquals(R.drawable.advice_illu_second_baby, illustration(panel));
        // Position 0, the mum's row, carries a different illustration.
        assertEquals(R.drawable.advice_illus_first, illustration(tapAdvice(activity, 0)));
    }

    @Test
    public void theVideoButtonPlaysTheRawVideoOfTheWeek() {
        CalendarActivity activity = openOnWeek12();
        activity.findViewById(R.id.button_video).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing week extra fails this check rather than
        // passing it.
        assertEquals("one", intent.getStringExtra("link"));
        assertEquals(12, intent.getIntExtra(CalendarActivity.KEY_NUMBER_WEEKS, 0));
        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        // The VideoView receives a URI that names the raw resource inside the app package.
        assertEquals("android.resource://it.nestle.mama/" + R.raw.one,
                shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
    }
}
