/*
 * Drives a profile form for creating a new account or editing an existing one, and sends it to a
 * remote profile service through CustomCaller. For a registered user, onCreate starts a GET whose
 * result onRequestResult turns into mProfile and then initWithProfile. Otherwise the form starts
 * empty. Date pickers, the advantages switch and text listeners fill mProfile and set mDoSave. The
 * save button then either goes straight to the landing page or validates the form. Validation
 * success sends a create or update, and the reply is handled again in onRequestResult.
 */
package it.nestle.mama.activities.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import framework.androidapp.UiUtils.ViewHelper;
import framework.androidapp.Utils.TimeUtils;
import framework.androidapp.validation.normal.ValidationHandler;
import framework.androidapp.validation.normal.Validator;
import framework.androidapp.validation.rules.Email;
import framework.androidapp.validation.rules.IsChecked;
import framework.androidapp.validation.rules.IsEmpty;
import framework.androidapp.validation.rules.Regex;

import it.nestle.mama.R;
import it.nestle.mama.activities.LandingPageActivity;
import it.nestle.mama.activities.abstracts.AbstractFragmentActivity;
import it.nestle.mama.activities.dueDateCalendar.HomeDueDateCalendarActivity;
import it.nestle.mama.fragments.DatePickerDialogFragment;
import it.nestle.mama.fragments.RangeDatePickerDialogFragment;
import it.nestle.mama.helpers.Caller;
import it.nestle.mama.helpers.CustomCaller;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.CID.send.ConsumerService;
import it.nestle.mama.model.CID.send.Profile;
import it.nestle.mama.utils.NestleTimeUtils;
import it.nestle.mama.views.Switch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validation covers names, due date and, for new users, the agreement checkbox, plus email and
 * birthday when the advantages switch is on. A new user's create reply stores the profile id and
 * opens the advantages screen, whose result is synchronized in onActivityResult.
 */
@SuppressLint("CommitTransaction")
public class MainAccountActivity extends AbstractFragmentActivity implements CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, ValidationHandler.OnValidationSuccessListener, TextWatcher, CustomCaller.OnRequestResultListener {

	private static final String TAG = MainAccountActivity.class.getSimpleName();

	public static final int ALL_ADVANTAGES_REQUEST_CODE = 0;
	public static final int BABY_BIRTH_REQUEST_CODE = 1;
	
	private EditText mFirstNameEditText;
	private EditText mLastNameEditText;

	private EditText mEmailEditText;
	private Switch mAdvantagesSwitch;

	private EditText mUserBirthdayEditText;

	private EditText mBabyDueDateEditText;

	private CheckBox mUserAgrementCheckBox;
	private TextView mUserAgrementTextView;

	private ValidationHandler mValidationHandler;
	private ViewHelper mViewHelper;
	/**
	 * Validators used when the advantages switch is off: names, name characters, due date and, for
	 * unregistered users, the agreement checkbox.
	 */
	private List<Validator> mValidators = new ArrayList<Validator>();
	/**
	 * Every validator in mValidators plus the email and user-birthday validators, used when the
	 * advantages switch is on.
	 */
	private List<Validator> mOptinValidators = new ArrayList<Validator>();

	private Validator mFirstNameValidator;
	private Validator mLastNameValidator;
	private Validator mEmailValidator;
	private Validator mBabyDueDateValidator;
	private Validator mUserbirthdateValidator;
	private Validator mUserAgrementValidator;
	/**
	 * Title of the progress dialog shown after a save request; initWithProfile switches it from
	 * the creation title to the saving title.
	 */
	private String mWaitingString;

	private ProgressDialog mCreatingAccountDialog;
	private ProgressDialog mGettingProfileDialog;
	/**
	 * Holds the values that are sent on save; date pickers, the GET result and the switch write
	 * into it directly, while names and email are copied from the fields only after validation.
	 */
	private Profile mProfile = new Profile();
	
	/**
	 * Indique si le profil doit être enregistré, ou si l'on peut aller directement à la page d'accueil
	 */
	public boolean mDoSave=true;

	private List<ConsumerService> mConsumerServiceList = new ArrayList<ConsumerService>();

