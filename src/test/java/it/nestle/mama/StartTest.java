/*
 * Robolectric tests of app start. They check that the launcher entry is the landing page, that a
 * first launch goes on to the welcome pages, and that the create-account image there clears the
 * first-launch flag. They also check that a later launch stays on the landing page with its full
 * menu bar.
 */
package it.nestle.mama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.nestle.mama.activities.LandingPageActivity;
import it.nestle.mama.activities.WelcomeActivity;
import it.nestle.mama.activities.account.MainAccountActivity;
import it.nestle.mama.helpers.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchOpensWelcomePagesAndCreateAccountClearsTheFlag() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first activity the package manager resolves for the launcher intent must be the
        // landing page; get(0) fails if nothing resolves.
        assertEquals(LandingPageActivity.class.getName(), launchers.get(0).activityInfo.name);

        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // Nothing in this test writes the first-launch flag beforehand, so the landing page is
        // expected to start the welcome pages as soon as it is set up.
        Intent welcome = shadowOf(landing).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        WelcomeActivity pages = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // Running the queued main-looper work lets the pager build its first page before that
        // page's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = (TextView) pages.findViewById(R.id.text_view);
        assertTrue(first.getText().toString().startsWith(pages.getString(R.string.welcome_first_top)));

        ViewPager pager = (ViewPager) pages.findViewById(R.id.view_pager);
        // Jumps straight to page index 4 without animation and idles, so that page exists before
        // its create-account image is looked up and clicked.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewById(R.id.image_view_create_account).performClick();
        assertEquals(MainAccountActivity.class.getName(),
                shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefsManager.isAppFirstLaunch());
    }

    @Test
    public void laterLaunchStaysOnLandingPageWithItsMenuBar() {
        // The flag is written before any activity is built, after initialising PrefsManager with
        // the application.
        PrefsManager.init(RuntimeEnvironment.getApplication());
        PrefsManager.setAppFirstLaunch(false);
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        assertNull(shadowOf(landing).getNextStartedActivity());
        LinearLayout bar = (LinearLayout) landing.findViewById(R.id.menu_container);
        int maxTabs = Integer.parseInt(landing.getString(R.string.max_tabs));
        // The bar holds max_tabs module icons plus one more child, so a max_tabs of 5 would give 6
        // children.
        assertEquals(maxTabs + 1, bar.getChildCount());
    }
}
