/*
 * Follows the expert and legal screens. The landing page's expert button opens ExpertActivity. One
 * image there starts a dial intent and the other opens ExpertCallActivity, whose title and info
 * text are checked. LegalActivity shows its title and legal text from string resources.
 */
package it.nestle.mama.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.LandingPageActivity;
import it.nestle.mama.activities.expert.ExpertActivity;
import it.nestle.mama.activities.expert.ExpertCallActivity;
import it.nestle.mama.activities.legal.LegalActivity;
import it.nestle.mama.helpers.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpertLegalTest {

    @Test
    public void expertDialsOrOpensTheCallScreenAndLegalShowsItsText() {
        // Set before the landing screen is built, so the flag is already false when its setup
        // runs.
        PrefsManager.setAppFirstLaunch(false);
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        landing.findViewById(R.id.btn_expert).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // next start.
        Intent start = shadowOf(landing).getNextStartedActivity();
        assertEquals(ExpertActivity.class.getName(), start.getComponent().getClassName());
        ExpertActivity expert = Robolectric.buildActivity(ExpertActivity.class, start).setup().get();
        expert.findViewById(R.id.imageView2).performClick();
        Intent dial = shadowOf(expert).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555010100", dial.getDataString());
        expert.findViewById(R.id.imageView3).performClick();
        Intent call = shadowOf(expert).getNextStartedActivity();
        assertEquals(ExpertCallActivity.class.getName(), call.getComponent().getClassName());
        ExpertCallActivity info = Robolectric.buildActivity(ExpertCallActivity.class, call).setup().get();
        assertEquals(info.getString(R.string.expert_call_title),
                ((TextView) info.findViewById(R.id.text_view_title)).getText().toString());
        // Only containment is checked, because the info text carries the number inside longer
        // wording.
        assertTrue(((TextView) info.findViewById(R.id.text_view_info)).getText().toString().contains("555010100"));

        // Built with no intent, so its texts must match the string resources without any extras.
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class).setup().get();
        assertEquals(legal.getString(R.string.legalinfo_title),
                ((TextView) legal.findViewById(R.id.text_view_title)).getText().toString());
        assertEquals(legal.getString(R.string.legalinfo),
                ((TextView) legal.findViewById(R.id.text_view_info)).getText().toString());
    }
}
