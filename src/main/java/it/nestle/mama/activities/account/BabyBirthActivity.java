/*
 * Lets the user edit a postal address that arrives pre-filled in a Bundle stored under the
 * "bundle" extra, using the five BUNDLE_ keys. Validate reads the fields back, and when the
 * required ones are filled it returns a new Bundle under the same extra name and keys with
 * RESULT_OK, then finishes.
 */
package it.nestle.mama.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import framework.androidapp.UiUtils.ViewHelper;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractActivity;

public class BabyBirthActivity extends AbstractActivity {

	private static final String TAG = "BabyBirthActivity";

	public static final String BUNDLE_ADDRESS_ONE = "com.nestle.devenirmaman.bundle_address_one";
	public static final String BUNDLE_ADDRESS_TWO = "com.nestle.devenirmaman.bundle_address_two";
	public static final String BUNDLE_ADDRESS_THREE = "com.nestle.devenirmaman.bundle_address_three";
	public static final String BUNDLE_ZIP_CODE = "com.nestle.devenirmaman.bundle_zip_code";
	public static final String BUNDLE_CITY = "com.nestle.devenirmaman.bundle_city";

	private ViewHelper mViewHelper;

	private String mAddressTextOne;
	private String mAdressTextTwo;
	private String mAdressTextThree;
	private String mZipCode;
	private String mCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContent(R.layout.activity_baby_birth);

		mViewHelper = new ViewHelper(this);

		// Fill the address fields from the passed bundle
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// The caller must supply the "bundle" extra, as it is used without a null check; a missing
		// key just leaves that field empty.
		mViewHelper.get(R.id.edit_text_address_one).setText(bundle.getString(BUNDLE_ADDRESS_ONE));
		mViewHelper.get(R.id.edit_text_address_two).setText(bundle.getString(BUNDLE_ADDRESS_TWO));
		mViewHelper.get(R.id.edit_text_address_three).setText(bundle.getString(BUNDLE_ADDRESS_THREE));
		mViewHelper.get(R.id.edit_text_postal_code).setText(bundle.getString(BUNDLE_ZIP_CODE));
		mViewHelper.get(R.id.edit_text_city).setText(bundle.getString(BUNDLE_CITY));
	}

	@Override
	protected void onStart() {
		super.onStart();
		sendView("myaccountBabyBirth");
	}

	public void onClickValidate(View v) {

		// If a required field is empty nothing happens: no message is shown and the activity stays
		// open.
		if (allField()) {
			Bundle bundle = new Bundle();

			bundle.putString(BUNDLE_ADDRESS_ONE, mAddressTextOne);
			bundle.putString(BUNDLE_ADDRESS_TWO, mAdressTextTwo);
			bundle.putString(BUNDLE_ADDRESS_THREE, mAdressTextThree);
			bundle.putString(BUNDLE_ZIP_CODE, mZipCode);
			bundle.putString(BUNDLE_CITY, mCity);

			// The reply reuses the input extra name and keys, so the caller can read it the same
			// way it wrote it.
			Intent returnIntent = new Intent();
			returnIntent.putExtra("bundle", bundle);
			setResult(RESULT_OK, returnIntent);

			finish();
		}
	}

	/**
	 * Also copies all five field texts into the member fields as a side effect. Address one, zip
	 * code and city are required, while lines two and three may be empty. The check is on length
	 * only, so a field holding just " " counts as filled.
	 */
	public boolean allField() {

		mAddressTextOne = mViewHelper.get(R.id.edit_text_address_one).getText().toString();
		mAdressTextTwo = mViewHelper.get(R.id.edit_text_address_two).getText().toString();
		mAdressTextThree = mViewHelper.get(R.id.edit_text_address_three).getText().toString();

		mZipCode = mViewHelper.get(R.id.edit_text_postal_code).getText().toString();
		mCity = mViewHelper.get(R.id.edit_text_city).getText().toString();

		if (mAddressTextOne.length() > 0 && mZipCode.length() > 0 && mCity.length() > 0)
			return true;

		return false;
	}
}