	private ConsumerService mAdvantageConsumerService = new ConsumerService(2);
	/**
	 * Mirrors the advantages switch; chooses the validator list, whether email and birthday are
	 * sent, and the email opt-in flag.
	 */
	private boolean mOptinEmailOne = false;
	/**
	 * Set only from the advantages screen's result; either flag being true marks email opt-in
	 * during synchronize.
	 */
	private boolean mOptinEmailTwo = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_main_account);

		// Keeps the keyboard closed on entry, since the first field would otherwise take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mWaitingString = getString(R.string.profile_creation_title);
		mViewHelper = new ViewHelper(this);
		bindViews();

		mUserAgrementTextView.setText(Html.fromHtml("Dichiaro di aver preso visione dell'<font color='#D93ACB'>informativa</font> e acconsento al <font color='#D93ACB'>trattamento dei dati personali.</font>"));
		((TextView) findViewById(R.id.who_am_i_registration_form)).setText(Html.fromHtml("personalizzati di Diventare Mamma,<BR/><font color='#D93ACB'>crea il tuo profilo.</font>"));

		mValidationHandler = new ValidationHandler(this);
		mValidationHandler.setOnValidationSuccessListener(this);

		initiateValidators();

		// if user has already registered and has accepted CGU, and we have to
		// modify it, we disable the checkbox
		if (PrefsManager.isRegistered() ) {
			// A loaded profile counts as unchanged until the user edits it, so save can skip the
			// request.
			mDoSave=false;
			// Reuses mCreatingAccountDialog for loading, so closeDialog at the start of
			// onRequestResult dismisses it.
			mCreatingAccountDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
			new CustomCaller(this).executeGet(PrefsManager.getProfileId());
			
			
		} else {

			mAdvantagesSwitch.setOnCheckedChangeListener(this);
			// Runs the switch handler once with false so email and birthday start cleared and
			// disabled and mOptinEmailOne is false.
			onCheckedChanged(mAdvantagesSwitch, false);
			setTextListener();
		}

		// A due date already stored in preferences prefills the field; for a registered user the
		// GET result later sets mProfile's due date again, from the intent or the server.
		long newBirthDate = getPrefs().getLong("com.nestle.devenirmaman.key_due_date", 0);
		if (newBirthDate != 0){
			mBabyDueDateEditText.setText(TimeUtils.getDate(newBirthDate));
			mProfile.setDueDate(newBirthDate);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		sendView("myaccount");
	}


	public void getAccount() {
		mCreatingAccountDialog = ProgressDialog.show(this, getString(R.string.getting_profile), getString(R.string.please_wait));
		Caller.getInstance().callGetProfileWS(this);
	}

	/**
	 * Copies a loaded profile into the form; a null user birthday is read as advantages off, which
	 * also clears email and birthday in mProfile.
	 */
	public void initWithProfile(Profile profile) {
		this.mProfile = profile;
		mFirstNameEditText.setText(profile.getFirstName());
		mLastNameEditText.setText(profile.getLastName());
		mAdvantagesSwitch.setOnCheckedChangeListener(this);

		if (profile.getUserBirthday() == null) {

			mAdvantagesSwitch.setChecked(false);
			onCheckedChanged(mAdvantagesSwitch, false);
		} else {
			mAdvantagesSwitch.setChecked(true);
			mEmailEditText.setText(profile.getEmailAddress());
			mUserBirthdayEditText.setText(TimeUtils.getDate(profile.getUserBirthday().getTime()));
			onCheckedChanged(mAdvantagesSwitch, true);
		}

		// A profile without a due date leaves the field empty.
		if (mProfile.getDueDate() != null) {
			mBabyDueDateEditText.setText(TimeUtils.getDate(mProfile.getDueDate().getTime()));
		}

		mViewHelper.get(R.id.save_button).setImageDrawable(getResources().getDrawable(R.drawable.btn_account_save_selector));
		// A nonzero extra is a new due date passed with the intent; it replaces the loaded one
		// through onDateSet.
		Long newBirthDate = getIntent().getLongExtra("com.nestle.intent_birth_date", 0);

		// new birth date passed with the intent
		if (newBirthDate != 0) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(newBirthDate);
			// onDateSet picks its branch by which picker fragment is present; with neither one
			// present the call changes nothing, though mDoSave below is still set true.
			onDateSet(null, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		}


		// Text listeners are attached only after the fields are filled, so loading the profile
		// does not fire afterTextChanged. Loading marked the form changed through
		// onCheckedChanged; only a due date from the intent is a change to save.
		setTextListener();
		mDoSave = newBirthDate != 0;
		
		mWaitingString = getString(R.string.profile_saving_title);
		mUserAgrementCheckBox.setChecked(true);
		// An existing user has already accepted the agreement, so the box stays checked and
		// locked.
		mUserAgrementCheckBox.setEnabled(false);

	}

	public void setTextListener() {
		mFirstNameEditText.addTextChangedListener(this);
		mLastNameEditText.addTextChangedListener(this);
		mEmailEditText.addTextChangedListener(this);

	}


	/**
	 * Parses "yyyy-MM-dd" in the default locale and returns null when parsing fails or the date
	 * does not exist.
	 */
	public Date getDateFromString(String dateStr) {

		System.out.println("Date to convert:" + dateStr);

		String format = "yyyy-MM-dd";


		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Strict, so the server's "0000-00-00" for no date is not rolled into a real date.
		sdf.setLenient(false);
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
		}

		return date;
	}

	/**
	 * Keeps the part of the stringified due date before the first "T" and parses it as yyyy-MM-dd
	 * in the French locale, so a date-time string like "<date>T<time>" becomes that day in the
	 * device time zone.
	 */
	public Calendar getUnixTime(Profile profile) {

		String[] splited = profile.getStringfiedDueDate().split("T");
		Calendar c = Calendar.getInstance();


		String format = "yyyy-MM-dd";


		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.FRENCH);
		Date date = null;
		try {
			date = sdf.parse(splited[0]);
		} catch (ParseException e) {
		}

		c.setTime(date);
		return c;
	}

	/**
	 * Wraps mProfile's due date in a Calendar so its millisecond value can be stored after
	 * registration.
	 */
	public Calendar getUnixTimeFromNormalDate(Profile profile) {
		profile.getDueDate();
		Calendar c = Calendar.getInstance();
		c.setTime(profile.getDueDate());
		return c;
	}


	public void bindViews() {
		mFirstNameEditText = (EditText) findViewById(R.id.edit_text_first_name);
		mLastNameEditText = (EditText) findViewById(R.id.edit_text_last_name);
		mEmailEditText = (EditText) findViewById(R.id.edit_text_email);
		mAdvantagesSwitch = (Switch) findViewById(R.id.switch_advantages);
		mUserAgrementCheckBox = (CheckBox) findViewById(R.id.check_box_user_agrement);
		mUserAgrementTextView = (TextView) findViewById(R.id.text_view_user_agrement);

		mUserBirthdayEditText = (EditText) findViewById(R.id.user_birthdate);
		// With no key listener the date fields cannot be typed into; only the picker callbacks
		// fill them.
		mUserBirthdayEditText.setKeyListener(null);

		mBabyDueDateEditText = (EditText) findViewById(R.id.duedate);
		mBabyDueDateEditText.setKeyListener(null);

		mAdvantagesSwitch.setChecked(false);
	}

	public void initiateValidators() {

		mFirstNameValidator = new Validator(mFirstNameEditText, getString(R.string.enter_first_name));
		mFirstNameValidator.addRule(new IsEmpty());
		mValidators.add(mFirstNameValidator);

		// The characters are placed inside a negated character class below, so a name must be one
		// or more characters with none of these symbols or digits: "Anna" passes, while "Anna2",
		// "O'Neil" and an empty field fail.
		String regex = ".\'*<>\";,:!#$%&+/=?_`{|}~@()";
		regex += "0123456789";
		Validator firstNameCharsValidator = new Validator(mFirstNameEditText, getString(R.string.firstname_incorrect));
		firstNameCharsValidator.addRule(new Regex("^[^" + regex + "]+$"));
		mValidators.add(firstNameCharsValidator);

		mLastNameValidator = new Validator(mLastNameEditText, getString(R.string.enter_last_name));
		mLastNameValidator.addRule(new IsEmpty());
		mValidators.add(mLastNameValidator);

		Validator lastNameCharsValidator = new Validator(mLastNameEditText, getString(R.string.lastname_incorrect));
		lastNameCharsValidator.addRule(new Regex("^[^" + regex + "]+$"));
		mValidators.add(lastNameCharsValidator);

		mBabyDueDateValidator = new Validator(mBabyDueDateEditText, getString(R.string.date_not_valid));
		mBabyDueDateValidator.addRule(new IsEmpty());
		mValidators.add(mBabyDueDateValidator);

		if (!PrefsManager.isRegistered()) {
			mUserAgrementValidator = new Validator(mUserAgrementCheckBox, getString(R.string.please_accept_CGU));
			mUserAgrementValidator.addRule(new IsChecked());
			mValidators.add(mUserAgrementValidator);
		}

		// The copy must come before the email and birthday validators are added, so that
		// mValidators stays without them and mOptinValidators is mValidators plus those two.
		mOptinValidators.addAll(mValidators);
		
		mEmailValidator = new Validator(mEmailEditText, getString(R.string.email_not_valid));
		mEmailValidator.addRule(new Email());
		mOptinValidators.add(mEmailValidator);
		
		mUserbirthdateValidator = new Validator(mUserBirthdayEditText, getString(R.string.date_not_valid));
		mUserbirthdateValidator.addRule(new IsEmpty());
		mOptinValidators.add(mUserbirthdateValidator);

	}

	private String buildUserAgreement(String start, String pink, String end) {
		return "<b>" + start + "<font color='#D93ACB'> <a href=\"http://www.app.example/aviso-legal?ajax=1\"><u>" + pink + "</u></a> </font>" + end + "</b>";

	}

	public void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view's window token works here; the first-name field is used because it is always
		// bound.
		imm.hideSoftInputFromWindow(mViewHelper.get(R.id.edit_text_first_name).getView().getWindowToken(), 0);
	}

	public void allowDate(boolean allowed) {
		if (allowed) {
			mViewHelper.get(R.id.date_container).setVisible();
		} else {
			mViewHelper.get(R.id.date_container).setVisibilityGone();
		}
	}

	/**
	 * Opens the due-date picker at the stored due date when mProfile has a stringified one, and at
	 * today otherwise.
	 */
	public void onClickBabyBirthPicker(View v) {

		final Calendar c = Calendar.getInstance();

		long inMs = 0;

		if (mProfile.getStringfiedDueDate() != null) {
			Calendar birthDate = getUnixTime(mProfile);
			inMs = birthDate.getTimeInMillis();
		}

		if (inMs != 0) {
			c.setTimeInMillis(inMs);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		DatePickerDialogFragment newFragment = new DatePickerDialogFragment(this, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));

		newFragment.show(fragmentManager.beginTransaction(), "duedate");
	}

	public void onClickCreateAccountOrSave(View v) {
		// When nothing changed since the profile loaded, saving is skipped and the user goes
		// straight to the landing page.
		if (mDoSave){
		// With the advantages switch on, email and user birthday become required through
		// mOptinValidators. Otherwise only names, due date and, for new users, the agreement are
		// checked.
		if (mOptinEmailOne)
			mValidationHandler.setFormsValidators(mOptinValidators);
		else
			mValidationHandler.setFormsValidators(mValidators);
		
		// On success the handler calls onSuccessValidate, which sends the request.
		mValidationHandler.validate(true);
		}
		else goToLandingPage();
	}

	/**
	 * Opens the birthday picker at the stored birthday, or at 13 years before today. Choices are
	 * limited to between 100 and 13 years ago, so for a user opening it today the latest choice is
	 * today's date 13 years back.
	 */
	public void onClickBirthdayPicker(View v) {

		final Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, -13);

		if (mProfile.getUserBirthday() != null) {
			c.setTime(mProfile.getUserBirthday());
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		Calendar yearsold13 = Calendar.getInstance();
		yearsold13.add(Calendar.YEAR, -13);
		Calendar yearsold100 = Calendar.getInstance();
		yearsold100.add(Calendar.YEAR, -100);

    	RangeDatePickerDialogFragment newFragment = new  RangeDatePickerDialogFragment(this, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR),yearsold100,yearsold13);
		newFragment.show(fragmentManager.beginTransaction(), "birthday");
	}

	public void onClickCalcBirthDate(View v) {

		Intent i = new Intent(this, HomeDueDateCalendarActivity.class);
		i.putExtra("fromaccount", 1);
		startActivityForResult(i, BABY_BIRTH_REQUEST_CODE);
	}

	public void onClickTermOfUse(View v) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());

		alertDialogBuilder.setTitle(getString(R.string.legalinfo_title));
		// set dialog message
		alertDialogBuilder.setMessage(getString(R.string.legalinfo)).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// if this button is clicked, just close
				// the dialog box and do nothing
				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Set for any checkbox change, including the programmatic calls from onCreate and
		// initWithProfile, which is why initWithProfile resets mDoSave afterwards.
		mDoSave=true;
		if (buttonView.getId() == mAdvantagesSwitch.getId()) {

			if (mAdvantagesSwitch.isChecked()) {
				mOptinEmailOne = true;
				mEmailEditText.setEnabled(true);
				mUserBirthdayEditText.setEnabled(true);
			} else {
				mOptinEmailOne = false;
				mEmailEditText.setText("");
				mEmailEditText.setEnabled(false);
				mUserBirthdayEditText.setText("");
				mUserBirthdayEditText.setEnabled(false);
				mProfile.setUserBirthday(null);
				mProfile.setEmailAddress("");

			}

		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		FragmentManager fragmanager = getSupportFragmentManager();
		if (fragmanager.findFragmentByTag("duedate") != null) {
			Calendar c = Calendar.getInstance();
			c.set(year, monthOfYear, dayOfMonth);
			mProfile.setDueDate(c.getTimeInMillis());
			mDoSave=true;
			mBabyDueDateEditText.setText(TimeUtils.getDate(c.getTimeInMillis()));
		} else if (fragmanager.findFragmentByTag("birthday") != null) {
			Calendar c = Calendar.getInstance();
			c.set(year, monthOfYear, dayOfMonth);
			mProfile.setUserBirthday(c.getTimeInMillis());
			mDoSave=true;
			mUserBirthdayEditText.setText(TimeUtils.getDate(c.getTimeInMillis()));
		}

	}

	@Override
	public void onSuccessValidate() {

		// Email is copied into mProfile only when the advantages switch is on; otherwise empty
		// strings are sent for email and birthday.
		if (mOptinEmailOne) {

			mProfile.setEmailAddress(((EditText) mEmailValidator.getView()).getText().toString());
		}

		mProfile.setFirstName(((EditText) mFirstNameValidator.getView()).getText().toString());
		mProfile.setLastName(((EditText) mLastNameValidator.getView()).getText().toString());

		// A registered user gets an update keyed by the stored profile id; anyone else gets a
		// create. Dates go through NestleTimeUtils.formatA4S.
		if( PrefsManager.isRegistered()  ){
				if (mOptinEmailOne)
						new CustomCaller(this).executeUpdate(PrefsManager.getProfileId(), mProfile.getFirstName(), mProfile.getLastName(), NestleTimeUtils.formatA4S(mProfile.getDueDate()), mProfile.getEmailAddress(), NestleTimeUtils.formatA4S(mProfile.getUserBirthday()), mOptinEmailOne);
				else new CustomCaller(this).executeUpdate(PrefsManager.getProfileId(), mProfile.getFirstName(), mProfile.getLastName(), NestleTimeUtils.formatA4S(mProfile.getDueDate()), "", "", mOptinEmailOne);
		}
		else {
			
			if (mOptinEmailOne) new CustomCaller(this).executeCreate(mProfile.getFirstName(), mProfile.getLastName(), NestleTimeUtils.formatA4S(mProfile.getDueDate()), mProfile.getEmailAddress(), NestleTimeUtils.formatA4S(mProfile.getUserBirthday()), mOptinEmailOne);
			else new CustomCaller(this).executeCreate(mProfile.getFirstName(), mProfile.getLastName(), NestleTimeUtils.formatA4S(mProfile.getDueDate()), "", "", mOptinEmailOne);
		}
		
		// Shown after the request starts; onRequestResult closes it.
		mCreatingAccountDialog=ProgressDialog.show(this, mWaitingString, getString(R.string.please_wait));
	}

	@Override
	public void onRequestResult(JSONObject result, int type) {

		closeDialog();

		if (result == null) {
			onRequestError(null);
		} else {

			try {

				if (type == CustomCaller.TYPE_GET) {

					mProfile.setFirstName(result.getString("firstname"));
					mProfile.setLastName(result.getString("lastname"));

					// A due date passed with the intent wins over the server's value.
					Long newBirthDate = getIntent().getLongExtra("com.nestle.intent_birth_date", 0);
					if (newBirthDate != 0) {
						mBabyDueDateEditText.setText(TimeUtils.getDate(newBirthDate));
						mProfile.setDueDate(newBirthDate);
					} else
						mProfile.setDueDate(getDateFromString(result.getString("due_birthdate")));

					mProfile.setEmailAddress(result.getString("email"));
					
					// A birthdate starting with "0000" means none was stored; null then makes
					// initWithProfile turn the advantages switch off.
					if ((!result.getString("birthdate").startsWith("0000"))){
						mProfile.setUserBirthday(getDateFromString(result.getString("birthdate")));}
					else mProfile.setUserBirthday(null);
					

					initWithProfile(mProfile);

					SharedPreferences prefs = PrefsManager.getPrefs();
					SharedPreferences.Editor edit = prefs.edit();

					// Saved for other screens; this class does not read it.
					edit.putString("optinPartner", result.getString("optin_partner"));
					edit.commit();

				} else {
					// register
					String profileId = null;

					// An update reply is also handled here, so it is expected to carry public_key
					// as well.
					profileId = result.getString("public_key");

					if (profileId != null) {
						PrefsManager.setProfileId(profileId);
						Calendar birthDate = getUnixTimeFromNormalDate(mProfile);
						long inMs = birthDate.getTimeInMillis();

						// A due date at epoch zero gives 0 here, so either branch stores 0 in that
						// case.
						if (inMs != 0) {
							PrefsManager.setBirthDate(inMs);
						} else {
							PrefsManager.setBirthDate(0);
						}

						// The profile is synchronized now with mOptinEmailOne only;
						// onActivityResult repeats it once the advantages screen adds the second
						// opt-in.
						synchronize(mProfile);

						SharedPreferences prefs = PrefsManager.getPrefs();
						SharedPreferences.Editor edit = prefs.edit();

						edit.putBoolean("optinEmail", mOptinEmailOne);
						edit.commit();

						Intent i = new Intent(this, AllAdvantagesActivity.class);
						startActivityForResult(i, ALL_ADVANTAGES_REQUEST_CODE);

					}
					// fin register
				}

			} catch (JSONException e) {

				e.printStackTrace();
				onRequestError(e);
			}
		}
	}

	@Override
	public void onRequestError(Exception exception) {
		// The toast is posted to the UI thread, so this can be called from any thread.
		final Context activity = this;

		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, "Errore di connessione", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Builds the user preference bundle from mProfile's fields; "optinemail" is added only when
	 * one of the two opt-ins is true, and is absent otherwise.
	 */
	public void synchronize(Profile profile) {

		Bundle bundle = new Bundle();
		bundle.putString("email", profile.getEmailAddress());
		bundle.putString("firstname", profile.getFirstName());
		bundle.putString("lastname", profile.getLastName());
		bundle.putString("deliverydate", NestleTimeUtils.formatA4S(profile.getDueDate()));

		bundle.putString("Club", "1");

		if( mOptinEmailOne ||mOptinEmailTwo ) {
			bundle.putString("optinemail", "1");
		}
		getA4S().updateUserPreferences(bundle);
	}

	/**
	 * Both dialogs are checked for null because each exists only after it has been shown.
	 */
	public void closeDialog() {

		if (mCreatingAccountDialog != null)
			mCreatingAccountDialog.dismiss();

		if (mGettingProfileDialog != null)
			mGettingProfileDialog.dismiss();

	}

	public void goToLandingPage() {
		Intent i = new Intent(this, LandingPageActivity.class);
		startActivity(i);
	}

	@Override
	public void afterTextChanged(Editable s) {
		mDoSave=true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result from the advantages screen carries the info & promo choice, the second
		// email opt-in, which is synchronized.
		if (requestCode == ALL_ADVANTAGES_REQUEST_CODE && resultCode == RESULT_OK) {
			ConsumerService infoAndPromo = data.getParcelableExtra(AllAdvantagesActivity.CONSUMER_PARCELABLE_INFO_AND_PROMO);
			// A non-null date on the info and promo service counts as the second email opt-in
			// being given.
			mOptinEmailTwo = infoAndPromo.getDate() != null;
			synchronize(mProfile);
		} else if (requestCode == BABY_BIRTH_REQUEST_CODE && resultCode == RESULT_OK) {
			mDoSave=true;
			// The due-date calculator screen returns its result through this preference key, not
			// through the intent; 0 means it stored nothing.
			long newBirthDate = getPrefs().getLong("com.nestle.devenirmaman.key_due_date", 0);
			if (newBirthDate != 0){
				mBabyDueDateEditText.setText(TimeUtils.getDate(newBirthDate));
				mProfile.setDueDate(newBirthDate);
			}
		}		
	}
}
