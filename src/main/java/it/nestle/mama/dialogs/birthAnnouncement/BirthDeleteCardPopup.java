package it.nestle.mama.dialogs.birthAnnouncement;

import android.app.Dialog;
import android.content.Context;

// TODO: completed by the issue "Birth announcement".
public class BirthDeleteCardPopup extends Dialog {

    public interface OnDeleteCardListener {
        void onDeleteCard();
    }

    public BirthDeleteCardPopup(Context context) { super(context); }
}
