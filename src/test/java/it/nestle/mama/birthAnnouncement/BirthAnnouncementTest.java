/*
 * Robolectric tests of the birth announcement flow: the home and type chooser screens, building a
 * card from a camera photo and a goodie background, and the card list with its preview, share and
 * delete actions. Cards are checked in DataBaseHelper and their screenshots in the default image
 * cache, keyed by the card's screenshot url.
 */
package it.nestle.mama.birthAnnouncement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import framework.androidapp.cache.CacheManager;

import it.nestle.mama.R;
import it.nestle.mama.activities.birthAnnoucement.BirthAnnouncementHomeActivity;
import it.nestle.mama.activities.birthAnnoucement.ChooseCardTypeActivity;
import it.nestle.mama.activities.birthAnnoucement.CreationCardActivity;
import it.nestle.mama.activities.birthAnnoucement.MyCardsActivity;
import it.nestle.mama.dialogs.birthAnnouncement.BirthDeleteCardPopup;
import it.nestle.mama.dialogs.birthAnnouncement.BirthInfoPopup;
import it.nestle.mama.enums.BirthCardType;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.BirthCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BirthAnnouncementTest {

    /**
     * Extra key carrying the chosen BirthCardType text to CreationCardActivity.
     */
    private static final String KEY = "com.nestle.devenirmaman.key_birth_type";

    private static String next(Activity a) {
        // Removes the next started intent and returns its class name; it throws if nothing was
        // started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static ViewGroup strip(Activity a, int id) {
        // Each scroll view wraps one container, child 0, that holds the actual items.
        return (ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0);
    }

    private static int pixel(ImageView v) {
        // Reads pixel (1, 1) of the shown bitmap; the test cards are filled with a single color,
        // so that pixel tells which card is shown.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void homeButtonsOpenChooserAndMyCards() {
        Activity home = Robolectric.buildActivity(BirthAnnouncementHomeActivity.class).setup().get();
        home.findViewById(R.id.btn_create_card).performClick();
        assertEquals(ChooseCardTypeActivity.class.getName(), next(home));
        home.findViewById(R.id.btn_my_cards).performClick();
        assertEquals(MyCardsActivity.class.getName(), next(home));
    }

    @Test
    public void eachTypeOpensCreationAndInfoShowsPopup() {
        int[] buttons = { R.id.btn_pregnancy_pictures, R.id.btn_announce_pregnancy, R.id.btn_announce_birth };
        // Button i must pass the i-th BirthCardType constant, so the button order follows the
        // enum's declaration order; the chooser finishes after each choice, so a new one is built
        // on each pass.
        for (int i = 0; i < 3; i++) {
            Activity chooser = Robolectric.buildActivity(ChooseCardTypeActivity.class).setup().get();
            chooser.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(chooser).getNextStartedActivity();
            assertEquals(CreationCardActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(BirthCardType.values()[i], BirthCardType.fromText(started.getStringExtra(KEY)));
            assertTrue(chooser.isFinishing());
        }
        Activity chooser = Robolectric.buildActivity(ChooseCardTypeActivity.class).setup().get();
        chooser.findViewById(R.id.btn_info).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BirthInfoPopup);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void createCardStoresItAndListsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationCardActivity.class)
                .putExtra(KEY, BirthCardType.ANNOUNCE_BIRTH.getText());
        CreationCardActivity creation = Robolectric.buildActivity(CreationCardActivity.class, intent).setup().get();
        creation.findViewById(R.id.btn_take_photo).performClick();
        // The photo button starts the camera for a result; the reply is faked with a 40 by 40
        // bitmap in the data extra, the way ACTION_IMAGE_CAPTURE returns a thumbnail.
        Intent camera = shadowOf(creation).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(creation).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(photo, ((BitmapDrawable) ((ImageView) creation.findViewById(R.id.image_view_photo)).getDrawable()).getBitmap());
        // The first ok is expected to move from the photo step to the goodies, and the second one
        // to save the card.
        creation.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The third goodie, index 2, is expected to set birth_background_3 as the background.
        strip(creation, R.id.scroll_view_goodies).getChildAt(2).performClick();
        ImageView background = (ImageView) creation.findViewById(R.id.image_view_background);
        assertEquals(R.drawable.birth_background_3, shadowOf(background.getDrawable()).getCreatedFromResId());
        creation.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<BirthCard> cards = new DataBaseHelper(creation).queryBirthCards();
        assertEquals(1, cards.size());
        assertEquals(BirthCardType.ANNOUNCE_BIRTH, cards.get(0).getType());
        // The screenshot is saved in the default image cache under the card's screenshot url and
        // must not be empty.
        assertTrue(CacheManager.getDefaultImageCache(creation).getFile(cards.get(0).getScreenshotUrl()).length() > 0);
        assertTrue(creation.isFinishing());

        Intent next = shadowOf(creation).getNextStartedActivity();
        assertEquals(MyCardsActivity.class.getName(), next.getComponent().getClassName());
        MyCardsActivity myCards = Robolectric.buildActivity(MyCardsActivity.class, next).setup().get();
        ViewGroup list = strip(myCards, R.id.scroll_view);
        assertEquals(1, list.getChildCount());
        // The newly created card is selected in the list and shown in the large picture.
        assertTrue(list.getChildAt(0).isSelected());
        assertNotNull(((ImageView) myCards.findViewById(R.id.image_view_picture)).getDrawable());
    }

    @Test
    public void myCardsShowsSharesAndDeletes() throws Exception {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        CacheManager.Cache cache = CacheManager.getDefaultImageCache(RuntimeEnvironment.getApplication());
        int[] colors = { Color.RED, Color.BLUE };
        for (int i = 0; i < 2; i++) {
            // Two 30 by 40 cards, red then blue, are put in the cache as card0 and card1 and
            // inserted in the database under the same keys.
            Bitmap b = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            cache.put("card" + i, b);
            db.insert(new BirthCard(i == 0 ? BirthCardType.ANNOUNCE_BIRTH : BirthCardType.ANNOUNCE_PREGNANCY, "card" + i, false));
        }
        MyCardsActivity a = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        ImageView picture = (ImageView) a.findViewById(R.id.image_view_picture);
        ViewGroup list = strip(a, R.id.scroll_view);
        ImageView thumb = (ImageView) list.getChildAt(1).findViewById(R.id.card_image_view_single);
        // Thumbnails appear only after some waiting, so the loop idles up to 50 rounds of 20 ms,
        // about one second, for the second card's thumbnail.
        for (int i = 0; i < 50 && thumb.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Color.BLUE, pixel(thumb));
        // The large picture starts on the first card, red; clicking the second card switches it to
        // blue and selects that cell.
        assertEquals(Color.RED, pixel(picture));
        list.getChildAt(1).performClick();
        assertEquals(Color.BLUE, pixel(picture));
        assertTrue(list.getChildAt(1).isSelected());

        a.findViewById(R.id.image_view_share).performClick();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent, with the pregnancy
        // share text and the selected card's cache file as its stream.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.share_card_announce_pregnancy)));
        assertEquals(Uri.fromFile(cache.getFile("card1")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Confirming in BirthDeleteCardPopup removes the selected card, card1, from the cache, the
        // database and the list, leaving card0.
        a.findViewById(R.id.image_view_delete).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BirthDeleteCardPopup);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(cache.getFile("card1").exists());
        assertEquals("card0", db.queryBirthCards().get(0).getScreenshotUrl());
        assertEquals(1, db.queryBirthCards().size());
        assertEquals(1, strip(a, R.id.scroll_view).getChildCount());

        // Deleting the last card shows the no-card message and disables share and delete.
        a.findViewById(R.id.image_view_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(0, db.queryBirthCards().size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_view_no_card).getVisibility());
        assertFalse(a.findViewById(R.id.image_view_share).isEnabled());
        assertFalse(a.findViewById(R.id.image_view_delete).isEnabled());
    }
}
