/*
 * Gives screens a shared base. onCreate installs a root layout whose content container receives
 * each subclass's layout through setContent. The same layout holds an alert bar that slides in and
 * stays for three seconds. sendAlert and a delayed runnable on one Handler pass a three-value
 * state between them, so repeated alerts extend the visible time instead of replaying the slide.
 * Each view name goes to two analytics trackers, and the Facebook app-event logger is activated on
 * every resume.
 */
package it.nestle.mama.activities.abstracts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad4screen.sdk.activities.A4SActivity;
import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import it.nestle.mama.R;
import it.nestle.mama.activities.account.CreateOrRegisterActivity;
import it.nestle.mama.activities.account.MainAccountActivity;
import it.nestle.mama.helpers.PrefsManager;

public class AbstractActivity extends A4SActivity {

    /**
     * OPENED while the bar is shown or sliding in, CLOSING while it slides out, CLOSED once that
     * slide ends; only OPENED makes sendAlert skip the slide-in.
     */
    public enum AlertState {
        OPENED,
        CLOSED,
        CLOSING
    }

    @SuppressWarnings("unused")
    private static final String TAG = "AbstractActivity";

    private FrameLayout mContentContainer;

    /* Toast-like animated alert */
    private TextView mAlertTextView;
    private Handler mHandler;
    private AlertState mAlertState;
    private Runnable mAlertRunnable;

    /* GA API */
    private GoogleAnalytics mGaInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.root_abstract_activities);
        mContentContainer = (FrameLayout) findViewById(R.id.content_container);
        mAlertTextView = (TextView) findViewById(R.id.text_view_alert);

        mHandler = new Handler();
        mAlertState = AlertState.CLOSED;
        // Posted by sendAlert with a 3000 ms delay; it reads the bar height when it runs, so with
        // a height of 40 the bar slides from 1 to 41 over 300 ms.
        mAlertRunnable = new Runnable() {
            @Override
            public void run() {
                mAlertState = AlertState.CLOSING;

                ObjectAnimator alertAnimator = ObjectAnimator.ofFloat(mAlertTextView,
                        "translationY", 1,
                        mAlertTextView.getHeight() + 1);
                alertAnimator.setDuration(300);
                alertAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // An alert sent during the slide has shown the bar again.
                        if (mAlertState.equals(AlertState.CLOSING)) {
                            mAlertState = AlertState.CLOSED;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                alertAnimator.start();
            }
        };

        mGaInstance = GoogleAnalytics.getInstance(this);
    }

    /**
     * Replaces whatever the container held. Inflating with a null parent drops the layout root's
     * layout_ attributes, so the view gets the container's default parameters.
     */
    protected void setContent(int layoutId) {
        mContentContainer.removeAllViews();
        final View view = LayoutInflater.from(this).inflate(layoutId, null);
        mContentContainer.addView(view);
    }

    /**
     * Sends the same screen name once to each of two trackers.
     */
    public void sendView(String trackingID) {
        Tracker easyTracker = mGaInstance.getTracker("UA-XXXXXXX-1");
        easyTracker.sendView(trackingID);

        easyTracker = mGaInstance.getTracker("UA-XXXXXXX-2");
        easyTracker.sendView(trackingID);
    }

    protected void sendAlert(String alertText) {
        // The root layout does not hide the bar here, so this check only matters if a subclass hid
        // it.
        if (!mAlertTextView.isShown()) {
            mAlertTextView.setVisibility(View.VISIBLE);
        }
        // Already showing: only the text changes, and the countdown restarts, so the bar stays up
        // 3 s after the latest alert.
        if (mAlertState.equals(AlertState.OPENED)) {
            mAlertTextView.setText(alertText);
            mHandler.removeCallbacks(mAlertRunnable);
            mHandler.postDelayed(mAlertRunnable, 3000);
        } else {
            // From CLOSED or CLOSING the bar slides back in; during CLOSING, the closing
            // animator's end listener then finds OPENED and leaves the state alone.
            mAlertState = AlertState.OPENED;
            mAlertTextView.setText(alertText);
            ObjectAnimator alertAnimator = ObjectAnimator.ofFloat(mAlertTextView,
                    "translationY", mAlertTextView.getHeight() + 1, 1);
            alertAnimator.setDuration(300);
            alertAnimator.start();
            mHandler.postDelayed(mAlertRunnable, 3000);
        }
    }

    /**
     * One private preference file, under a fixed name, shared by every subclass.
     */
    protected SharedPreferences getPrefs() {
        return getSharedPreferences("com.nestle.devenirmaman.key_prefs", MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zero for both animation resources turns off the transition when this activity comes to
        // the front.
        this.overridePendingTransition(0, 0);  // Disable animation
        AppEventsLogger.activateApp(this, "FACEBOOK_APP_ID");
    }

    /**
     * Public with a View argument, so a layout's onClick attribute can bind it; registered users
     * go to the account screen, others to create-or-register.
     */
    public void onClickAccount(View v){
        if (PrefsManager.isRegistered()){
            startActivity(new Intent(AbstractActivity.this, MainAccountActivity.class));
        } else {
            startActivity(new Intent(AbstractActivity.this, CreateOrRegisterActivity.class));
        }
        this.overridePendingTransition(0, 0);  // Disable animation
    }

    public void displayDialogWithMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        // Requested before show, so the dialog shows only the message and the single OK button.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
