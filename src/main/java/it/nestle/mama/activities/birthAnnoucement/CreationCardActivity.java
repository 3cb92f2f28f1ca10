package it.nestle.mama.activities.birthAnnoucement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import framework.androidapp.cache.CacheManager;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.SimpleFragmentActivity;
import it.nestle.mama.enums.BirthCardType;
import it.nestle.mama.fragments.birthAnnouncement.AdjustPicturePanelFragment;
import it.nestle.mama.fragments.birthAnnouncement.BackgroundFragment;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.model.BirthCard;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a card in steps: a photo (camera or gallery), the adjust panel, then the background
 * panel; the card is then saved as an image with its database row and the saved cards open.
 */
public class CreationCardActivity extends SimpleFragmentActivity {

    private static final String TAG = "CreationCardActivity";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private BirthCardType mType;
    private View mCardLayout;
    private ImageView mBackgroundImageView;
    private ImageView mPhotoImageView;
    private View mTakePicturePanel;
    private DataBaseHelper mDataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and no title, like the type chooser
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creation_card);
        mType = BirthCardType.fromText(getIntent().getStringExtra("com.nestle.devenirmaman.key_birth_type"));
        mCardLayout = findViewById(R.id.card_layout);
        mBackgroundImageView = (ImageView) findViewById(R.id.image_view_background);
        mPhotoImageView = (ImageView) findViewById(R.id.image_view_photo);
        mTakePicturePanel = findViewById(R.id.panel_take_picture);
        mDataBaseHelper = new DataBaseHelper(this);
        displayTakePicturePanel();
    }

    @Override
    protected void onDestroy() {
        mDataBaseHelper.close();
        super.onDestroy();
    }

    /**
     * Shows the take-picture panel in place of the current panel.
     */
    public void displayTakePicturePanel() {
        Fragment panel = getSupportFragmentManager().findFragmentById(R.id.panel_container);
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commit();
        }
        mTakePicturePanel.setVisibility(View.VISIBLE);
    }

    public void onClickTakePhoto(View v) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void onClickChoosePhoto(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = null;
        if (requestCode == REQUEST_CAMERA) {
            // Without EXTRA_OUTPUT the camera hands back its picture under "data"
            photo = data.getParcelableExtra("data");
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                photo = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
            }
        }
        if (photo != null) {
            mPhotoImageView.setImageBitmap(photo);
            showPanel(new AdjustPicturePanelFragment());
        }
    }

    public void onFinishedAdjustingPhoto() {
        showPanel(new BackgroundFragment());
    }

    /**
     * Puts the background resId (index in the background list) behind the photo.
     */
    public void changeBackgroundFrame(int resId, int index) {
        mBackgroundImageView.setImageResource(resId);
    }

    /**
     * Saves the card: its image goes into the default image cache and its row into the database.
     */
    public void onFinishedChangingGoodies() {
        Bitmap card = Bitmap.createBitmap(mCardLayout.getWidth(), mCardLayout.getHeight(),
            Bitmap.Config.ARGB_8888);
        mCardLayout.draw(new Canvas(card));
        String key = "birth_card_" + System.currentTimeMillis();
        CacheManager.getDefaultImageCache(this).put(key, card);
        // A card wider than high is shown in the double (wide) slot of the saved cards
        mDataBaseHelper.insert(new BirthCard(mType, key, card.getWidth() > card.getHeight()));
        startActivity(new Intent(this, MyCardsActivity.class));
        finish();
    }

    private void showPanel(Fragment panel) {
        mTakePicturePanel.setVisibility(View.GONE);
        // onActivityResult runs before onResume, while the state is still marked as saved
        getSupportFragmentManager().beginTransaction().replace(R.id.panel_container, panel)
            .commitAllowingStateLoss();
    }
}
