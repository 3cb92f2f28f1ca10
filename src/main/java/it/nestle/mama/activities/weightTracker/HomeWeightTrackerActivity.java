package it.nestle.mama.activities.weightTracker;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

// TODO: completed by the issue "Weight tracker".
public class HomeWeightTrackerActivity extends AbstractSlidingActivity {
}
