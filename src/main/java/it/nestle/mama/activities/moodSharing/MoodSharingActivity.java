package it.nestle.mama.activities.moodSharing;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

// TODO: completed by the issue "Mood sharing and stop motion".
public class MoodSharingActivity extends AbstractSlidingActivity {

    public void onClickTakePicture(android.view.View v) { }
    public void deleteCurrentPicture() { }
}
