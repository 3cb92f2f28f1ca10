package it.nestle.mama.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.expert.ExpertActivity;
import it.nestle.mama.activities.expert.ExpertCallActivity;
import it.nestle.mama.activities.legal.LegalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpertLegalTest {

    @Test
    public void expertDialsOrOpensTheCallScreenAndLegalShowsItsText() {
        ExpertActivity expert = Robolectric.buildActivity(ExpertActivity.class).setup().get();
        expert.findViewById(R.id.imageView2).performClick();
        Intent dial = shadowOf(expert).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555010100", dial.getDataString());
        expert.findViewById(R.id.imageView3).performClick();
        Intent call = shadowOf(expert).getNextStartedActivity();
        assertEquals(ExpertCallActivity.class.getName(), call.getComponent().getClassName());
        Robolectric.buildActivity(ExpertCallActivity.class, call).setup();

        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class).setup().get();
        assertEquals(legal.getString(R.string.legalinfo_title),
                ((TextView) legal.findViewById(R.id.text_view_title)).getText().toString());
        assertEquals(legal.getString(R.string.legalinfo),
                ((TextView) legal.findViewById(R.id.text_view_info)).getText().toString());
    }
}
