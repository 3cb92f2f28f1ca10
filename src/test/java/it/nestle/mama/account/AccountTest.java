/*
 * Robolectric tests of the account screens against a ProfileServer that is started before each
 * test and stopped after it. Creation, editing, log in, advantages opt-ins, the baby birth address
 * form and the connection error are driven through view clicks. Results are checked in the
 * server's profile maps, PrefsManager, dialogs and toasts. Server replies come back on other
 * threads, so waitFor and started poll while idling the main looper. filledForm and pick build a
 * form that passes validation.
 */
package it.nestle.mama.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad4screen.sdk.A4S;

import framework.androidapp.Utils.TimeUtils;

import it.nestle.mama.R;
import it.nestle.mama.activities.LandingPageActivity;
import it.nestle.mama.activities.account.*;
import it.nestle.mama.activities.weightTracker.HomeWeightTrackerActivity;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.utils.NestleTimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import profileserver.ProfileServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private ProfileServer mServer;
    private String mAccountId;
    private Map<String, String> mAccount;

    @Before
    public void startServer() throws Exception {
        // Only the port of the profile_server_url resource is taken, so the app's requests to that
        // URL reach this server.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.profile_server_url)).getPort();
        // The seed string's parts reappear in logIn as the account's email, password and expected
        // due date.
        mServer = new ProfileServer(port, "mamma@example.it:secret:2027-02-07");
        // The server starts with a single profile; its id and its map are kept so tests can fill
        // the map before the app loads it and read it after the app saves.
        mAccountId = mServer.getProfiles().keySet().iterator().next();
        mAccount = mServer.getProfiles().get(mAccountId);
    }

    @After
    public void stopServer() {
        // termsDialogAndServerDown stops the server itself and nulls the field, so the check
        // avoids a second stop.
        if (mServer != null) mServer.stop();
    }

    /**
     * Checks the condition up to 250 times, idling the main looper and sleeping 20 ms between
     * checks, about 5 seconds in all. It then asserts the condition once more, so a timeout fails
     * the test. A condition that is already true returns without idling.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static Intent started(final Activity a) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the first one
        // found; the short-circuit stops later checks, including waitFor's final one, from polling
        // again and getting null.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /**
     * Opens the date dialog of the given field and confirms it with its positive button, keeping
     * whatever date the dialog started on; the idles let the dialog show and its listener run.
     */
    private static void pick(Activity a, int field) {
        a.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new MainAccountActivity with both names typed, the due date picked unchanged and the
     * agreement box clicked once, the fields the create path checks in these tests.
     */
    private static MainAccountActivity filledForm() {
        MainAccountActivity a = Robolectric.buildActivity(MainAccountActivity.class).setup().get();
        text(a, R.id.edit_text_first_name).setText("Anna");
        text(a, R.id.edit_text_last_name).setText("Rossi");
        pick(a, R.id.duedate);
        a.findViewById(R.id.check_box_user_agrement).performClick();
        return a;
    }

    @Test
    public void createAccountFromTheWeightTrackerDialogOpensTheWeightTracker() throws Exception {
        PrefsManager.setAppFirstLaunch(false);
        LandingPageActivity home = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        LinearLayout bar = (LinearLayout) home.findViewById(R.id.menu_container);
        // Slot 0 opens the menu; after one second of looper time, slot 2 with no account is
        // expected to show the weight tracker dialog.
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bar.getChildAt(2).performClick();
        // With no profile id set, the dialog's enter birth date button leads to
        // CreateOrRegisterActivity; SlidingMenuTest shows it opens MainAccountActivity once an id
        // is set.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter_birth_date).performClick();
        Intent account = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateOrRegisterActivity.class.getName(), account.getComponent().getClassName());
        CreateOrRegisterActivity start = Robolectric.buildActivity(CreateOrRegisterActivity.class, account).setup().get();
        start.findViewById(R.id.image_view_create_account).performClick();
        MainAccountActivity a = Robolectric.buildActivity(MainAccountActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.save_button).performClick();
        assertEquals(a.getString(R.string.enter_first_name), text(a, R.id.edit_text_first_name).getError().toString());

        // A freshly built activity replaces the one with the empty form; it is not started from
        // the previous intent.
        a = filledForm();
        a.findViewById(R.id.save_button).performClick();
        // Saving goes through the server, so the next activity is awaited with started rather than
        // read right after the click.
        Intent advantages = started(a);
        assertEquals(AllAdvantagesActivity.class.getName(), advantages.getComponent().getClassName());
        Map<String, String> p = mServer.getProfiles().get(PrefsManager.getProfileId());
        assertEquals("Anna", p.get("firstname"));
        // The due date picker was confirmed unchanged, so the stored due date is today in
        // formatA4S form, and the date kept in PrefsManager formats to the same day.
        assertEquals(NestleTimeUtils.formatA4S(new Date()), p.get("due_birthdate"));
        assertEquals(p.get("due_birthdate"), NestleTimeUtils.formatA4S(new Date(PrefsManager.getBirthDate())));
        // The last name is checked in the user preferences last recorded through A4S, not in the
        // server profile.
        assertEquals("Rossi", A4S.get(a).getLastUserPreferences().getString("lastname"));
        // One seeded profile plus the one just created.
        assertEquals(2, mServer.getProfiles().size());
        AllAdvantagesActivity b = Robolectric.buildActivity(AllAdvantagesActivity.class, advantages).setup().get();
        b.findViewById(R.id.switch_bonus_two).performClick();
        b.onBackPressed();
        // Robolectric does not pass results between separately built activities, so the advantages
        // result is handed to the account activity by hand; switching bonus two on is expected to
        // record optinemail as 1.
        shadowOf(a).receiveResult(advantages, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertEquals("1", A4S.get(a).getLastUserPreferences().getString("optinemail"));

        // With an account and birth date now stored, the same slot is expected to open the weight
        // tracker directly instead of the dialog.
        bar.getChildAt(2).performClick();
        assertEquals(HomeWeightTrackerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createWithAdvantagesSendsEmailAndBirthday() throws Exception {
        MainAccountActivity a = filledForm();
        // Turning advantages on makes the email field required, so saving without an email puts
        // email_not_valid on that field.
        a.findViewById(R.id.switch_advantages).performClick();
        a.findViewById(R.id.save_button).performClick();
        assertEquals(a.getString(R.string.email_not_valid), text(a, R.id.edit_text_email).getError().toString());

        text(a, R.id.edit_text_email).setText("anna@example.it");
        // The birth date picker is confirmed unchanged, and the stored birthdate is expected to be
        // today minus 13 years, which is therefore where that picker starts.
        pick(a, R.id.user_birthdate);
        a.findViewById(R.id.save_button).performClick();
        // The result is not used; waiting for the next activity only makes sure the profile was
        // saved before it is read.
        started(a);
        Map<String, String> p = mServer.getProfiles().get(PrefsManager.getProfileId());
        Calendar thirteen = Calendar.getInstance();
        thirteen.add(Calendar.YEAR, -13);
        assertEquals("anna@example.it", p.get("email"));
        assertEquals(NestleTimeUtils.formatA4S(thirteen), p.get("birthdate"));
        assertEquals("1", p.get("optin"));
    }

    @Test
    public void editLoadsTheProfileAndSavesTheUpdate() throws Exception {
        // The seeded profile map is filled before the activity is built; the email shown later
        // comes from the seed string, not from these puts.
        mAccount.put("firstname", "Anna");
        mAccount.put("lastname", "Rossi");
        mAccount.put("due_birthdate", "2026-09-15");
        mAccount.put("birthdate", "1990-04-02");
        PrefsManager.setProfileId(mAccountId);
        final MainAccountActivity a = Robolectric.buildActivity(MainAccountActivity.class).setup().get();
        // Fields are filled from the server reply, so the test polls until the first name appears.
        waitFor(() -> "Anna".equals(text(a, R.id.edit_text_first_name).getText().toString()));
        // Server dates in year-month-day form are expected to show as day/month/year.
        assertEquals("15/09/2026", text(a, R.id.duedate).getText().toString());
        assertEquals("mamma@example.it", text(a, R.id.edit_text_email).getText().toString());
        assertEquals("02/04/1990", text(a, R.id.user_birthdate).getText().toString());
        CheckBox agreement = (CheckBox) a.findViewById(R.id.check_box_user_agrement);
        // For an existing account the agreement is shown as already accepted and cannot be
        // changed.
        assertTrue(agreement.isChecked() && !agreement.isEnabled());

        text(a, R.id.edit_text_last_name).setText("Bianchi");
        a.findViewById(R.id.save_button).performClick();
        // Only the last name is edited; the birth date that was loaded must be sent back
        // unchanged.
        waitFor(() -> "Bianchi".equals(mAccount.get("lastname")));
        assertEquals("1990-04-02", mAccount.get("birthdate"));
    }

    @Test
    public void aProfileWithoutDueDateLoadsWithTheFieldEmpty() throws Exception {
        mAccount.put("firstname", "Anna");
        // An empty stored due date is expected to leave the due date field blank.
        mAccount.put("due_birthdate", "");
        PrefsManager.setProfileId(mAccountId);
        final MainAccountActivity a = Robolectric.buildActivity(MainAccountActivity.class).setup().get();
        waitFor(() -> "Anna".equals(text(a, R.id.edit_text_first_name).getText().toString()));
        assertEquals("", text(a, R.id.duedate).getText().toString());
    }

    @Test
    public void theDueDatePickerKeepsItsDateAndListenerOverARotation() {
        ActivityController<MainAccountActivity> controller = Robolectric.buildActivity(MainAccountActivity.class).setup();
        controller.get().findViewById(R.id.duedate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity while the dialog is open; the dialog shown
        // afterwards must still write into the new activity's duedate field.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker starts on today, so the field must read today's date in TimeUtils.getDate
        // form.
        assertEquals(TimeUtils.getDate(System.currentTimeMillis()), text(controller.get(), R.id.duedate).getText().toString());
    }

    @Test
    public void logIn() throws Exception {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        text(r, R.id.edit_text_email).setText("mamma@example.it");
        text(r, R.id.edit_text_pwd).setText("wrong");
        r.findViewById(R.id.btn_ok).performClick();
        // A wrong password shows wrong_password_email as a toast and leaves no profile id stored.
        waitFor(() -> r.getString(R.string.wrong_password_email).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PrefsManager.getProfileId());

        text(r, R.id.edit_text_pwd).setText("secret");
        r.findViewById(R.id.btn_ok).performClick();
        Intent account = started(r);
        assertEquals(MainAccountActivity.class.getName(), account.getComponent().getClassName());
        // A correct password stores the seeded account's id and opens the account screen, which
        // then loads that profile's due date from the server.
        assertEquals(mAccountId, PrefsManager.getProfileId());
        MainAccountActivity a = Robolectric.buildActivity(MainAccountActivity.class, account).setup().get();
        waitFor(() -> "07/02/2027".equals(text(a, R.id.duedate).getText().toString()));

        // Forgot password opens WebViewActivity, which must load the forgot_password_url resource.
        r.findViewById(R.id.text_view_forgot_pwd).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        assertEquals(r.getString(R.string.forgot_password_url), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void advantages() throws Exception {
        // A profile id is set so the screen works on the seeded account.
        PrefsManager.setProfileId(mAccountId);
        AllAdvantagesActivity a = Robolectric.buildActivity(AllAdvantagesActivity.class).setup().get();
        a.findViewById(R.id.switch_bonus_one).performClick();
        a.findViewById(R.id.switch_bonus_two).performClick();
        a.findViewById(R.id.save_button).performClick();
        // With both bonuses on and no email opt-in stored in the preferences, saving is refused
        // with the enter_email alert.
        assertEquals(a.getString(R.string.enter_email), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Writes the preference key the screen reads directly; commit makes it visible before the
        // next click.
        PrefsManager.getPrefs().edit().putBoolean("optinEmail", true).commit();
        a.findViewById(R.id.save_button).performClick();
        assertEquals(LandingPageActivity.class.getName(), started(a).getComponent().getClassName());
        // Both bonuses are expected to be stored on the seeded profile as optin_partner and
        // optin_info set to 1.
        assertEquals("1", mAccount.get("optin_partner"));
        assertEquals("1", mAccount.get("optin_info"));

        a.onBackPressed();
        // Back returns RESULT_OK with both consumer parcelables, the data the account screen reads
        // from this result in the first test.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent().getParcelableExtra(AllAdvantagesActivity.CONSUMER_PARCELABLE_SPECIAL_OFFER));
        assertNotNull(shadowOf(a).getResultIntent().getParcelableExtra(AllAdvantagesActivity.CONSUMER_PARCELABLE_INFO_AND_PROMO));
    }

    @Test
    public void babyBirthAddress() {
        // The address comes in as a Bundle extra named bundle and goes back in the result the same
        // way.
        Bundle address = new Bundle();
        address.putString(BabyBirthActivity.BUNDLE_ADDRESS_ONE, "Via Roma 1");
        address.putString(BabyBirthActivity.BUNDLE_ZIP_CODE, "20100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyBirthActivity.class).putExtra("bundle", address);
        BabyBirthActivity a = Robolectric.buildActivity(BabyBirthActivity.class, intent).setup().get();
        assertEquals("Via Roma 1", text(a, R.id.edit_text_address_one).getText().toString());
        a.findViewById(R.id.btn_ok).performClick();
        // Without a city the form is not accepted and the activity stays open.
        assertFalse(a.isFinishing());

        text(a, R.id.edit_text_city).setText("Milano");
        a.findViewById(R.id.btn_ok).performClick();
        // Once a city is typed, ok finishes the activity and the result carries the incoming
        // fields plus the city.
        assertTrue(a.isFinishing());
        Bundle result = shadowOf(a).getResultIntent().getBundleExtra("bundle");
        assertEquals("Via Roma 1", result.getString(BabyBirthActivity.BUNDLE_ADDRESS_ONE));
        assertEquals("20100", result.getString(BabyBirthActivity.BUNDLE_ZIP_CODE));
        assertEquals("Milano", result.getString(BabyBirthActivity.BUNDLE_CITY));
    }

    @Test
    public void termsDialogAndServerDown() throws Exception {
        // Stopping the server makes the app's requests fail, and nulling the field keeps
        // stopServer from stopping it again.
        mServer.stop();
        mServer = null;
        MainAccountActivity a = filledForm();
        a.findViewById(R.id.text_view_user_agrement).performClick();
        // The agreement text opens an alert whose message is the legalinfo resource.
        assertEquals(a.getString(R.string.legalinfo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        a.findViewById(R.id.save_button).performClick();
        // The connection error is matched as a literal string rather than a resource.
        waitFor(() -> "Errore di connessione".equals(ShadowToast.getTextOfLatestToast()));
    }
}
