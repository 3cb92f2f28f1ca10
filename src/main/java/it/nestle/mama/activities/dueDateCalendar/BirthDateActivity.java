/*
 * Reads the stored first day of the last period in onCreate, adds NB_OF_DAYS_TO_ADD days, stores
 * the result as the due date and shows it. The three click handlers then reuse mBirthCalendar, so
 * it must keep holding the due date once onCreate ends. The activity listens to Caller only from
 * onResume to onPause. A GetProfile result is sent back through callUpdateElseCreateProfileWS with
 * the due date set, and the UpdateElseCreate result, or an error from either call, closes the
 * saving dialog and shows a toast.
 */
package it.nestle.mama.activities.dueDateCalendar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import framework.androidapp.Log.JLogger;
import framework.androidapp.Utils.TimeUtils;
import framework.androidapp.webservices.soap.SoapException;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.activities.account.CreateOrRegisterActivity;
import it.nestle.mama.activities.account.MainAccountActivity;
import it.nestle.mama.activities.birthAnnoucement.BirthAnnouncementHomeActivity;
import it.nestle.mama.helpers.Caller;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.CID.send.Profile;
import it.nestle.mama.utils.CIDUtils;
import it.nestle.mama.utils.NestleTimeUtils;

import java.util.Calendar;

/**
 * Shows the due date, computed as the stored first day of the last period plus NB_OF_DAYS_TO_ADD
 * days. It sends both dates to A4S and stores the due date. It also receives Caller results while
 * in the foreground.
 */
public class BirthDateActivity extends AbstractSlidingActivity implements Caller.OnCallerResultListener {
	
	@SuppressWarnings("unused")
	private static final String TAG = "BirthDateActivity";
	
	private TextView mTextViewBirth;
	private Calendar mBirthCalendar;
	/**
	 * Public and shared with HomeDueDateCalendarActivity, which adds the same count on its own
	 * save path; 280 days is 40 weeks.
	 */
	public static int NB_OF_DAYS_TO_ADD = 280;
	private ProgressDialog mSavingDialog;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContent(R.layout.activity_birth_date_activity);
	
	mTextViewBirth = (TextView) findViewById(R.id.text_view_birth);
	mTextViewBirth.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);
	
	// When the key is missing the default 0 puts the calendar at the epoch, so the screen then
	// shows a date 280 days after it.
	long date = getPrefs().getLong("com.nestle.devenirmaman.key_first_day_of_menstruation", 0);
	mBirthCalendar = Calendar.getInstance();
	mBirthCalendar.setTimeInMillis(date);
	//Save for CID 
	Bundle bundle = new Bundle();
	// The period date must be formatted before the add below, because add changes this same
	// calendar in place.
	bundle.putString("perioddate2", NestleTimeUtils.formatA4S(mBirthCalendar));
	// Adding to DAY_OF_YEAR carries into month and year; for example 10 March plus 280 days gives
	// 15 December.
	mBirthCalendar.add(Calendar.DAY_OF_YEAR,NB_OF_DAYS_TO_ADD);
	bundle.putString("deliverydate2", NestleTimeUtils.formatA4S(mBirthCalendar));
	//Save to user preferences
	getA4S().updateUserPreferences(bundle);
	
	mTextViewBirth.setText(TimeUtils.getDate(mBirthCalendar.getTimeInMillis()));
	// commit writes synchronously, so the due date is already stored when another screen reads it.
	getPrefs().edit().putLong("com.nestle.devenirmaman.key_due_date",mBirthCalendar.getTimeInMillis()).commit();
    }

    @Override
    public void onStart() {
	super.onStart();
	sendView("dueDateDisplayDate");
    }

    @Override
    protected void onResume() {
	super.onResume();
	// Paired with the removal in onPause, so results only reach this activity while it is in the
	// foreground.
	Caller.getInstance().addOnCallerResultListener(this);
    }

    @Override
    protected void onPause() {
	super.onPause();
	Caller.getInstance().removeOnCallerResultListener(this);
    }

    public void onClickSaveOnNestleAccount(View v) {
	if(PrefsManager.isRegistered()){
	    Intent i = new Intent(this,MainAccountActivity.class);
	    // The due date goes to the account screen as epoch milliseconds.
	    i.putExtra("com.nestle.intent_birth_date", mBirthCalendar.getTimeInMillis());
	    startActivity(i);
	} else {
	    startActivity(new Intent(BirthDateActivity.this, CreateOrRegisterActivity.class));
	}
    }

    public void onClickAnnounceGoodNews(View v) {
	// NEW_TASK with CLEAR_TASK clears every activity of the current task, this one included,
	// before the announcement screen starts.
	Intent i = new Intent(BirthDateActivity.this,BirthAnnouncementHomeActivity.class);
	/*
	 * N'ouvrir qu'une page 
	 */
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  
		| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
	startActivity(i);
    }

    public void onClickAddToCalendar(View v) {
	// ACTION_EDIT with the event item type opens the calendar app's event editor, prefilled as an
	// all-day event at the due date.
	Intent intent = new Intent(Intent.ACTION_EDIT);
	intent.setType("vnd.android.cursor.item/event");
	intent.putExtra("beginTime", mBirthCalendar.getTimeInMillis());
	intent.putExtra("allDay", true);
	intent.putExtra("title",getString(R.string.birth_date_calendar_event));
	startActivity(intent);
    }

    @Override
    public void onCallResult(Object result, String method) {
	// Results are matched by method name; results for any other method are ignored.
	if (method.equals("GetProfile")) {
	    // The cast assumes a GetProfile result is always a Profile.
	    Profile profile = (Profile) result;
	    profile.setDueDate(mBirthCalendar.getTimeInMillis());
	    Caller.getInstance().callUpdateElseCreateProfileWS(profile,this);
	} else if (method.equals("UpdateElseCreate")) {
	    closeDialog();
	    Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
	}
    }

    @Override
    public void onCallError(SoapException exception, String method) {
	// Errors from other methods are ignored here.
	if(method.equals("GetProfile")|| method.equals("UpdateElseCreate")){
	    closeDialog();
	    JLogger.d(TAG, exception.getMessage());
	    String error = CIDUtils.checkError(exception.getResponse(), this);
	    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}
    }

    public void closeDialog(){
	// Does nothing when no dialog has been created.
	if(mSavingDialog!=null)
	    mSavingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// onPause has normally already removed the listener; this removes it again when the activity
	// is destroyed.
	Caller.getInstance().removeOnCallerResultListener(this);
    }
}
