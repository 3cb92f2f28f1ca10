/*
 * A chooser screen with two buttons, one opening RegisterActivity and the other
 * MainAccountActivity. This activity is not finished, so pressing back from either one returns
 * here.
 */
package it.nestle.mama.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractFragmentActivity;

public class CreateOrRegisterActivity extends AbstractFragmentActivity {

	private static final String TAG = "NestleBebeAccountActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContent(R.layout.activity_register_or_create);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sendView("createOrRegister");
	}

	public void onClickRegister(View v) {
		final Intent i = new Intent(this, RegisterActivity.class);
		startActivity(i);
	}

	public void onClickCreateAccount(View v) {
		final Intent i = new Intent(this, MainAccountActivity.class);
		startActivity(i);
	}
}
