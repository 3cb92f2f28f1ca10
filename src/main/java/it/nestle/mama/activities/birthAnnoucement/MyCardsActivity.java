package it.nestle.mama.activities.birthAnnoucement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad4screen.sdk.activities.A4SActivity;
import com.google.analytics.tracking.android.GoogleAnalytics;

import framework.androidapp.UiUtils.ViewHelper;
import framework.androidapp.adapter.AdvancedListAdapter;
import framework.androidapp.cache.CacheManager;

import it.nestle.mama.R;
import it.nestle.mama.dialogs.birthAnnouncement.BirthDeleteCardPopup;
import it.nestle.mama.enums.BirthCardType;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.BirthCard;
import it.nestle.mama.utils.DataBaseUtils;
import it.nestle.mama.utils.ViewUtils;
import it.nestle.mama.viewHolders.BirthCardViewHolder;

import java.io.File;
import java.util.List;

/**
 * The activity which list the created cards to allow the save/delete/edit
 * action
 * 
 * 
 */
public class MyCardsActivity extends A4SActivity
    implements ViewUtils.OnViewClickedListener, BirthDeleteCardPopup.OnDeleteCardListener {

    /**
     * Lists saved cards in a horizontal strip and shows the selected card large. Share and delete
     * act on mSelectedBirthCard, and mPictureToFrame is its index in mListOfBirthCard.
     */
    private static final String TAG = "MyCards";
    // Text view to show if there is no card
    private TextView mNoCardsTextView;
    // Scrollview containing the different cards
    private HorizontalScrollView mScrollView;
    // The view to show the selected card
    private ImageView mPictureImageView;
    // The selectedBirthCard
    private BirthCard mSelectedBirthCard;
    // The database helper to get the birth cards
    private DataBaseHelper mDataBaseHelper;
    // List of the saved birth cards
    private List<BirthCard> mListOfBirthCard;
    // The index starts with 0 obviously
    private int mPictureToFrame = 0;
    // Modifying elements
    private ViewHelper mViewHelper;
    private GoogleAnalytics mGaInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_cards);
        // Opened here and closed in onDestroy. The database is initialised before the first query,
        // so an empty base still shows the "no card" message.
        mDataBaseHelper = new DataBaseHelper(this);
        // Fait pour s'assurer. Ce n'est pas mal si on n'a pas de base. On peut
        // quand même afficher que l'on a aucune carte.
        DataBaseUtils.initDataBase(mDataBaseHelper, true);
        mViewHelper = new ViewHelper(this);
        // Must run before refreshList, which reads all three views.
        bindViews();
        // Get the list of birth cards
        mListOfBirthCard = mDataBaseHelper.queryBirthCards();

        // mPictureToFrame starts at 0, so the first card is selected on opening.
        refreshList();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        // General view analytics
        mGaInstance = GoogleAnalytics.getInstance(this);
        mGaInstance.getTracker("UA-XXXXXXX-1").sendView("BirthAnnouncementSaved");
        mGaInstance.getTracker("UA-XXXXXXX-2").sendView("BirthAnnouncementSaved");
    }

    /**
     * Binds the classical views
     * 
     */
    public void bindViews() {
        mPictureImageView = (ImageView) findViewById(R.id.image_view_picture);
        mScrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        mNoCardsTextView = (TextView) findViewById(R.id.text_view_no_card);
    }

    /**
     * Set the horitonzal scrollview up
     * 
     */
    public void refreshList() {
        // Clears the strip so that a refresh after a delete does not stack a second strip.
        mScrollView.removeAllViews();
        // If there are some cards
        if (mListOfBirthCard.size() > 0) {
            // Then update the selected birth card and refresh the image
            mSelectedBirthCard = mListOfBirthCard.get(mPictureToFrame);
            // mPictureToFrame must be in 0..size-1 at this point. onDeleteCard adjusts it before
            // calling here.
            AdvancedListAdapter<BirthCard> adapter = new AdvancedListAdapter<BirthCard>(
                this, R.layout.item_birth_card, BirthCardViewHolder.class, mListOfBirthCard);

            // The strip is built with mPictureToFrame as the highlighted item, matching
            // mSelectedBirthCard.
            mScrollView.addView((ViewUtils.createBirthLinearLayout(adapter, this, this, true,
                mPictureToFrame)));
            updateImage();
            // If there is no card
        } else {
            // With no cards there is no selection, so share and delete are disabled.
            mPictureImageView.setVisibility(View.INVISIBLE);
            mNoCardsTextView.setVisibility(View.VISIBLE);
            // Disable the share button
            mViewHelper.get(R.id.image_view_share)
                .setImageDrawable(getResources().getDrawable(R.drawable.share_card_transparent))
                .setEnabled(false);
            // Disable delete button
            mViewHelper.get(R.id.image_view_delete).setVisibility(View.INVISIBLE).setEnabled(false);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate before the activity is torn down.
        mDataBaseHelper.close();
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * @see
     * it.nestle.mama.utils.ViewUtils.OnViewClickedListener#onViewClicked
     * (int)
     */
    @Override
    public void onViewClicked(int position) {
        // position indexes mListOfBirthCard, the same list the adapter was built from.
        mSelectedBirthCard = mListOfBirthCard.get(position);
        updateImage();
    }

    /**
     * Updates the image
     * 
     */
    public void updateImage() {
        // The screenshot is decoded at the image view's current size; the arguments are height
        // first, then width.
        Bitmap b = CacheManager.getDefaultImageCache(this).extract(mSelectedBirthCard.getScreenshotUrl(),
            mPictureImageView.getHeight(), mPictureImageView.getWidth());
        mPictureImageView.setImageBitmap(b);
    }

    /**
     * Listener for the click on the share button
     * 
     */
    public void onClickShare(View v) {
        trackEvent(3002L, "sharecard");
        StringBuilder builder = new StringBuilder();
        String sharedString = null;
        String emailObject = null;
        // Each card type has its own share text and email subject.
        if (mSelectedBirthCard.getType() == BirthCardType.ANNOUNCE_BIRTH) {
            sharedString = getString(R.string.share_card_announce_birth);
            emailObject = getString(R.string.card_email_object_announce_birth);
        } else if (mSelectedBirthCard.getType() == BirthCardType.ANNOUNCE_PREGNANCY) {
            sharedString = getString(R.string.share_card_announce_pregnancy);
            emailObject = getString(R.string.card_email_object_announce_pregnancy);
        } else if (mSelectedBirthCard.getType() == BirthCardType.SHARE_DAILY_PREGNANCY) {
            sharedString = getString(R.string.share_card_pregnancy_picture);
            emailObject = getString(R.string.card_email_object_pregnancy_picture);
        }
        // Share text is the type-specific message, a space, then the link.
        builder.append(sharedString).append(" ").append("cards.example/share");

        // The shared image is the cached screenshot file, sent as a file Uri.
        File file = CacheManager.getDefaultImageCache(this).getFile(mSelectedBirthCard.getScreenshotUrl());
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/png");
        // The text is set as "sms_body" for messaging apps and as EXTRA_TEXT for others. The
        // subject is used by email apps.
        sendIntent.putExtra("sms_body", builder.toString());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailObject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(sendIntent, "Share image using"));

    }

    /**
     * Listener for the click on the delete button
     * 
     */
    public void onClickDelete(View v) {
        new BirthDeleteCardPopup(this).show();
    }

    /*
     * (non-Javadoc)
     * @see
     * it.nestle.mama.dialogs.birthAnnouncement.BirthDeleteCardPopup.
     * OnDeleteCardListener#onDeleteCard()
     */
    @Override
    public void onDeleteCard() {
        // Remove from database
        CacheManager.getDefaultImageCache(this).delete(mSelectedBirthCard.getScreenshotUrl());
        // Removes the cached screenshot, then the database row. The list entry is removed last,
        // because its index is needed first.
        mDataBaseHelper.delete(mSelectedBirthCard);
        // Example with 3 cards: deleting index 2, the last one, selects 1. Deleting index 1 keeps
        // 1, which is now the former third card. Deleting the only card gives -1, but the list is
        // then empty and refreshList never reads that index.
        int index = mListOfBirthCard.indexOf(mSelectedBirthCard);
        if (index == mListOfBirthCard.size() - 1) {
            mPictureToFrame = index - 1;
        } else {
            mPictureToFrame = index;
        }
        // Remove from application
        mListOfBirthCard.remove(mSelectedBirthCard);
        // Rebuilds the strip and the selection from the updated list and index.
        refreshList();
    }
}
