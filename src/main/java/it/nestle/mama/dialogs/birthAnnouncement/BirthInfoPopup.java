/*
 * A title-less information dialog whose only wired button closes it.
 */
package it.nestle.mama.dialogs.birthAnnouncement;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import it.nestle.mama.R;

/**
 * Explains the three card types offered by the chooser.
 */
public class BirthInfoPopup extends Dialog implements View.OnClickListener {

    private static final String TAG = "BirthInfoPopup";

    public BirthInfoPopup(Context context) { super(context); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, while Android still accepts window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_birth_info);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // OK is the only view given this listener, so every click simply dismisses.
        dismiss();
    }
}
