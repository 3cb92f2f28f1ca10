package it.nestle.mama.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

/**
 * Shown when the weight tracker is opened with no birth date stored: explains why and opens the
 * account, where the due date is entered and saved.
 */
public class AccessWeightTrackerDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "AccessWeightTrackerDialog";

    private final AbstractSlidingActivity mActivity;

    public AccessWeightTrackerDialog(AbstractSlidingActivity activity) {
        super(activity);
        mActivity = activity;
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
            mActivity.onClickAccount(v);
        }
        dismiss();
    }
}
