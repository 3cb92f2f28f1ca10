/*
 * Robolectric tests for the pregnancy-video screens, driven from the home screen through the
 * section list to a single video's web page. Each test reads the Intent an activity started and
 * builds the next activity from it, so the tests check the navigation contract between the screens
 * as well as their content. The data shown (section names and images, video titles, addresses)
 * comes from the app's database, so the expected strings and pixel values must match that content.
 * The list helper idles the main looper first, so that rows populated by posted work are present.
 */
package it.nestle.mama.pregnancyVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.calendarFrise.CalendarActivity;
import it.nestle.mama.activities.pregnancyVideo.HomePregnancyVideos;
import it.nestle.mama.activities.pregnancyVideo.PregnancyVideoListActivity;
import it.nestle.mama.activities.pregnancyVideo.SectionActivity;
import it.nestle.mama.activities.pregnancyVideo.VideoViewActivity;
import it.nestle.mama.dialogs.RegisterOrDieDialog;
import it.nestle.mama.helpers.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PregnancyVideosTest {

    private static ListView list(Activity activity, int id) {
        // Runs queued main-looper tasks before reading the list, so the adapter's rows exist when
        // counted or clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(id);
    }

    @Test
    public void watchVideosListsSectionsWithTheirImageFromTheDatabase() {
        HomePregnancyVideos home = Robolectric.buildActivity(HomePregnancyVideos.class).setup().get();
        home.findViewById(R.id.btn_watch_videos).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SectionActivity.class.getName(), next.getComponent().getClassName());

        SectionActivity sections = Robolectric.buildActivity(SectionActivity.class, next).setup().get();
        ListView listView = list(sections, R.id.list_view_section);
        // The database yields five sections, and row 0 must carry the expected name and image.
        assertEquals(5, listView.getCount());
        View row = listView.getChildAt(0);
        assertEquals("Alimentazione",
                ((TextView) row.findViewById(R.id.text_view_section_name)).getText().toString());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) row
                .findViewById(R.id.image_view_section)).getDrawable();
        // A single pixel of the row's bitmap is compared with the colour expected for the first
        // section's stored image. This checks that the image really comes from the database rather
        // than from a resource placeholder.
        assertEquals(0xFFE57373, image.getBitmap().getPixel(10, 10));
    }

    @Test
    public void sectionListsItsVideosAndTheFooterButtonsWork() {
        Intent intent = new Intent().putExtra(SectionActivity.SECTION_ID, 2);
        PregnancyVideoListActivity videos = Robolectric.buildActivity(PregnancyVideoListActivity.class, intent)
                .setup().get();
        ListView listView = list(videos, R.id.list_view_videos);
        // Section 2 has two videos; the extra row is the footer holding the buttons.
        assertEquals(2 + 1, listView.getCount());
        String text = ((TextView) listView.getChildAt(1).findViewById(R.id.text_view_video_name)).getText().toString();
        assertEquals("Cibi da evitare Gli alimenti a cui fare attenzione.", text);
        View footer = listView.getChildAt(2); // a tap beside its buttons opens nothing
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sends a raw down/up pair one pixel inside the footer's top-right corner, going
            // through ListView touch handling rather than performClick. The one-second idle
            // afterwards lets any delayed click or long-press handling run.
            listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, footer.getRight() - 1, footer.getTop() + 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(videos).getNextStartedActivity());

        View calendar = videos.findViewById(R.id.btn_go_to_calendar);
        calendar.performClick();
        // Without a profile id, the calendar button shows the registration dialog and starts
        // nothing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterOrDieDialog);
        assertNull(shadowOf(videos).getNextStartedActivity());

        // Once a profile id is stored, the same button opens the calendar.
        PrefsManager.setProfileId("42");
        calendar.performClick();
        assertEquals(CalendarActivity.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());

        videos.findViewById(R.id.btn_nestle_bb_tv).performClick();
        // The remaining footer button hands BEBE_TV_URL to an ACTION_VIEW intent, so it opens
        // outside the app.
        Intent view = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PregnancyVideoListActivity.BEBE_TV_URL, view.getDataString());
    }

    @Test
    public void aVideoOpensItsAddressInTheWebView() {
        Intent intent = new Intent().putExtra(SectionActivity.SECTION_ID, 6);
        PregnancyVideoListActivity videos = Robolectric.buildActivity(PregnancyVideoListActivity.class, intent)
                .setup().get();
        ListView listView = list(videos, R.id.list_view_videos);
        // Clicking the first video of section 6 carries its address to VideoViewActivity through
        // the intent, and that activity loads it into the web view.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());

        VideoViewActivity page = Robolectric.buildActivity(VideoViewActivity.class, next).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        assertEquals("https://www.youtube.com/user/NestleTVBebe/search?query=borsa+parto",
                shadowOf(webView).getLastLoadedUrl());
    }
}
