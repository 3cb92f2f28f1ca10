/*
 * Lets the user pick the first day of the last period and shows it in separate day, month and year
 * fields. mYear, mMonthOfYear and mDayOfMonth hold the picked date with a 0-based month, and are
 * filled by onDateSet, both from the picker dialog and from onCreate when a date is already
 * stored. onClickValider stores the date in the key that BirthDateActivity reads, then either
 * opens that screen or, when launched with a "fromaccount" extra, stores the due date itself and
 * finishes with RESULT_OK.
 */
package it.nestle.mama.activities.dueDateCalendar;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import framework.androidapp.UiUtils.ViewHelper;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.fragments.SimpleDatePickerDialogFragment;
import it.nestle.mama.helpers.SyncProfileHelper;

import java.util.Calendar;

public class HomeDueDateCalendarActivity extends AbstractSlidingActivity implements DatePickerDialog.OnDateSetListener{

    @SuppressWarnings("unused")
    private static final String TAG = "HomeDueDateCalendarActivity";

    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    private boolean mIsDateSet = false;
    private boolean mHasDateChanged = false;

    private ViewHelper mViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
	super.onCreate(savedInstanceState);

	setContent(R.layout.activity_home_due_date_calendar);
	mViewHelper = new ViewHelper(this);
	
	long date = getPrefs().getLong("com.nestle.devenirmaman.key_first_day_of_menstruation", 0);
	// 0 is the default for a missing key and means no date was saved yet; otherwise onDateSet is
	// called directly, which also sets mHasDateChanged, so validating later rewrites the same
	// date.
	if(date != 0){
	    Calendar c = Calendar.getInstance();
	    c.setTimeInMillis(date);
	    this.onDateSet(null, 
		    c.get(Calendar.YEAR), 
		    c.get(Calendar.MONTH), 
		    c.get(Calendar.DAY_OF_MONTH));
	}
    }

    @Override
    public void onStart() {
	super.onStart();
	sendView("dueDateBabyWaitedFor");
    }

    public void onClickLastPeriod(View v){

	Calendar c = Calendar.getInstance();
	FragmentManager fragmentManager = getSupportFragmentManager();
	SimpleDatePickerDialogFragment newFragment;
	
	// All three fields at zero means no date was picked yet, so the dialog opens on today; note
	// the constructor takes day, month, year in that order.
	if(mYear == 0 && mDayOfMonth == 0 && mMonthOfYear == 0) {
	    newFragment = new SimpleDatePickerDialogFragment(
		    this,
		    c.get(Calendar.DAY_OF_MONTH),
		    c.get(Calendar.MONTH),
		    c.get(Calendar.YEAR));
	}else {
	    newFragment = new SimpleDatePickerDialogFragment(
		    this,
		    mDayOfMonth,
		    mMonthOfYear,
		    mYear);
	}
	newFragment.show(fragmentManager.beginTransaction(), "dialog");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	mViewHelper.get(R.id.picker_jj).setText(Integer.toString(dayOfMonth));
	mViewHelper.get(R.id.picker_aaaa).setText(Integer.toString(year));
	// Calendar months are 0-based, so March arrives as 2 and is shown as "3".
	mViewHelper.get(R.id.picker_mm).setText(Integer.toString(monthOfYear +1 ));

	mYear = year;
	mMonthOfYear = monthOfYear;
	mDayOfMonth = dayOfMonth;
	mIsDateSet = true;
	mHasDateChanged = true;
    }

    public void onClickValider(View v){
	if(!mIsDateSet){
	    Toast.makeText(this, R.string.enter_date, Toast.LENGTH_SHORT).show();

	}else {
	    if(mHasDateChanged)
		persist();

	    // SyncProfileHelper keeps a per-tab flag, so "duedate" is sent to A4S only while that flag
	    // is unset.
	    if(!SyncProfileHelper.hasSynchProfile(Tabs.DUE_DATE)){
		SyncProfileHelper.setHasSynchProfile(Tabs.DUE_DATE);
		Bundle bundle = new Bundle();
		bundle.putString("duedate", "1");
		getA4S().updateUserPreferences(bundle);
	    }

	    // Without extras, or with extras lacking "fromaccount", BirthDateActivity is opened to
	    // show the due date.
	    if(getIntent().getExtras()!=null){
		if(!getIntent().getExtras().containsKey("fromaccount")){
		    Intent i = new Intent(this, BirthDateActivity.class);
		    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.DUE_DATE.getText());
		    startActivity(i);
		}else{
		    long date = getPrefs().getLong("com.nestle.devenirmaman.key_first_day_of_menstruation", 0);
		    Calendar birthCalendar = Calendar.getInstance();
		    birthCalendar.setTimeInMillis(date);
		    // Same calculation as in BirthDateActivity, needed here because that screen is not
		    // opened on this path.
		    birthCalendar.add(Calendar.DAY_OF_YEAR,BirthDateActivity.NB_OF_DAYS_TO_ADD);
		    getPrefs().edit().putLong("com.nestle.devenirmaman.key_due_date",birthCalendar.getTimeInMillis()).commit();

		    setResult(RESULT_OK, null);
		    System.out.println("OK finish and back to account");
		    finish();
		}
	    }
	    else{
		Intent i = new Intent(this, BirthDateActivity.class);
		i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.DUE_DATE.getText());
		startActivity(i);
	    }
	}
    }

    public void persist(){
	Calendar c = Calendar.getInstance();
	// set leaves the time of day from getInstance unchanged, so the stored milliseconds carry the
	// current hour and minute.
	c.set(mYear, mMonthOfYear, mDayOfMonth);
	getPrefs().edit().putLong("com.nestle.devenirmaman.key_first_day_of_menstruation",c.getTimeInMillis()).commit();
    }
}
