package it.nestle.mama.activities.birthAnnoucement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.GoogleAnalytics;

import framework.androidapp.UiUtils.ViewHelper;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.dialogs.birthAnnouncement.BirthInfoPopup;
import it.nestle.mama.enums.BirthCardType;

/**
 * Handles the first step of the birth announcement card, the choice of the card
 * type
 * 
 * 
 */
public class ChooseCardTypeActivity extends Activity {
    private static final String TAG = "ChooseCardTypeActivity";
    private GoogleAnalytics mGaInstance;
    // Helper for processing the views
    ViewHelper mViewHelper;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes if fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature above must come before this call. Requesting a window feature after
        // the content is set throws.
        setContentView(R.layout.activity_choose_card_type_activity);
        mViewHelper = new ViewHelper(this);
        // The font can only be set once the layout is inflated, since ViewHelper looks the title
        // up in it.
        mViewHelper.get(R.id.text_view_title).setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);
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
        // The same view name goes to both trackers. Keep the two calls identical so both report
        // the same screen.
        mGaInstance.getTracker("UA-XXXXXXX-1").sendView("BirthAnnouncementType");
        mGaInstance.getTracker("UA-XXXXXXX-2").sendView("BirthAnnouncementType");
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Listener for the click on share daily pictures button
     * 
     */
    public void onClickPregnancyPictures(View v) {
        Intent intent = new Intent(this,
            CreationCardActivity.class);
        // The card type is passed as its text, not as the enum. The receiving screen has to use
        // this exact key string.
        intent.putExtra("com.nestle.devenirmaman.key_birth_type", BirthCardType.SHARE_DAILY_PREGNANCY.getText());
        startActivity(intent);
        // Finishing means Back from the creation screen skips this chooser. The same applies to
        // the other two buttons.
        finish();
    }

    /**
     * Listener for the click on announce pregnancy button
     * 
     */
    public void onClickAnnouncePregnancy(View v) {
        Intent intent = new Intent(this,
            CreationCardActivity.class);
        intent.putExtra("com.nestle.devenirmaman.key_birth_type", BirthCardType.ANNOUNCE_PREGNANCY.getText());
        startActivity(intent);
        finish();
    }

    /**
     * Listener for the click on announce birth button
     * 
     */
    public void onClickAnnounceBirth(View v) {
        Intent intent = new Intent(this,
            CreationCardActivity.class);
        intent.putExtra("com.nestle.devenirmaman.key_birth_type", BirthCardType.ANNOUNCE_BIRTH.getText());
        startActivity(intent);
        finish();
    }

    /**
     * Listener for the click on the information button
     * 
     */
    public void onClickInfo(View v) {
        // Only shows information. No card type is chosen here.
        new BirthInfoPopup(this).show();
    }
}
