package it.nestle.mama.activities.stopMotion;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

// TODO: completed by the issue "Mood sharing and stop motion".
public class StopMotionActivity extends AbstractSlidingActivity {
}
