package it.nestle.mama.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import it.nestle.mama.R;
import it.nestle.mama.activities.dueDateCalendar.HomeDueDateCalendarActivity;
import it.nestle.mama.enums.Tabs;

/**
 * Shown when the weight tracker is opened with no birth date stored: explains why and offers to
 * enter it.
 */
public class AccessWeightTrackerDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "AccessWeightTrackerDialog";

    public AccessWeightTrackerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_access_weight_tracker);
        findViewById(R.id.btn_enter_birth_date).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_enter_birth_date) {
            Intent i = new Intent(getContext(), HomeDueDateCalendarActivity.class);
            i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.DUE_DATE.getText());
            getContext().startActivity(i);
        }
        dismiss();
    }
}
