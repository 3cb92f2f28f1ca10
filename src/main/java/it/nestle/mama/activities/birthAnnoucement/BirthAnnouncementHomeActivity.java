/*
 * Entry screen of the birth-card section. Its two click handlers start either the card-type
 * chooser, to create a new card, or the list of saved cards. Each time the screen becomes visible,
 * onStart reports a view for analytics.
 */
package it.nestle.mama.activities.birthAnnoucement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

/**
 * The host activity for all the birthcard logic
 * 
 * 
 */
public class BirthAnnouncementHomeActivity extends AbstractSlidingActivity {
    private static final String TAG = "BirthAnnouncementHome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_birth_announcement_home);
    }

    /**
     * Starts the {@link ChooseCardTypeActivity}
     * 
     */
    public void onClickCreateCard(View v) {
        // Only starts the chooser; this activity is not finished, so the user can go back to it.
        startActivity(new Intent(this, ChooseCardTypeActivity.class));
    }

    /**
     * Starts the {@link MyCardsActivity}
     * 
     */
    public void onClickGoToMyCards(View v) {
        startActivity(new Intent(this, MyCardsActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics
        sendView("BirthAnnouncement");
    }
}
