package it.nestle.mama.dialogs.birthAnnouncement;

import android.app.Dialog;
import android.content.Context;

// TODO: completed by the issue "Birth announcement".
public class BirthInfoPopup extends Dialog {

    public BirthInfoPopup(Context context) { super(context); }
}
