/*
 * Gives fragment-based screens the same shared base as the plain activity variant: a root layout
 * with a content container filled by setContent, a three-second sliding alert bar, two-tracker
 * view reporting and a message dialog. It also ties an A4S instance to the activity lifecycle: it
 * obtains the instance in onCreate, starts it in onResume and stops it in onPause. Subclasses use
 * trackEvent, setInAppDisplayLocked or getA4S to reach it. The alert bar starts hidden, and
 * sendAlert reveals it on first use.
 */
package it.nestle.mama.activities.abstracts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad4screen.sdk.A4S;
import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import it.nestle.mama.R;

public class AbstractFragmentActivity extends FragmentActivity {

    /**
     * OPENED while the bar is shown or sliding in, CLOSING during the slide-out, CLOSED after it;
     * sendAlert only skips the slide-in when OPENED.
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

    /* A4S API */
    private A4S mA4S;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to precede setContentView, which comes below; window features cannot be requested
        // once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Fetched before any lifecycle callback that uses it; onResume and onPause both
        // dereference mA4S.
        mA4S = A4S.get(this);

        setContentView(R.layout.root_abstract_fragment_activities);

        mAlertTextView = (TextView) findViewById(R.id.text_view_alert);
        mContentContainer = (FrameLayout) findViewById(R.id.content_container);
        // Hidden until the first sendAlert makes it visible, so no empty bar shows at launch.
        mAlertTextView.setVisibility(View.GONE);

        mHandler = new Handler();
        mAlertState = AlertState.CLOSED;
        // Posted by sendAlert after 3000 ms; the bar height is read at run time, so a 40-pixel bar
        // slides from 1 to 41 over 300 ms.
        mAlertRunnable = new Runnable() {
            @Override
            public void run() {
                mAlertState = AlertState.CLOSING;

                ObjectAnimator alertAnimator =
                        ObjectAnimator.ofFloat(mAlertTextView, "translationY", 1,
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

    @Override
    protected void onResume() {
        super.onResume();

        /* Disable animations between Activities */
        overridePendingTransition(0, 0);
        // Paired with stopActivity in onPause, so A4S sees each resume and pause of this screen.
        mA4S.startActivity(this);

        AppEventsLogger.activateApp(this, "FACEBOOK_APP_ID");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so that later getIntent calls return it instead of the launching
        // one.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mA4S.stopActivity(this);
    }

    /* A4S convenience methods */
    public void trackEvent(long eventId, String... eventArgs) {
        // Forwards the id and any number of string arguments unchanged; with no arguments, an
        // empty array is passed.
        mA4S.trackEvent(eventId, eventArgs);
    }

    public void setInAppDisplayLocked(boolean locked) {
        mA4S.setInAppDisplayLocked(locked);
    }

    public A4S getA4S() {
        return mA4S;
    }

    /**
     * Empties the container first. Inflating with a null parent discards the layout root's layout_
     * attributes, so the view takes the container's defaults.
     */
    protected void setContent(int layoutId) {
        mContentContainer.removeAllViews();
        final View view = LayoutInflater.from(this).inflate(layoutId, null);
        mContentContainer.addView(view);
    }

    /**
     * Same fixed private file name as the plain activity base, so both bases read and write one
     * shared store.
     */
    protected SharedPreferences getPrefs() {
        return getSharedPreferences("com.nestle.devenirmaman.key_prefs", MODE_PRIVATE);
    }

    /* Animated alert methods */

    protected void sendAlert(String alertText) {
        if (!mAlertTextView.isShown()) {
            mAlertTextView.setVisibility(View.VISIBLE);
        }
        // While open, only the text is replaced, and the pending close restarts, keeping the bar
        // up 3 s after the latest alert.
        if (mAlertState.equals(AlertState.OPENED)) {
            mAlertTextView.setText(alertText);
            mHandler.removeCallbacks(mAlertRunnable);
            mHandler.postDelayed(mAlertRunnable, 3000);
        } else {
            // From CLOSED or CLOSING the bar slides in again; a slide-out still running then ends
            // with its listener seeing OPENED and leaving the state unchanged.
            mAlertState = AlertState.OPENED;
            mAlertTextView.setText(alertText);
            ObjectAnimator alertAnimator =
                    ObjectAnimator.ofFloat(mAlertTextView, "translationY",
                            mAlertTextView.getHeight() + 1, 1);
            alertAnimator.setDuration(300);
            alertAnimator.start();
            mHandler.postDelayed(mAlertRunnable, 3000);
        }
    }

    /* GA view tracking */
    public void sendView(String trackingID) {
        // One hit per tracker, with the same screen name for both.
        Tracker easyTracker = mGaInstance.getTracker("UA-XXXXXXX-1");
        easyTracker.sendView(trackingID);

        easyTracker = mGaInstance.getTracker("UA-XXXXXXX-2");
        easyTracker.sendView(trackingID);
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
        // Set before show, so the dialog has no title area, only the message and the OK button
        // that dismisses it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
