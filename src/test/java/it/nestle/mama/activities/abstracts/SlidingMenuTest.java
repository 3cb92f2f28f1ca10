/*
 * Robolectric tests of the module bar shared by the sliding activities, run on a
 * BirthAnnouncementHomeActivity opened on the birth announcement tab with the first-launch flag
 * off. They check which icon each slot holds and that a first tap opens the menu while a second
 * one starts a module. They also check that a locked module and the weight tracker show dialogs,
 * and where the account button leads with and without a profile id.
 */
package it.nestle.mama.activities.abstracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.nestle.mama.R;
import it.nestle.mama.activities.account.CreateOrRegisterActivity;
import it.nestle.mama.activities.account.MainAccountActivity;
import it.nestle.mama.activities.birthAnnoucement.BirthAnnouncementHomeActivity;
import it.nestle.mama.activities.dueDateCalendar.HomeDueDateCalendarActivity;
import it.nestle.mama.dialogs.AccessWeightTrackerDialog;
import it.nestle.mama.dialogs.RegisterOrDieDialog;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.helpers.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    /**
     * Extra key naming the active tab; its value is a Tabs text, and the started module gets the
     * same key.
     */
    private static final String ACTIV_TAB = "com.nestle.devenirmaman.activ_tab";

    private BirthAnnouncementHomeActivity start() {
        PrefsManager.setAppFirstLaunch(false);
        // Naming the birth announcement tab here is what makes its icon the highlighted one.
        Intent intent = new Intent().putExtra(ACTIV_TAB, Tabs.BIRTH_ANNOUNCEMENT.getText());
        return Robolectric.buildActivity(BirthAnnouncementHomeActivity.class, intent).setup().get();
    }

    private ImageView icon(AbstractSlidingActivity activity, int index) {
        // Icons are the direct children of menu_container, indexed from 0; slot 0 also opens the
        // menu.
        return (ImageView) ((LinearLayout) activity.findViewById(R.id.menu_container)).getChildAt(index);
    }

    private void openMenu(AbstractSlidingActivity activity) {
        icon(activity, 0).performClick();
        // Opening is not immediate, so the main looper is advanced one second before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AbstractSlidingActivity.MenuState.OPEN, activity.getMenuState());
    }

    @Test
    public void barHoldsTheModulesAndHighlightsTheCurrentOne() {
        BirthAnnouncementHomeActivity activity = start();
        int maxTabs = Integer.parseInt(activity.getString(R.string.max_tabs));
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.menu_container);
        // max_tabs module slots plus one more child; the one at index maxTabs holds the access
        // summary icon.
        assertEquals(maxTabs + 1, bar.getChildCount());
        // The current module's slot, index 3, uses its active drawable, while the others keep
        // their selector drawables.
        assertEquals(R.drawable.tab_birth_announcement_activ,
                shadowOf(icon(activity, 3).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tab_due_date_selector,
                shadowOf(icon(activity, 1).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tab_access_summary_selector,
                shadowOf(icon(activity, maxTabs).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensTheMenuThenStartsTheModule() {
        BirthAnnouncementHomeActivity activity = start();
        assertEquals(AbstractSlidingActivity.MenuState.CLOSED, activity.getMenuState());
        openMenu(activity);
        // The first tap only opens the menu and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        icon(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDueDateCalendarActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Tabs.DUE_DATE.getText(), started.getStringExtra(ACTIV_TAB));
        // The module starts as a new task, with its own tab text in the extra.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void lockedModuleAndMissingBirthDateShowTheirDialogs() {
        BirthAnnouncementHomeActivity activity = start();
        openMenu(activity);
        // With the menu open, slot 0 is a locked module: it shows RegisterOrDieDialog and starts
        // nothing.
        icon(activity, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterOrDieDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        icon(activity, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AccessWeightTrackerDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The profile id is set after the weight tracker dialog is shown; its enter birth date
        // button then opens MainAccountActivity, while AccountTest shows it opens
        // CreateOrRegisterActivity without an id.
        PrefsManager.setProfileId("profile-1");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter_birth_date).performClick();
        assertEquals(MainAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountButtonOpensCreateOrRegisterThenTheAccount() {
        BirthAnnouncementHomeActivity activity = start();
        // Without a profile id the account button leads to CreateOrRegisterActivity; once an id is
        // set, it opens MainAccountActivity.
        activity.findViewById(R.id.btn_account).performClick();
        assertEquals(CreateOrRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PrefsManager.setProfileId("profile-1");
        activity.findViewById(R.id.btn_account).performClick();
        assertEquals(MainAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
