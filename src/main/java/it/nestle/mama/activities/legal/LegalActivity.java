/*
 * Static screen that only inflates the legal layout through the sliding base class's setContent;
 * all of its content comes from that layout.
 */
package it.nestle.mama.activities.legal;

import android.os.Bundle;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

/**
 * Shows the legal information.
 */
public class LegalActivity extends AbstractSlidingActivity {

    @SuppressWarnings("unused")
    private static final String TAG = "LegalActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_legal);
    }
}
