/*
 * Expert screen where one image opens the phone dialer on a fixed number and the other opens
 * ExpertCallActivity, both handled by the single onClick listener.
 */
package it.nestle.mama.activities.expert;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

public class ExpertActivity extends AbstractSlidingActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContent(R.layout.activity_expert);
		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);
		findViewById(R.id.imageView2).setOnClickListener(this);
		findViewById(R.id.imageView3).setOnClickListener(this);
	}
	

/* Life Cycle */
	@Override
	protected void onStart() {
		super.onStart();
		sendView("expert");
	}

/* Clicks */

	@Override
	public void onClick(View v) {
		Intent intent;
		// Clicks on any other view id do nothing.
		switch (v.getId()) {
		case R.id.imageView2:
			// ACTION_DIAL only fills in the dialer; the user still places the call, so no call
			// permission is needed.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"555010100"));
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
			break;
		case R.id.imageView3:
			intent = new Intent(this, ExpertCallActivity.class);
			startActivity(intent);
			break;
		}
	}

}
