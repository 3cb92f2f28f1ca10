/*
 * Lets the user turn two advantage subscriptions on or off, special offers and info & promotions,
 * and save them. onCreate sets the special-offer switch from the stored partner opt-in. Save
 * either blocks with a dialog or sends both switch states for the stored profile id through
 * CustomCaller, with this activity as its listener. A non-null reply opens LandingPageActivity,
 * and a null reply or an error shows a short toast. Back returns both ConsumerService objects to
 * the caller.
 */
package it.nestle.mama.activities.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.LandingPageActivity;
import it.nestle.mama.activities.abstracts.AbstractActivity;
import it.nestle.mama.helpers.CustomCaller;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.CID.send.ConsumerService;
import it.nestle.mama.model.CID.send.Profile;
import it.nestle.mama.views.Switch;

import java.util.Date;

import org.json.JSONObject;

/**
 * Screen for All Advantages: Special Offers and Info & Promotions.
 */
public class AllAdvantagesActivity extends AbstractActivity implements CustomCaller.OnRequestResultListener {

	private static final String TAG = "AllAdvantagesActivity";

	public static final String CONSUMER_PARCELABLE_SPECIAL_OFFER = "com.nestle.devenirmaman.parcelable_consumer_special_offer";
	public static final String CONSUMER_PARCELABLE_INFO_AND_PROMO = "com.nestle.devenirmaman.parcelable_consumer_info_and_promo";

	private Switch mSpecialOfferSwitch;
	private Switch mInfoAndPromoSwitch;
	/**
	 * Services 3 and 4 go with the two switches, and their date is the time the activity instance
	 * was created, since nothing in this class reassigns them.
	 */
	private ConsumerService mSpecialOfferConsumerService = new ConsumerService(3, new Date(System.currentTimeMillis()));
	private ConsumerService mInfoAndPromoConsumerService = new ConsumerService(4, new Date(System.currentTimeMillis()));
	private TextView mTitleTextView;
	private TextView mTextViewBonus;

	private Profile mProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContent(R.layout.activity_all_advantages);

		mTitleTextView = (TextView) findViewById(R.id.text_view_title);
		mTextViewBonus = (TextView) findViewById(R.id.text_view_bonus);

		mSpecialOfferSwitch = (Switch) findViewById(R.id.switch_bonus_one);
		mInfoAndPromoSwitch = (Switch) findViewById(R.id.switch_bonus_two);

		mTitleTextView.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);
		mTextViewBonus.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);

		// Only the exact string "1" checks the switch; a missing key falls back to "0" and leaves
		// it off, and the info & promo switch is not set from preferences at all.
		if (PrefsManager.getPrefs().getString("optinPartner", "0").equals("1"))
			mSpecialOfferSwitch.setChecked(true);
		else
			mSpecialOfferSwitch.setChecked(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sendView("myaccountAdvantages");
	}

	@Override
	public void onBackPressed() {
		// Back always returns RESULT_OK with both services, whether or not a save happened; the
		// info & promo service keeps its date only when its switch is on.
		Intent returnIntent = new Intent();

		returnIntent.putExtra(CONSUMER_PARCELABLE_SPECIAL_OFFER, mSpecialOfferConsumerService);
		returnIntent.putExtra(CONSUMER_PARCELABLE_INFO_AND_PROMO, mInfoAndPromoSwitch.isChecked() ? mInfoAndPromoConsumerService : new ConsumerService(4));

		setResult(RESULT_OK, returnIntent);

		finish();
	}

	public void onClickSave(View v) {

		// Defaults to false, so a user with no stored email opt-in counts as not opted in.
		Boolean optinOk = PrefsManager.getPrefs().getBoolean("optinEmail", false);

		// Turning on special offers requires an email opt-in; without it only a dialog is shown
		// and no update is sent.
		if (mSpecialOfferSwitch.isChecked() && !optinOk) {

			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(getString(R.string.dialog_title));
			alertDialog.setMessage(getString(R.string.enter_email));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			alertDialog.show();
		} else {
			// Passing this as the context makes this activity receive the result through
			// onRequestResult or onRequestError.
			CustomCaller caller = new CustomCaller(this);
			caller.executeUpdate(PrefsManager.getProfileId(), mSpecialOfferSwitch.isChecked(), mInfoAndPromoSwitch.isChecked());
		}

	}

	public void onRequestResult(JSONObject results, int requestResultCode) {

		// A null reply takes the error path, so the user sees the same toast as for a failed
		// request; requestResultCode is not used.
		if (results == null)
			onRequestError(null);
		else {
			final Intent i = new Intent(this, LandingPageActivity.class);
			startActivity(i);
		}

	}

	public void onRequestError(Exception requestException) {
		final Context activity = this;

		// Posting to the UI thread lets the toast show whichever thread delivers the error.
		runOnUiThread(new Runnable() {

			public void run() {
				Toast.makeText(activity, "Errore di connessione", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
