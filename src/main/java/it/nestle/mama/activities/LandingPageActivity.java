package it.nestle.mama.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.activities.expert.ExpertActivity;
import it.nestle.mama.helpers.PrefsManager;

/**
 * The home screen and the launcher. On the first launch it opens the welcome pages; its button
 * opens the expert line.
 */
public class LandingPageActivity extends AbstractSlidingActivity {

    private static final String TAG = "LandingPageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_landing_page);

        if (PrefsManager.isAppFirstLaunch()) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        sendView("home");
    }

    public void onClickExpert(View v) {
        startActivity(new Intent(this, ExpertActivity.class));
    }
}
