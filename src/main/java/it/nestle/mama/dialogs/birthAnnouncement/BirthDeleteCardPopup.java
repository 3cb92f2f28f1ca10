package it.nestle.mama.dialogs.birthAnnouncement;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import it.nestle.mama.R;

/**
 * Asks to confirm the deletion of the selected card; yes tells the activity that opened it.
 */
public class BirthDeleteCardPopup extends Dialog implements View.OnClickListener {

    private static final String TAG = "BirthDeleteCardPopup";

    public interface OnDeleteCardListener {
        void onDeleteCard();
    }

    // getContext() gives a theme wrapper, so the opening activity is kept here.
    private OnDeleteCardListener mListener;

    public BirthDeleteCardPopup(Context context) {
        super(context);
        mListener = (OnDeleteCardListener) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_birth_delete_card);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes) {
            mListener.onDeleteCard();
        }
        dismiss();
    }
}
