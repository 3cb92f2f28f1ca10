package it.nestle.mama.activities.birthAnnoucement;

import it.nestle.mama.activities.abstracts.SimpleFragmentActivity;

// TODO: completed by the issue "Birth announcement".
public class CreationCardActivity extends SimpleFragmentActivity {

    public void displayTakePicturePanel() { }
    public void onFinishedAdjustingPhoto() { }
    public void changeBackgroundFrame(int resId, int index) { }
    public void onFinishedChangingGoodies() { }
}
