/*
 * A title-less dialog with two buttons; each starts an account activity and then closes the
 * dialog.
 */
package it.nestle.mama.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import it.nestle.mama.R;
import it.nestle.mama.activities.account.MainAccountActivity;
import it.nestle.mama.activities.account.RegisterActivity;

/**
 * Shown when an unregistered user opens a locked module: explains why and offers to create an
 * account or to log in.
 */
public class RegisterOrDieDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "RegisterOrDieDialog";

    public RegisterOrDieDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_register_or_die);
        findViewById(R.id.btn_create_account).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // btn_create_account starts MainAccountActivity; any other click, here btn_register,
        // starts RegisterActivity, using the dialog's context to launch.
        if (v.getId() == R.id.btn_create_account) {
            getContext().startActivity(new Intent(getContext(), MainAccountActivity.class));
        } else {
            getContext().startActivity(new Intent(getContext(), RegisterActivity.class));
        }
        // Dismissed after either choice, so the dialog does not stay above the started screen.
        dismiss();
    }
}
