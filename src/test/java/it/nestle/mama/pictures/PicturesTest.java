/*
 * Robolectric tests for the two photo screens: each one starts an activity, asks for a photo,
 * answers the camera request with a generated bitmap and checks the pages or grid cells, the
 * database rows and the cache file. Each fed bitmap gets a distinct width, so the helper
 * shownWidth can tell which photo a view displays. The helpers settle, currentPage and shownWidth
 * run the main looper between steps, because adapter updates and image loading are applied through
 * queued tasks rather than at once.
 */
package it.nestle.mama.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import framework.androidapp.cache.CacheManager;

import it.nestle.mama.R;
import it.nestle.mama.activities.moodSharing.MoodSharingActivity;
import it.nestle.mama.activities.stopMotion.StopMotionActivity;
import it.nestle.mama.enums.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * Runs main-looper tasks due within the next 50 ms of virtual time, so posted and slightly
     * delayed work takes effect before the next assertion.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void feedPhoto(Activity activity, int width, int height) throws Exception {
        Thread.sleep(5); // photo keys are the time in ms
        // Each picture click must have started exactly this camera request, which is consumed here
        // so a second call reads the next one.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The bitmap goes back under the "data" extra. Its width becomes the photo's fingerprint,
        // read back later through shownWidth.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        settle();
    }

    private static View currentPage(ViewPager pager) {
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The visible page is the child whose left edge sits at the pager's scroll offset. If
            // no child is aligned, for example mid-scroll, the method returns null and the caller
            // fails.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static int shownWidth(View cell, int id) throws Exception {
        ImageView image = (ImageView) cell.findViewById(id);
        // Polls up to 100 times with 10 ms real sleeps plus a looper settle, so the image has
        // about a second to appear. If it never does, getDrawable() stays null and the next line
        // throws.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        return image.getDrawable().getIntrinsicWidth();
    }

    private static int resId(View cell) {
        // Shadow lookup of the drawable resource the cell's image was inflated from, used to tell
        // the take-photo button from the change-photo button.
        return shadowOf(((ImageView) cell.findViewById(R.id.image_view_picture)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void moodSharingAddsPhotoPagesAndDeletesOnYes() throws Exception {
        MoodSharingActivity activity = Robolectric.buildActivity(MoodSharingActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The pager starts with five fixed pages; the first of them shows no delete control.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.GONE, currentPage(pager).findViewById(R.id.delete).getVisibility());
        for (int size = 40; size >= 30; size -= 10) {
            // Page 4 is the last of the five fixed pages, and clicking its picture asks for a
            // photo. The loop feeds widths 40, then 30.
            pager.setCurrentItem(4, false);
            currentPage(pager).findViewById(R.id.picture).performClick();
            feedPhoto(activity, size, 20);
        }
        // Each photo adds one page, giving 5 + 2 = 7. The pager moves to the newest page, index 6,
        // which holds the 30-wide photo.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(6, pager.getCurrentItem());

        pager.setCurrentItem(5, false);
        View page = currentPage(pager);
        assertEquals(40, shownWidth(page, R.id.picture));
        // The key is read before deleting. The final assertion requires that the cache file for
        // this key is gone after page 5, the 40-wide photo, is deleted.
        String key = activity.getDataBaseHelper().queryPictures(Tabs.MOOD_SHARING).get(0).getUrl();
        page.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming the dialog drops the page, so 7 becomes 6. The 30-wide photo slides into
        // index 5 and keeps its delete control.
        assertEquals(6, pager.getAdapter().getCount());
        page = currentPage(pager);
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete).getVisibility());
        assertEquals(30, shownWidth(page, R.id.picture));
        assertEquals(1, activity.getDataBaseHelper().queryPictures(Tabs.MOOD_SHARING).size());
        assertFalse(CacheManager.getCache("com.nestle.devenirmaman.mood_sharing_cache").getFile(key).exists());
    }

    @Test
    public void stopMotionTakesTodaysPhotoReplacesItAndDeletesInEditMode() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the framework's DateUtils.isToday reads its own clock
        StopMotionActivity activity = Robolectric.buildActivity(StopMotionActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view_pictures);
        settle();
        // With no photo yet, the first cell shows the take-photo button.
        assertEquals(R.drawable.btn_sm_prendrephoto_selector, resId(grid.getChildAt(0)));
        for (int size = 40; size >= 30; size -= 10) {
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            feedPhoto(activity, size, 20);
            // The count stays at 2 after both passes: the second photo of the same day replaces
            // the first instead of adding a cell. The button turns into change-photo, and cell 1
            // shows the newest width.
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals(R.drawable.btn_sm_change_photo_selector, resId(grid.getChildAt(0)));
            assertEquals(size, shownWidth(grid.getChildAt(1), R.id.image_view_picture));
        }
        String key = activity.getDataBaseHelper().queryPictures(Tabs.STOP_MOTION).get(0).getUrl();
        // Outside edit mode the photo cell hides its delete cross.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.image_view_delete_picture).getVisibility());

        activity.findViewById(R.id.btn_edit).performClick();
        settle();
        // In edit mode only the photo cell shows a cross; the button cell never does.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.image_view_delete_picture).getVisibility());
        View cross = grid.getChildAt(1).findViewById(R.id.image_view_delete_picture);
        assertEquals(View.VISIBLE, cross.getVisibility());
        cross.performClick();
        settle();
        // Deleting the only photo leaves just the button cell, no rows for the tab and no cached
        // file under the captured key.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(activity.getDataBaseHelper().queryPictures(Tabs.STOP_MOTION).isEmpty());
        assertFalse(CacheManager.getCache(StopMotionActivity.CACHE_NAME).getFile(key).exists());
    }
}
