/*
 * Info screen: inflates its layout through the base class and gives the title the
 * SHADOW_INTO_LIGHT typeface that the application loads in onCreate before any activity starts.
 */
package it.nestle.mama.activities.expert;

import android.os.Bundle;
import android.widget.TextView;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

/**
 * What the expert line is, with the number that ExpertActivity dials.
 */
public class ExpertCallActivity extends AbstractSlidingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_expert_call);
        ((TextView) findViewById(R.id.text_view_title)).setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);
    }
}
